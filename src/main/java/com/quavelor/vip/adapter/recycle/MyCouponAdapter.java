/*
 * Shows a list of coupons in a RecyclerView, using a one-row placeholder (view type 0) when the
 * list is empty and coupon rows (type 1) otherwise. The placeholder spans the full width in a
 * GridLayoutManager, through onAttachedToRecyclerView, and in a StaggeredGridLayoutManager,
 * through onViewAttachedToWindow. The type string fixed at construction picks the placeholder text
 * and whether rows draw in the grayed invalid style with a used or expired badge. On a row, the go
 * button shows a barcode popup for OFFLINE coupons. Otherwise it posts an UpdateTypeVO of type 29
 * on EventBus and finishes all activities except the bottom one. The shared isGoBuy flag makes the
 * button ignore further taps once one has been handled.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.coupon.CouponVO;
import com.quavelor.vip.constants.Constants;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Used to show the barcode popup and to read color resources during binding.
   */
  private Activity context;
  /**
   * Set only in the constructor, so every row of one adapter takes the same styling branch in
   * onBindViewHolder.
   */
  private String type = "1"; // 1 为未使用优惠券
  /**
   * Shared by all rows: the first tap on any go button sets it, and later taps do nothing until it
   * is false again. Only the barcode popup's confirm callback clears it.
   */
  private boolean isGoBuy = false;
  private List<CouponVO> list = new ArrayList<>();

  public MyCouponAdapter(Activity context, String type) {
    this.context = context;
    this.type = type;
  }

  private View inflate(ViewGroup parent, int layoutId) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    return view;
  }

  /**
   * A null argument changes nothing and triggers no redraw; otherwise it adds the elements and
   * redraws all rows.
   */
  public void appen(List<CouponVO> list) {
    if (list != null) {
      this.list.addAll(list);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    // An empty list still reports one item so the placeholder row appears: 0 coupons gives 1, and
    // 3 coupons give 3.
    return list.size() == 0 ? 1 : list.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type depends only on whether the list is empty, so every position has the same type at
    // any moment.
    if (list.size() == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
      gridLayoutManager.setSpanSizeLookup(
          new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
              // Asks the adapter currently set on the RecyclerView for the view type, rather than
              // this instance directly.
              RecyclerView.Adapter adapter = recyclerView.getAdapter();
              return isFullSpanType(adapter.getItemViewType(position))
                  ? gridLayoutManager.getSpanCount()
                  : 1;
            }
          });
    }
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // With an empty list the holder is the placeholder, which has none of these fields and no
    // coupon at position 0, so binding is skipped.
    if (list.size() != 0) {
      MyCouponVierHolder myCouponVierHolder = (MyCouponVierHolder) holder;
      if ("OFFLINE".equals(list.get(position).getCouponType())) {
        myCouponVierHolder.tv_go_shopping.setText("去使用");
      } else {
        myCouponVierHolder.tv_go_shopping.setText("去逛逛");
      }
      myCouponVierHolder.tv_go_shopping.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Sets the guard before either branch runs, so a fast second tap cannot open a
              // second popup or post a second event.
              if (!isGoBuy) {
                isGoBuy = true;
                // 判断是线上还是线下优惠卷
                if ("OFFLINE".equals(list.get(position).getCouponType())) {
                  // Shows the coupon's bar code sized by Constants.width. Confirming the popup
                  // clears the guard so the button works again.
                  DialogHelper.showCodePopup(
                      context,
                      list.get(position).getCouponBarCode(),
                      Constants.width,
                      new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onClick() {
                          isGoBuy = false;
                        }
                      });
                } else {
                  // 发送事件, 然后关闭除最底层以外的所有 activity
                  UpdateTypeVO vo = new UpdateTypeVO();
                  // Type 29 is posted to EventBus subscribers before the activity stack is
                  // trimmed.
                  vo.setType(29);
                  EventBus.getDefault().post(vo);

                // Finishes the top activity count − 1 times, leaving only the bottom one. For
                // example, count 3 runs i = 1 and i = 2 with a finish each, and skips i = 3.
                int count = ActivityStack.getInstance().getActivityCount();
                int i = 0;
                while (i<count){
                    i++;
                    if (i != count) {
                      ActivityStack.getInstance().finishTopActivity();
                    }
                }

                }
              }
            }
          });

      // Fee, name, date range and use term are set on every bind, so recycled rows show the
      // current coupon.
      myCouponVierHolder.tv_coupon_fee.setText(list.get(position).getParValue());
      myCouponVierHolder.tv_coupon_name.setText(list.get(position).getCouponName());
      myCouponVierHolder.tv_coupon_time.setText(
          "有效期:" + list.get(position).getEnableDate() + " 至 " + list.get(position).getExpireDate());
      myCouponVierHolder.tv_coupon_use.setText(list.get(position).getUseTerm());
      // Any type other than "1" draws the invalid style: no go button, white text at full alpha,
      // the gray background and a visible badge. Type "1" rows keep the layout's own styling.
      if (!type.equals("1")) {
        myCouponVierHolder.tv_go_shopping.setVisibility(View.GONE);
        //这是失效优惠卷
        myCouponVierHolder.tv_coupon_fee.setTextColor(context.getResources().getColor(R.color.common_fff));
        myCouponVierHolder.tv_coupon_name.setTextColor(context.getResources().getColor(R.color.common_fff));
        myCouponVierHolder.tv_coupon_time.setTextColor(context.getResources().getColor(R.color.common_fff));
        myCouponVierHolder.tv_coupon_use.setTextColor(context.getResources().getColor(R.color.common_fff));
        myCouponVierHolder.tv_price_unit.setTextColor(context.getResources().getColor(R.color.common_fff));
        myCouponVierHolder.tv_coupon_fee.setAlpha(1F);
        myCouponVierHolder.tv_coupon_name.setAlpha(1F);
        myCouponVierHolder.tv_coupon_time.setAlpha(1F);
        myCouponVierHolder.tv_coupon_use.setAlpha(1F);
        myCouponVierHolder.tv_price_unit.setAlpha(1F);
        myCouponVierHolder.re_coupon.setBackgroundResource(R.mipmap.ic_quavelor_coupon_gray);
        // Clears whatever tv_had_no held for invalid coupons.
        myCouponVierHolder.tv_had_no.setText("");
        myCouponVierHolder.image_quavelor.setVisibility(View.VISIBLE);
        // Status "4" shows the used badge, and any other status shows the expired badge.
        if ("4".equals(list.get(position).getStatus())) {
          myCouponVierHolder.image_quavelor.setBackgroundResource(R.mipmap.ic_quavelor_taste_used);
        } else {
          myCouponVierHolder.image_quavelor.setBackgroundResource(R.mipmap.ic_quavelor_taste_past);
        }
      }
    }
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 0 builds the placeholder. Case 1 and any unknown type build a coupon row, because
    // default falls through to case 1.
    switch (viewType) {
      case 0:
        // 空列表占位
        View viewNo = inflate(parent, R.layout.ic_quavelor_bg);
        MyQuavelorNoViewHolder holderNo = new MyQuavelorNoViewHolder(viewNo);
        // Only type "1" and "2" set placeholder text; any other type leaves the layout's own text.
        if (type.equals("1")) {
          holderNo.tv.setText("暂无未使用优惠券");
        } else if (type.equals("2")) {
          holderNo.tv.setText("暂无已失效优惠券");
        }
        return holderNo;

      default:
      case 1:
        {
          View view = inflate(parent, R.layout.adapter_my_coupon);
          MyCouponVierHolder holder = new MyCouponVierHolder(view);
          return holder;
        }
    }
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // Recomputes the row's view type from its layout position and marks placeholder rows full-span
    // when the items use staggered-grid layout params.
    int type = getItemViewType(holder.getLayoutPosition());
    if (isFullSpanType(type)) {
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        StaggeredGridLayoutManager.LayoutParams lp =
            (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        lp.setFullSpan(true);
      }
    }
  }

  /**
   * A null list keeps the current contents but still redraws every row.
   */
  public void setList(List<CouponVO> list) {
    if (list != null) {
      this.list.clear();
      this.list.addAll(list);
    }

    notifyDataSetChanged();
  }

  /**
   * Only the placeholder type spans the full width. Type 1 and any unknown type take one span.
   */
  private boolean isFullSpanType(int viewType) {
    switch (viewType) {
      case 0:
        return true;
      default:
      case 1:
        return false;
    }
  }

  /**
   * Holds the views of one coupon row, found once at creation.
   */
  public class MyCouponVierHolder extends RecyclerView.ViewHolder {
    private TextView tv_coupon_fee;
    private TextView tv_coupon_name;
    private TextView tv_coupon_use;
    private TextView tv_coupon_time;
    private TextView tv_coupon_calssify;
    private TextView tv_go_shopping;
    private RelativeLayout re_coupon;
    private TextView tv_had_no;
    private TextView tv_price_unit;
    private ImageView image_quavelor;

    public MyCouponVierHolder(View itemView) {
      super(itemView);
      tv_coupon_fee = itemView.findViewById(R.id.tv_coupon_fee);
      tv_coupon_name = itemView.findViewById(R.id.tv_coupon_name);
      tv_coupon_use = itemView.findViewById(R.id.tv_coupon_use);
      tv_coupon_time = itemView.findViewById(R.id.tv_coupon_time);
      tv_coupon_calssify = itemView.findViewById(R.id.tv_coupon_calssify);
      tv_go_shopping = itemView.findViewById(R.id.tv_go_shopping);
      re_coupon = itemView.findViewById(R.id.re_coupon);
      tv_had_no = itemView.findViewById(R.id.tv_had_no);
      tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
      image_quavelor = itemView.findViewById(R.id.image_quavelor);
    }
  }

  /**
   * Holds the placeholder row, whose single text view shows the empty-list message chosen in
   * onCreateViewHolder.
   */
  public class MyQuavelorNoViewHolder extends RecyclerView.ViewHolder {
    TextView tv;

    public MyQuavelorNoViewHolder(View itemView) {
      super(itemView);
      tv = itemView.findViewById(R.id.tv);
    }
  }
}
