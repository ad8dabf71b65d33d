/*
 * Shows a list of receipt addresses in a RecyclerView and opens AddAddressBase when a row's
 * image_delete view is tapped. Callers fill the adapter's own list through setList (replace) or
 * append (add to the end), and both redraw every row. onCreateViewHolder inflates
 * adapter_my_address_list, and the holder finds its child views once. onBindViewPagerHolder then
 * writes the bean's text and chooses the default or plain look for each row. The Context given to
 * the constructor is used only to start the edit screen.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.ui.my.AddAddressBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表的适配器
 */
public class MyAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The adapter's own list: setList and append add the caller's elements into it rather than
   * keeping the caller's list.
   */
  private final List<MyReceiptAddressBean> list = new ArrayList<>();
  private Context context;

  public MyAddressListAdapter(Context context) {
    this.context = context;
  }

  /**
   * The parent supplies layout params, but attachToRoot is false because RecyclerView attaches the
   * row itself.
   */
  private View inflate(ViewGroup parent, int layoutId) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    return view;
  }

  private void onBindViewPagerHolder(MyAddressViewHolder myViewHolder, final int position) {
    myViewHolder.tv_name.setText(list.get(position).getReceiveName());
    myViewHolder.tv_phone.setText(list.get(position).getReceivePhone());
    // The four parts are joined with no separator; for example, province "A", city "B", region "C"
    // and street "D" show as "ABCD".
    myViewHolder.tv_address.setText(
        list.get(position).getProvince()
            + list.get(position).getCity()
            + list.get(position).getRegion()
            + list.get(position).getStreet());
    // Both branches set the line, alpha and background, so a recycled holder never keeps the
    // previous row's look. A default address ("1") gets the line, li_pretermit fully opaque and
    // the fff7e3 background. Any other value gets alpha 0, which hides li_pretermit but keeps its
    // space.
    if (list.get(position).getDefaultAddress().equals("1")) {
      myViewHolder.view_line.setVisibility(View.VISIBLE);
      myViewHolder.li_pretermit.setAlpha(1);
      myViewHolder.re_background.setBackgroundResource(R.color.quavelor_custum_fff7e3);
    } else {
      myViewHolder.view_line.setVisibility(View.GONE);
      myViewHolder.re_background.setBackgroundResource(R.color.common_fff);
      myViewHolder.li_pretermit.setAlpha(0);
    }

    // A new listener is set on every bind, and it reads the bean at the position captured at bind
    // time.
    myViewHolder.image_delete.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(context, AddAddressBase.class);
            // The bean goes in as a Serializable extra, so this cast requires MyReceiptAddressBean
            // to implement Serializable.
            intent.putExtra("address", (Serializable) list.get(position));
            // A default address sends addressType 10 and any other sends 1; for example,
            // getDefaultAddress() "1" gives 10 and "0" gives 1.
            intent.putExtra(
                "addressType", list.get(position).getDefaultAddress().equals("1") ? 10 : 1);
            context.startActivity(intent);
          }
        });
  }

  /**
   * Adds the new elements after the current ones and redraws the whole list, not just the inserted
   * range.
   */
  public void append(List<MyReceiptAddressBean> list) {
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because onCreateViewHolder only ever returns MyAddressViewHolder.
    onBindViewPagerHolder((MyAddressViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflate(parent, R.layout.adapter_my_address_list);
    MyAddressViewHolder holder = new MyAddressViewHolder(view);
    return holder;
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    int position = holder.getLayoutPosition();
  }

  /**
   * Clears the list before adding, so the result matches the given list exactly, then redraws
   * every row.
   */
  public void setList(List<MyReceiptAddressBean> list) {
    this.list.clear();
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Caches the child views found once for each inflated row so binding does no lookups.
   */
  class MyAddressViewHolder extends RecyclerView.ViewHolder {
    View view_line;
    ImageView image_delete;
    TextView tv_address;
    LinearLayout li_pretermit;
    TextView tv_phone;
    TextView tv_name;
    RelativeLayout re_background;

    public MyAddressViewHolder(View itemView) {
      super(itemView);
      view_line = itemView.findViewById(R.id.view_line);
      image_delete = itemView.findViewById(R.id.image_delete);
      tv_address = itemView.findViewById(R.id.tv_address);
      li_pretermit = itemView.findViewById(R.id.li_pretermit);
      tv_phone = itemView.findViewById(R.id.tv_phone);
      tv_name = itemView.findViewById(R.id.tv_name);
      re_background = itemView.findViewById(R.id.re_background);
    }
  }
}
