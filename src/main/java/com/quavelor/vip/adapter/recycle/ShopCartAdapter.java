/*
 * Binds shopping cart rows to a RecyclerView and runs the cart actions started from them: quantity
 * changes, item and shop selection, deletion, navigation and coupon claiming. The host first
 * passes per-tier row counts to initSize and per-tier texts to initPriceGive. onBindViewHolder
 * then uses prefix sums of those counts (getSizeSum) to decide which row starts a promotion tier
 * and which row ends a group. Quantity and coupon actions go to the server through
 * ApiManager.postThree, and the shared list is changed only when the reply's status is 0.
 * Selection and deletion change the same list the host passed in, then call notifyDataSetChanged
 * so the list is redrawn.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.ShoppingCarUpdateAmountVO;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.main.cart.CartFragment;
import com.quavelor.vip.ui.shopping.MergeGoodsBase;
import com.quavelor.vip.ui.shopping.ShoppingCartActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.callback.CouponCallback;
import com.kymjs.themvp.callback.CouponCallback2;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.UrlUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// RecyclerView adapter of the shopping cart.
/**
 * Cart list adapter. The string lists below are read by the same index in setFullGive, so every
 * index passed there must exist in all three, or get() throws IndexOutOfBoundsException.
 *
 * Adapter for shop cart rows. The three price lists are parallel by tier, and setReduce reads the
 * same position from all of them, so they must stay the same length and in the same order. Their
 * amounts are kept as text and only parsed with Double.valueOf when a row is bound.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    /**
     * Used to inflate rows, load images through its application context, start activities, build
     * loading dialogs, show toasts and read drawables. Every bind and click path reads it, so it
     * must be set before the adapter is attached.
     */
    Activity context;
    /**
     * Held by reference, not copied. Removals in showDialog, count edits after quantity replies
     * and selection toggles therefore change the caller's list as well. getItemCount treats null
     * as empty, but every bind and click reads it with data.get(position).
     */
    List<ShopCartBean.CartlistBean> data;
    /**
     * Edit mode. For rows of shopId "2" and "3" it decides whether the item and shop checkboxes
     * are visible; other shops show them in both modes. It changes only through setIsEdit, which
     * also redraws.
     */
    private boolean isEdit = false;
    /**
     * Guard against overlapping quantity requests. It is set when a plus or minus request starts
     * and cleared in that request's onResult or in the JSONException catch. While it is true, plus
     * and minus taps on every row are ignored, not only on the row that started the request.
     */
    private boolean isUpdateAmout = false;
    /**
     * Loading dialog shared by the coupon list request and the coupon claim request. Each reply
     * dismisses it only if it is still showing, then sets the field to null so a later check finds
     * nothing to close.
     */
    private Dialog mDialog;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Told the new quantity after a successful plus or minus reply. The call comes before the
     * item's own count text is changed.
     */
    private OnEditClickListener mOnEditClickListener;
    /**
     * Told about a deletion by showDialog while the row is still in data, so the listener can read
     * it.
     */
    private OnDeleteClickListener mOnDeleteClickListener;
    /**
     * Called on every bind with whether all rows are selected, so it runs many times per redraw.
     */
    private OnResfreshListener mOnResfreshListener;
    /**
     * When non-null, getItemCount reports one slot more than data holds.
     */
    private View headerView;
    /**
     * Coupon promotion text for the first row. An empty value hides the coupon strip, and a
     * non-empty one also enables the claim button.
     */
    private String couponActive;
    /**
     * Sent with each couponReceiveList request, both the first one and the refresh after a
     * successful claim.
     */
    private String cardId;
    /**
     * Picks which static isSelectFirst showDialog calls after a removal. 0 uses CartFragment, and
     * any other value uses ShoppingCartActivity.
     */
    private int fragmentOrPresenter = 0;//0=fragment  1=presenter
    /**
     * Remaining amount for free shipping. setFreeFreightfee stores it already passed through
     * NumberUtils.formatNumber, and rows show it unchanged inside the 还差…元免运费 label.
     */
    private String freeFreightfee = "0";//还差多少元免运费
    /**
     * When true, rows of shops other than "2" and "3" show the remaining-amount label and the
     * tv_get_to_buy button. When false, that button is hidden.
     */
    private boolean isFreeFreightfee = false;//是否还未达到免运费
    //合计总价
    private float mTotalPrice1 = 0;
    /**
     * Shipping fee text, passed unparsed as the postFee extra to MergeGoodsBase. An empty value
     * given to setFreeFreightfee keeps the previous one. mTotalPrice1 travels with it as the price
     * extra, and a total of exactly zero blanks the free-shipping label.
     */
    private String postFee = "0";//运费

    /*满减赠参数*/
    /**
     * These counts are added after getSizeSum(100) to find the last rows of the three trailing
     * sections.
     */
    //单满赠
    private int commonSize = 0;
    //多满赠
    private int preSize = 0;
    //打折
    private int displaySize = 0;
    //多满打
    private List<Integer> fullDiscountSize = new ArrayList<>();//打折

    //单满 多满 打 同行比较
    /**  活动档位列表，其数量决定满折档位数 **/
    private List<Integer> fullSize = new ArrayList<>();//满赠
    /**
     * discountSize, fullSize and fullDiscountSize each hold one row count per tier, in display
     * order. initSize lays them out in sizeInt with discountSize first, then fullSize, then
     * fullDiscountSize. The length of each list picks the switch case in setReduceMethod,
     * setFullGiveMethod and setDiscountMethod respectively.
     */
    private List<Integer> discountSize = new ArrayList<>();//满减

    /**
     * These lists are read in parallel at index 0. priceValue, priceAllValue and priceHowMuchValue
     * go with discountSize. The ...Get lists and giveGift go with fullSize. The ...Discount lists
     * go with fullDiscountSize. Each must hold an entry whenever its size list is non-empty.
     */
    //详情获取的信息
    //全满多赠
    /** 各档可减金额 **/
    private List<String> priceValue = new ArrayList<>();//多满赠
    /** 各档满减门槛金额 **/
    private List<String> priceAllValue = new ArrayList<>();
    /** 各档还差金额 **/
    private List<String> priceHowMuchValue = new ArrayList<>();

    /**
     * Threshold amounts of the full-give tiers. setFullGive reads entry k for tier k, and row 0
     * reads entry 0. Each entry must parse with Double.valueOf.
     */
    private List<String> priceAllValueGet = new ArrayList<>(); //单满赠
    /**
     * Remaining amounts of the full-give tiers. A value above zero selects the 还差 text, and zero
     * or less selects the 已购满 text.
     */
    private List<String> priceHowMuchValueGet = new ArrayList<>();

    /**
     * Gift text of each full-give tier. It is shown as stored, with no number formatting, in both
     * text variants.
     */
    private List<String> giveGift = new ArrayList<>();//满赠品

    //单满打折
    private List<String> priceValueDiscount = new ArrayList<>();
    /**
     * Threshold amounts of the full-discount tiers, matched by index with priceValueDiscount.
     * priceValueDiscount holds the discount value, which is shown raw before 折.
     */
    private List<String> priceAllValueDiscount = new ArrayList<>();
    /**
     * Remaining amounts of the full-discount tiers. A value above zero selects the text that
     * includes the missing amount.
     */
    private List<String> priceHowMuchValueDiscount = new ArrayList<>();

    /**
     * Read by the tv_go_buy click, which acts only while this is false. It starts false and
     * nothing in this class assigns it.
     */
    private boolean isGoBuy = false;//去凑单
    /**
     * Forwarded unchanged as the cartType extra when a row opens ShoppingDetailsActivity.
     */
    private int cartType = 0;

    //比较的sizeList
    private int[] sizeInt = new int[100];
    /**
     * sizeOne, sizeTwo and sizeThree count how many tier sizes initSize wrote into sizeInt from
     * discountSize, fullSize and fullDiscountSize. Their sums give the next write index, so the
     * three groups sit back to back. sizeInt has 100 slots, so the three lists together may hold
     * at most 100 entries.
     */
    private int sizeOne = 0;

    private int sizeTwo = 0;

    private int sizeThree = 0;

    //三个 满足条件的集合
    int[] momentSizeOne ;
    /**
     * momentSizeOne, momentSizeTwo and momentSizeThree hold running row totals counted from the
     * top of the list. Entry k is one past the last row of tier k. Example: discountSize [2,3] and
     * fullSize [1] give momentSizeOne [2,5] and momentSizeTwo [6].
     */
    int[] momentSizeTwo ;
    int[] momentSizeThree ;

    /**
     * Float arrays that initSize reallocates with one slot per tier of the matching list. initSize
     * writes no values into them, so each slot holds 0 after every call.
     */
    float[] momentSizeOneHello ;
    float[] momentSizeTwoHello ;
    float[] momentSizeThreeHello ;

    //全满任增总size
    int allOneSize = 0;
    //加上单满赠数量
    int allTwoSize = 0;
    //全加上多满打折数量
    int allThreeSize = 0;

    // Sums the first "size" entries of sizeInt
    private int getSizeSum(int size) {
        // Adds sizeInt[0] through sizeInt[size-1]. Size 0 gives 0, and size above 100 throws
        // ArrayIndexOutOfBoundsException. Because sizeInt holds row counts per tier in display
        // order, getSizeSum(k) is the first row of tier k and getSizeSum(k) - 1 is the last row of
        // tier k-1. Example: sizeInt beginning [2,3,1] gives getSizeSum(1)=2, getSizeSum(2)=5 and
        // getSizeSum(3)=6.
        int sum = 0;
        for (int i = 0; i < size; i++) {
            sum += sizeInt[i];
        }
        return sum;
    }


    /**
     * Callback type taking a clicked view and its adapter position. setOnItemClickListener stores
     * an instance in mOnItemClickListener.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Called by showDialog with the tapped view, the position and that row's getId(), while the
     * row is still in data.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position,String id);
    }

    /**
     * Receives the index found again with indexOf when the reply arrives, the item id and the
     * quantity after the change. The index can differ from the position tapped if the list changed
     * meanwhile.
     */
    public interface OnEditClickListener {
        void onEditClick(int position, String id, int amout);
    }

    /**
     * Receives true only when no row in data has getIsSelect() false.
     */
    public interface OnResfreshListener {
        void onResfresh(boolean isAllSelect);
    }

    /**
     * Stores the list by reference. fragmentOrPresenter and cartType have no setters, so they stay
     * fixed for this adapter instance.
     */
    public ShopCartAdapter(Activity context, List<ShopCartBean.CartlistBean> data, int fragmentOrPresenter, int cartType) {
        this.context = context;
        this.data = data;
        this.fragmentOrPresenter = fragmentOrPresenter;
        this.cartType = cartType;
    }

    /**
     * 判断删除商品变量
     *
     * @param v
     * @param position
     */
    final void showDialog(View v, final int position) {
        // The listener is told first, so data.get(position).getId() still reads the row being
        // deleted. After the remove, the same position points at the next row.
        if (mOnDeleteClickListener != null) {
            mOnDeleteClickListener.onDeleteClick(v, position, data.get(position).getId());
        }
        // Shifts every later row up by one. Click listeners bound to those rows hold their old
        // positions until the redraw below binds them again.
        data.remove(position);

        // Selection flags are recomputed through a static helper of the host screen before the
        // redraw, so the rebind already sees the updated shop and item state.
        if (fragmentOrPresenter == 0) {
            /**
             * 当前购物车中的商品选中状态
             */
            CartFragment.isSelectFirst(data);
        }else {
            ShoppingCartActivity.isSelectFirst(data);
        }

        // Full redraw rather than a single removal notice, because shop headers, tier strips and
        // group dividers of other rows depend on their neighbours and their positions.
        notifyDataSetChanged();

    }


    /**
     * Returns the header view that getItemCount counts as one extra slot.
     */
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        int count = (data == null) ? 0 : data.size();
        // A header adds one slot on top of the data rows.
        if (headerView != null){
            return count + 1;
        }else {
            return count;
        }

    }

    /**
     * fragment数据源赋值
     *
     * @param priceValue
     * @param priceAllValue
     * @param priceHowMuchValue
     */

    public void initPriceGive(List<String> priceValue, List<String> priceAllValue, List<String> priceHowMuchValue, List<String> priceAllValueGet, List<String> priceHowMuchValueGet
            , List<String> giveGift, List<String> priceValueDiscount, List<String> priceAllValueDiscount
            , List<String> priceHowMuchValueDiscount, boolean isRefresh) {

        // All nine lists are cleared and refilled from the arguments, so the adapter keeps its own
        // copies and later changes to the caller's lists do not reach it. A null argument throws
        // NullPointerException in addAll after the clears have already emptied the lists.
        this.priceAllValue.clear();
        this.priceValue.clear();
        this.priceAllValueGet.clear();
        this.priceHowMuchValue.clear();
        this.priceHowMuchValueGet.clear();
        this.priceAllValueDiscount.clear();
        this.priceValueDiscount.clear();
        this.priceHowMuchValueDiscount.clear();
        this.giveGift.clear();

        // Each list must line up by index with the tier sizes passed to initSize. Entry k of
        // priceAllValue, priceValue and priceHowMuchValue describes discount tier k, and the same
        // holds for the Get lists and giveGift with fullSize, and for the Discount lists with
        // fullDiscountSize.
        this.priceAllValue.addAll(priceAllValue);
        this.priceValue.addAll(priceValue);

        this.priceAllValueGet.addAll(priceAllValueGet);
        this.priceHowMuchValue.addAll(priceHowMuchValue);
        this.priceHowMuchValueGet.addAll(priceHowMuchValueGet);

        this.priceAllValueDiscount.addAll(priceAllValueDiscount);
        this.priceValueDiscount.addAll(priceValueDiscount);
        this.priceHowMuchValueDiscount.addAll(priceHowMuchValueDiscount);

        this.giveGift.addAll(giveGift);

        // With isRefresh false, the new texts appear only at the next redraw, for example after
        // setIsEdit, a selection toggle or a quantity change.
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * fragment调用过来满赠数据
     */


    public void initSize(List<Integer> fullSize, List<Integer> discountSize, int commonSize
            , int preSize, int displaySize,List<Integer> fullDiscountSize){
        // The three tier lists are copied into the adapter's own lists, then laid out in sizeInt
        // and turned into running totals. Call this before the rows bind, because onBindViewHolder
        // and the three matchers read sizeInt on every bind.
        this.fullSize.clear();
        this.discountSize.clear();
        this.fullDiscountSize.clear();

        this.fullSize.addAll(fullSize);
        this.discountSize.addAll(discountSize);
        // These three counts take no part in tier matching. They are used only by the
        // bottom-divider test in onBindViewHolder.
        this.commonSize = commonSize;
        this.preSize = preSize;
        this.displaySize = displaySize;
        this.fullDiscountSize.addAll(fullDiscountSize);

        // The counters restart at zero, so each call writes sizeInt from slot 0.
        sizeOne = 0;
        sizeTwo = 0;
        sizeThree = 0;

        // Discount tier sizes go first, so discount tier k sits at sizeInt[k]. Example:
        // discountSize [2,3] writes sizeInt[0]=2 and sizeInt[1]=3 and leaves sizeOne at 2.
        for (int i = 0; i < discountSize.size(); i++) {
            sizeInt[sizeOne] = discountSize.get(i);
            sizeOne++;
        }
        // Full-give tier sizes follow directly after the discount ones. Continuing the example,
        // fullSize [1] writes sizeInt[2]=1 and sizeTwo becomes 1.
        for (int i = 0; i < fullSize.size(); i++) {
            sizeInt[sizeOne + sizeTwo] = fullSize.get(i);
            sizeTwo++;
        }
        // Full-discount tier sizes come last. Continuing the example, fullDiscountSize [2] writes
        // sizeInt[3]=2. More than 100 entries in all run past sizeInt and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fullDiscountSize.size(); i++) {
            sizeInt[sizeOne + sizeTwo + sizeThree] = fullDiscountSize.get(i);
            sizeThree++;
        }


         // The arrays are reallocated on each call to match the new tier counts, so an empty list
         // gives a zero-length array.
         momentSizeOne = new int[discountSize.size()];
         momentSizeTwo = new int[fullSize.size()];
         momentSizeThree = new int[fullDiscountSize.size()];

         momentSizeOneHello = new float[discountSize.size()];
         momentSizeTwoHello = new float[fullSize.size()];
         momentSizeThreeHello = new float[fullDiscountSize.size()];

        // Running totals restart, so repeated initSize calls do not add to the totals from an
        // earlier call.
        allOneSize = 0;
        allTwoSize = 0;
        allThreeSize = 0;

        // Each discount tier stores the running row total after it. [2,3] gives momentSizeOne
        // [2,5] and allOneSize 5.
        for (int i = 0; i < discountSize.size(); i++) {
            allOneSize += discountSize.get(i);
            momentSizeOne[i] = allOneSize;
        }
        // Full-give totals continue from the discount total rather than from zero, so their
        // entries count rows from the top of the list. fullSize [1] after [2,3] gives
        // momentSizeTwo [6].
        allTwoSize = allOneSize;
        for (int i = 0; i < fullSize.size(); i++) {
            allTwoSize += fullSize.get(i);
            momentSizeTwo[i] = allTwoSize;
        }
        // Full-discount totals continue from allTwoSize. fullDiscountSize [2] then gives
        // momentSizeThree [8] and allThreeSize 8, the row count of all tiers together.
        allThreeSize = allTwoSize;
        for (int i = 0; i < fullDiscountSize.size(); i++) {
            allThreeSize += fullDiscountSize.get(i);
            momentSizeThree[i] = allThreeSize;
        }


    }
    /**
     * Stores the coupon text and card id without redrawing. Row 0 reads both at its next bind.
     */
    public void setCouponActive(String couponActive,String cardId) {
        this.couponActive = couponActive;
        this.cardId = cardId;
    }

    /**
     * Stores the free-shipping state without redrawing, so the values show at the next bind.
     * mTotalPrice1 and isFreeFreightfee are always overwritten, while the two strings are
     * overwritten only when non-empty.
     */
    public void setFreeFreightfee(String freeFreightfee,boolean isFreeFreightfee,float mTotalPrice1,String postFee) {
        // When UrlUtils.isEmptyString(freeFreightfee) is true, the previous value (initially "0") is kept. Otherwise
        // the value must parse as a double, or Double.valueOf throws NumberFormatException.
        if (!UrlUtils.isEmptyString(freeFreightfee)){
            this.freeFreightfee = freeFreightfee;
            this.freeFreightfee = NumberUtils.formatNumber(Double.valueOf(this.freeFreightfee));
        }
        // An empty postFee keeps the earlier value. It is stored as text with no parsing, unlike
        // freeFreightfee.
        if (!UrlUtils.isEmptyString(postFee)){
            this.postFee = postFee;
        }

        // Stored as given. A value of exactly 0 later blanks the free-shipping label, and the
        // value is also sent as the price extra to MergeGoodsBase.
        this.mTotalPrice1 = mTotalPrice1;

        this.isFreeFreightfee = isFreeFreightfee;
    }

    /**
     * Redraws at once because checkbox visibility on shop "2" and "3" rows depends on edit mode.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Only stores the listener. From then on every onBindViewHolder call scans the list and
     * reports the all-selected state to it.
     */
    public void setResfreshListener(OnResfreshListener onDeleteClickListener) {
        this.mOnResfreshListener = onDeleteClickListener;
    }

    /**
     * Every row uses the same layout, and the view type argument is ignored. attachToRoot is false
     * because RecyclerView attaches the row view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(
                R.layout.adapter_shopping_car, viewGroup, false));
    }

    /**
     * Binds one data row: image, texts, quantity controls, shop-specific widgets, selection icons,
     * the promotion strip and, on row 0, the coupon strip. Click listeners are created on each
     * bind and capture this position, so at click time they read data.get(position) for whatever
     * row then sits there.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Images are loaded from the shop host plus defaultPic. A null path shows the default image.
        if (data.get(position).getDefaultPic() != null) {
            //加载商品的图片
            Glide.with(context.getApplicationContext()).load("http://img.shop.example" + data.get(position).getDefaultPic())
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(holder.ivShopCartClothPic);
        } else {
            // A null model still goes through Glide, so the placeholder replaces any image a
            // recycled holder still shows from another row.
            Glide.with(context.getApplicationContext()).load((String) null)
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(holder.ivShopCartClothPic);
        }
        //去凑单 返回商城
        holder.tv_go_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because isGoBuy stays false, each tap goes back to the mall. It posts an
                // UpdateTypeVO of type 29 on the default EventBus, then closes activities.
                if (!isGoBuy) {//去凑单 返回商城

                    UpdateTypeVO vo = new UpdateTypeVO();
                    vo.setType(29);
                    // The event is posted before any activity is finished.
                    EventBus.getDefault().post(vo);

                    //关闭除最底层外的所有页面
                    int j=0;
                    // The count is read once before the loop. j reaches b only on the last pass,
                    // which does nothing, so b - 1 top activities are finished and the bottom one
                    // stays. Example: 4 activities finish 3, and with 1 activity nothing is
                    // finished.
                    int b=ActivityStack.getInstance().getActivityCount();
                    for (int i = 0; i < b; i++) {
                        j++;
                        if (j==b){
                        }else {
                            ActivityStack.getInstance().finishTopActivity();
                        }

                    }

                }
            }
        });


        // Puts a bottom divider under the last row of each tier group, since getSizeSum(k) - 1 is
        // the last row of group k-1. Example: sizeInt starting [2,3,1] shows it on rows 1, 4 and
        // 5. Only the first 40 groups are tested this way, and the first matching branch wins.
        if (getSizeSum(1) - 1 == position) {//每组最后一个商品显示底部间隔
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(2) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(3) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(4) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(5) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(6) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(7) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(8) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(9) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(10) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(11) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(12) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(13) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(14) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(15) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(16) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(17) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(18) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(19) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(20) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(21) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(22) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(23) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(24) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(25) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(26) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(27) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(28) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(29) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(30) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(31) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(32) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(33) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(34) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(35) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(36) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(37) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(38) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(39) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(40) - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize + preSize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else if (getSizeSum(100) + commonSize + preSize + displaySize - 1 == position) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.view_bottom.setVisibility(View.GONE);
        }

        //商品分类
        holder.tvShopCartClothColor.setText(data.get(position).getColor());

        //shopId为2的商品颜色最多显示一行
        if (data.get(position).getShopId().equals("2")) {
            // setMaxEms(10) also narrows these rows. The else branch restores both limits because
            // recycled holders keep whatever limits they last had.
            holder.tvShopCartClothColor.setMaxLines(1);
            holder.tvShopCartClothColor.setMaxEms(10);
        } else {
            holder.tvShopCartClothColor.setMaxLines(2);
            holder.tvShopCartClothColor.setMaxEms(100000);
        }

        //商品名称
        holder.tvShopCartClothName.setText(data.get(position).getProductName());

        //商家名称
        holder.tvShopCartShopName.setText(data.get(position).getShopName());

        //商品单价
        holder.tvShopCartClothPrice.setText("¥" + data.get(position).getPrice());

        //商品数量
        holder.etShopCartClothNum.setText(data.get(position).getCount() + "");

        //预售时间显示状态

        if (UrlUtils.isEmptyString(data.get(position).getStartTimeText())) {
            // An empty start-time text clears the label explicitly, so a recycled holder does not
            // show another row's text.
            holder.tv_pre_text.setText("");
        } else {
            holder.tv_pre_text.setText(data.get(position).getStartTimeText());
        }
        // With a listener set, each bind scans the whole list and stops at the first unselected
        // row. The result is true only when every row is selected.
        if (mOnResfreshListener != null) {
            boolean isPick = true;
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getIsSelect()) {
                    isPick = false;
                    break;
                }
            }
            mOnResfreshListener.onResfresh(isPick);
        }
        //如果数量大于1，颜色显示红色，其余显示灰色
        if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
            // getCount() is text, and Integer.valueOf throws NumberFormatException for non-numeric
            // text. A count of 1 or less, or an empty count, shows the grey minus icon.
            if (Integer.valueOf(data.get(position).getCount()) > 1) {
                holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_red);
            } else {
                holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_grey);
            }
        } else {
            holder.ivShopCartClothMinus.setImageResource(R.mipmap.shopcart_minus_grey);
        }
        //商品数量减
        holder.ivShopCartClothMinusOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens for an empty count, a count of 1 or less, or while another
                // quantity request is pending. This button therefore never asks for a quantity
                // below 1.
                if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
                    int countTmp = Integer.valueOf(data.get(position).getCount());//当前数量
                    if (countTmp > 1 && !isUpdateAmout) {
                        // The item object is kept so the reply can find it again with indexOf,
                        // even if rows moved or were removed while the request was out.
                        final ShopCartBean.CartlistBean item = data.get(position);
                        isUpdateAmout = true;
                        List<ShoppingCarUpdateAmountVO> list = new ArrayList<>();
                        ShoppingCarUpdateAmountVO vo = new ShoppingCarUpdateAmountVO();
                        vo.setProductId(data.get(position).getProductId());
                        vo.setItemId(data.get(position).getId());
                        // The requested number is the current count minus one. Example: count "3"
                        // asks the server for "2".
                        vo.setNumber(Integer.valueOf(data.get(position).getCount()) - 1 + "");
                        list.add(vo);
                        try {
                            // RequestJaonUtils.updateCartOfProductNumber builds the body from the
                            // one-item list. If building it throws JSONException, the catch block
                            // below resets the guard, and no reply will arrive.
                            ApiManager.getInstance().postThree("updateCartOfProductNumber", "user", "cart", RequestJaonUtils.updateCartOfProductNumber(list), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {
                                    // The guard is cleared on every reply, successful or not,
                                    // before the status check.
                                    isUpdateAmout = false;
                                    // optInt returns -1 when status is missing, so only an
                                    // explicit 0 counts as success.
                                    if (object.optInt("status", -1) == 0) {
                                        int index = data.indexOf(item);
                                        // An index of -1 means the item left the list before the
                                        // reply, and nothing is updated then.
                                        if (index >= 0) {
                                            // The count is read again when the reply arrives
                                            // rather than reusing the value from the tap, and the
                                            // listener is told before the item changes. Example:
                                            // count "3" becomes "2", and onEditClick gets 2.
                                            int countTmp = Integer.valueOf(item.getCount());
                                            if (mOnEditClickListener != null) {
                                                mOnEditClickListener.onEditClick(index, item.getId(), countTmp - 1);
                                            }
                                            item.setCount(countTmp - 1 + "");
                                            // Full redraw so the number and the minus icon colour
                                            // reflect the new count.
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            isUpdateAmout = false;
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        //商品数量加
        holder.ivShopCartClothAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike minus, plus has no upper limit here. Only the pending-request guard
                // blocks it.
                if (!isUpdateAmout) {
                    final ShopCartBean.CartlistBean item = data.get(position);
                    isUpdateAmout = true;
                    List<ShoppingCarUpdateAmountVO> list = new ArrayList<>();
                    ShoppingCarUpdateAmountVO vo = new ShoppingCarUpdateAmountVO();
                    vo.setProductId(data.get(position).getProductId());
                    vo.setItemId(data.get(position).getId());
                    // With an empty count, no number is set on the request object before it is
                    // sent.
                    if (!UrlUtils.isEmptyString(data.get(position).getCount())) {
                        // Example: count "2" asks the server for "3".
                        vo.setNumber(Integer.valueOf(data.get(position).getCount()) + 1 + "");
                    }
                    list.add(vo);
                    try {
                        ApiManager.getInstance().postThree("updateCartOfProductNumber", "user", "cart", RequestJaonUtils.updateCartOfProductNumber(list), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject object) {
                                // The guard is cleared on every reply, before the status and index
                                // checks.
                                isUpdateAmout = false;
                                int index = data.indexOf(item);
                                if (object.optInt("status", -1) == 0 && index >= 0) {
                                    // An empty count at reply time is treated as 0, which gives a
                                    // new count of 1. Otherwise the new count is the stored count
                                    // plus one, so "2" becomes "3".
                                    int countTmp = 1;
                                    if (!UrlUtils.isEmptyString(item.getCount())) {
                                        countTmp = Integer.valueOf(item.getCount()) + 1;
                                    }
                                    if (mOnEditClickListener != null) {
                                        mOnEditClickListener.onEditClick(index, item.getId(), countTmp);
                                    }
                                    item.setCount(countTmp + "");
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        isUpdateAmout = false;
                        e.printStackTrace();
                    }
                }
            }
        });

        //shopId为2或3的商品隐藏运费栏
        if (data.get(position).getShopId().equals("2") || data.get(position).getShopId().equals("3")) {

            // Rows of shops "2" and "3" never show the free-shipping strip.
            holder.li_free_fee.setVisibility(View.GONE);

            // These rows show the item and shop checkboxes only in edit mode. Rows of other shops
            // show them in both modes.
            if (isEdit) {
                holder.ivShopCartClothSel.setVisibility(View.VISIBLE);
                holder.ivShopCartShopSel.setVisibility(View.VISIBLE);
            } else {
                holder.ivShopCartClothSel.setVisibility(View.GONE);
                holder.ivShopCartShopSel.setVisibility(View.GONE);
            }

            // Shop "2" rows show the pre-sale tag and hide the sold-out overlay and the clean
            // button.
            if (data.get(position).getShopId().equals("2")) {

                holder.tv_clean.setVisibility(View.GONE);
                holder.re_photo_into.setVisibility(View.GONE);
                holder.image_photo_sell_out.setVisibility(View.GONE);

                holder.tv_is_pre_sale.setVisibility(View.VISIBLE);
            } else {
                // Shop "3" rows show the sold-out overlay and hide the pre-sale tag.
                holder.re_photo_into.setVisibility(View.VISIBLE);
                holder.image_photo_sell_out.setVisibility(View.VISIBLE);

                // The clean button appears only when this row is the last row of the whole list,
                // and its listener is attached only there.
                if (data.size() - 1 == position) {
                    holder.tv_clean.setVisibility(View.VISIBLE);
                    holder.tv_clean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap builds a new ClearInvalidListener with this adapter and the
                            // bound position, and forwards the tap to it.
                            new ClearInvalidListener(ShopCartAdapter.this, position).onClick(view);
                        }
                    });
                } else {
                    holder.tv_clean.setVisibility(View.GONE);
                }

                holder.tv_is_pre_sale.setVisibility(View.GONE);
            }
        } else {
            // Rows of every other shop show the free-shipping strip, whose text comes from the
            // values stored by setFreeFreightfee.
            holder.li_free_fee.setVisibility(View.VISIBLE);

            // When the free-shipping threshold is not yet met, the label reads 还差, then
            // freeFreightfee, then 元免运费, and the button that opens MergeGoodsBase appears.
            if (isFreeFreightfee) {
                //未达到免运费
                holder.tv_fee_money.setText("还差" + freeFreightfee + "元免运费");
                holder.tv_get_to_buy.setVisibility(View.VISIBLE);
            } else {
                //已免运费
                if (mTotalPrice1 != 0) {
                    // A total of exactly zero leaves the label blank instead of showing free
                    // shipping.
                    holder.tv_fee_money.setText("已免运费");
                } else {
                    holder.tv_fee_money.setText("");
                }
                holder.tv_get_to_buy.setVisibility(View.GONE);
            }

            // The shop "2" and "3" widgets are hidden and both checkboxes shown, which resets any
            // state left on a recycled holder.
            holder.re_photo_into.setVisibility(View.GONE);
            holder.image_photo_sell_out.setVisibility(View.GONE);
            holder.tv_clean.setVisibility(View.GONE);
            holder.tv_is_pre_sale.setVisibility(View.GONE);
            holder.ivShopCartClothSel.setVisibility(View.VISIBLE);
            holder.ivShopCartShopSel.setVisibility(View.VISIBLE);
        }


        //判断是否选中该商品
        if (data.get(position).getIsSelect()) {
            // The item icon follows getIsSelect(), and the shop icon below follows
            // getIsShopSelect() of this same row.
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_selected));
        } else {
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_unselected));
        }
        //判断是否选中该商家
        if (data.get(position).getIsShopSelect()) {
            holder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_selected));
        } else {
            holder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.mipmap.shopcart_unselected));
        }

        //删除购物车商品
        holder.ivShopCartClothDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new DeleteItemListener with this adapter and the bound
                // position, and forwards the tap to it.
                new DeleteItemListener(ShopCartAdapter.this, position).onClick(v);
            }
        });

        //选择或取消选择 商品
        holder.ivShopCartClothSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //反选 该商品
                data.get(position).setSelect(!data.get(position).getIsSelect());
                // After the toggle, each row with isFirst == 1 gets its shop flag recomputed.
                // While scanning, the flag is set true for each selected row whose getShopId()
                // equals it. The first unselected such row sets it false and stops the
                // scan.
                for (int i = 0; i < data.size(); i++) {
                    // The net result is that a first row's shop flag ends true exactly when every
                    // row sharing its shopId, itself included, is selected. Example: rows of one
                    // shop that are selected, unselected, selected end with the flag false. The
                    // nested scan grows with the square of the row count on each tap.
                    if (data.get(i).getIsFirst() == 1) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getShopId().equals(data.get(i).getShopId())) {
                                if (!data.get(j).getIsSelect()) {
                                    data.get(i).setShopSelect(false);
                                    break;
                                } else {
                                    data.get(i).setShopSelect(true);
                                }
                            }
                        }
                    }
                }
                // Full redraw so the item icons and the shop icons on other rows show the new
                // state.
                notifyDataSetChanged();
            }
        });

        //选择或取消选择 商家（该商家的所有商品）
        holder.ivShopCartShopSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the shop's first row (isFirst == 1) carries the shop checkbox state, and
                // taps on other rows are ignored. The new shop state is copied to every row whose
                // getShopId() equals it.
                if (data.get(position).getIsFirst() == 1) {
                    //反选 该商家
                    data.get(position).setShopSelect(!data.get(position).getIsShopSelect());

                    // Rows with the same shopId are updated wherever they sit in the list, not
                    // only in the adjacent block.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getShopId().equals(data.get(position).getShopId())) {
                            //处理该商家的所有商品，选择或取消选择
                            data.get(i).setSelect(data.get(position).getIsShopSelect());
                        }
                    }

                    notifyDataSetChanged();
                }
            }
        });


        //进入商品详情页面
        holder.li_go_to_goods_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the product page with productId, cartId and the adapter's cartType as
                // extras.
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);

                intent.putExtra("productId", data.get(position).getProductId());
                intent.putExtra("cartId", data.get(position).getCartId());
                intent.putExtra("cartType", cartType);
                context.startActivity(intent);
            }
        });

        //去凑单获取运费
        holder.tv_get_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current postFee text and the mTotalPrice1 float to MergeGoodsBase.
                Intent intent = new Intent(context, MergeGoodsBase.class);
                intent.putExtra("postFee", postFee);
                intent.putExtra("price", mTotalPrice1);
                context.startActivity(intent);
            }
        });
        //商品列表设置商家头部、活动与优惠券
        if (position > 0) {
            // Rows after the first start with the coupon and activity strips hidden. The tier
            // matchers below may show the activity strip again.
            holder.re_coupon_active.setVisibility(View.GONE);

            holder.re_activity.setVisibility(View.GONE);
            //判断跟上条商品的shopid值关系
            if (data.get(position).getShopId().equals(data.get(position - 1).getShopId())) {//同一个商家显示相同的活动
                //如果是同一个店家
                holder.llShopCartHeader.setVisibility(View.GONE);
                //隐藏上部的分割条
                holder.view1.setVisibility(View.GONE);

                // Tier text is drawn only on rows of shop "1" that follow a row of the same shop.
                // The three matchers run in this order, and a later one can overwrite the strip
                // set by an earlier one. Example: discountSize [2,3], fullSize [1] and
                // fullDiscountSize [2] give discount tier 1 on row 2, full-give tier 0 on row 5
                // and full-discount tier 0 on row 6. Rows 3, 4 and 7 stay hidden.
                if(data.get(position).getShopId().equals("1")){
                    setReduceMethod(holder, position);
                    // start is the number of discount tiers, so getSizeSum(start) inside
                    // setFullGiveMethod is the first row of the full-give tiers.
                    setFullGiveMethod(holder, position, discountSize.size());
                    // The last two arguments add up to the number of tiers that come before the
                    // full-discount ones in sizeInt.
                    setDiscountMethod(holder, position, discountSize.size(), fullSize.size());
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }

            } else {
                //是不同的店家
                holder.view_top.setVisibility(View.VISIBLE);
                // A new shop starts here, so its header and separator are shown. The activity
                // strip stays hidden, because tier text goes only to row 0 and to later rows of
                // the same shop.
                holder.re_activity.setVisibility(View.GONE);
                //显示代表商家的头部
                holder.llShopCartHeader.setVisibility(View.VISIBLE);
                //在头部的上方显示一条分割条
                holder.view1.setVisibility(View.VISIBLE);
            }
        } else {//第一条商品：显示店家的名称、分割条、活动和优惠券
            // Row 0 always shows the shop header and separator and never the top divider.
            holder.view_top.setVisibility(View.GONE);
            holder.llShopCartHeader.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);

            // Row 0 shows tier 0 of the first non-empty promotion type, checked in the order
            // discount, full-give, full-discount. Later types are not shown on this row even when
            // they exist.
            if (discountSize.size() != 0) {
                holder.re_activity.setVisibility(View.VISIBLE);
                holder.tv_tag.setText("满减");
                // A remaining amount above zero shows the threshold, the saving and what is still
                // missing. Otherwise the reached text is shown. Every amount is parsed with
                // Double.valueOf, so non-numeric text throws NumberFormatException.
                if (Double.valueOf(priceHowMuchValue.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(0))) + "元，可减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(0))) + "元，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValue.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(0))) + "元，已减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(0))) + "元");
                }

            } else if (fullSize.size() != 0) {
                // Full-give is checked only when there are no discount tiers. The gift text is
                // shown as stored.
                holder.tv_tag.setText("满赠");
                if (Double.valueOf(priceHowMuchValueGet.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(0))) + "元，可送" + giveGift.get(0) + "，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueGet.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(0))) + "元，可送" + giveGift.get(0));
                }
                holder.re_activity.setVisibility(View.VISIBLE);

            } else if (fullDiscountSize.size() != 0) {
                // The discount value priceValueDiscount.get(0) is shown without number formatting,
                // unlike the amounts around it.
                holder.tv_tag.setText("打折");
                if (Double.valueOf(priceHowMuchValueDiscount.get(0)) > 0) {
                    holder.tv_activity_tip.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(0))) + "元，可打" + priceValueDiscount.get(0) + "折，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueDiscount.get(0))) + "元");
                } else {
                    holder.tv_activity_tip.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(0))) + "元，可打" + priceValueDiscount.get(0) + "折");
                }
                holder.re_activity.setVisibility(View.VISIBLE);

            } else {
                // With no tier of any type, row 0 hides the activity strip.
                holder.re_activity.setVisibility(View.GONE);
            }


            // 获取优惠
            if (UrlUtils.isEmptyString(couponActive)) {
                holder.re_coupon_active.setVisibility(View.GONE);
            } else {
                // A non-empty couponActive shows the strip, and the claim button gets a new
                // listener each time row 0 binds.
                holder.re_coupon_active.setVisibility(View.VISIBLE);
                holder.tv_coupon_active.setText(couponActive);
                holder.tv_gain_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 加载可领取的优惠券并弹框
                        mDialog = DialogHelper.createLoadingDialog(context, null);
                        mDialog.show();
                        try {
                            // Requests claimable coupons for cardId. The second argument of
                            // couponReceiveList is null here and in the refresh after a claim.
                            ApiManager.getInstance().postThree("couponReceiveList", "user", "offer", RequestJaonUtils.couponReceiveList(cardId, null), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject object) {

                                    // The dialog is dismissed before the status check, so it
                                    // closes on failure replies too.
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }

                                    // A null reply or a status other than 0 ends the flow with no
                                    // popup and no message.
                                    if (object != null && object.optInt("status", -1) == 0) {
                                        Gson gson = new Gson();
                                        // Gson needs a TypeToken to keep the generic element type.
                                        // The list field is read with optString, which gives its
                                        // JSON text, and Gson parses that into a LinkedList of
                                        // GainCouponVO.
                                        Type type = new TypeToken<LinkedList<GainCouponVO>>() {
                                        }.getType();
                                        List<GainCouponVO> list = gson.fromJson(object.optJSONObject("data").optString("list"), type);
                                        // A null result, as Gson returns for an empty string when
                                        // the list field is missing, shows no popup.
                                        if (list != null) {
                                            // The popup stays open while a coupon is claimed. It
                                            // is refreshed through updateCoupons rather than
                                            // being rebuilt.
                                            SharePopupHelper.showCouponPopup(context, list, Constants.width, new CouponCallback2() {
                                                @Override
                                                public void callBack(String id, final CouponCallback couponCallBackInterface) {
                                                    // Each claim shows its own loading dialog through
                                                    // the shared mDialog field.
                                                    mDialog = DialogHelper.createLoadingDialog(context, null);
                                                    mDialog.show();
                                                    try {
                                                        // Claims one coupon by the id the popup passed in.
                                                        ApiManager.getInstance().postThree("receiveCoupon", "user", "offer", RequestJaonUtils.receiveCoupon(id), new BaseSubscriber() {
                                                            @Override
                                                            protected void onResult(JSONObject object) {

                                                                if (mDialog != null && mDialog.isShowing()) {
                                                                    mDialog.dismiss();
                                                                    mDialog = null;
                                                                }

                                                                // Status 0 only means the call went through.
                                                                // data.result must also equal 1 for a successful
                                                                // claim, and a missing result reads as -1.
                                                                if (object != null && object.optInt("status", -1) == 0) {
                                                                    if (object.optJSONObject("data").optInt("result", -1) == 1) {
                                                                        // The server's info text is shown when non-empty,
                                                                        // otherwise a default success message.
                                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取成功" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                        //从新请求加载优惠券列表
                                                                        try {
                                                                            // After a successful claim, the list is fetched
                                                                            // again with the same cardId and pushed into the
                                                                            // open popup. A failed refresh leaves the popup's
                                                                            // list as it was.
                                                                            ApiManager.getInstance().postThree("couponReceiveList", "user", "offer", RequestJaonUtils.couponReceiveList(cardId, null), new BaseSubscriber() {
                                                                                @Override
                                                                                protected void onResult(JSONObject object) {
                                                                                    if (object != null && object.optInt("status", -1) == 0) {
                                                                                        Gson gson = new Gson();
                                                                                        Type type = new TypeToken<LinkedList<GainCouponVO>>() {
                                                                                        }.getType();
                                                                                        List<GainCouponVO> list = gson.fromJson(object.optJSONObject("data").optString("list"), type);
                                                                                        if (list != null) {
                                                                                            couponCallBackInterface.updateCoupons(list);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            });
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    } else {
                                                                        // A failed claim shows the info text or a default
                                                                        // failure message, and the list is not fetched
                                                                        // again.
                                                                        Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info")) ? "领取失败" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    } catch (JSONException e1) {

                                                        // If building the claim request fails, the dialog is
                                                        // closed here because no reply will arrive to
                                                        // dismiss it.
                                                        if (mDialog != null && mDialog.isShowing()) {
                                                            mDialog.dismiss();
                                                            mDialog = null;
                                                        }

                                                        e1.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {

                            // Same cleanup when building the list request fails.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }

                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the reduce activity row when position i is where a discount group begins,
     * otherwise hides it.
     */
    private void setReduceMethod(MyViewHolder holder, int i){
        // discountSize.size() picks the case, and case n tests the first rows of tiers 1 to n-1,
        // given by getSizeSum(k). Tier 0 starts at row 0, which onBindViewHolder handles itself.
        // With 0 or 1 tiers, or more than 20, no case runs and the strip stays hidden as set
        // earlier in onBindViewHolder.
        switch (discountSize.size()){
            // With two tiers, only tier 1 has a first row to test. Example: discountSize [4,2]
            // shows tier 1 text on row 4 and hides the strip on other rows.
            case 2:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else {
                    // Rows that start no tier hide the strip, including rows of later promotion
                    // types. setFullGiveMethod and setDiscountMethod may show it again on those
                    // rows.
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: discountSize [1,2,3] gives getSizeSum(1)=1 and getSizeSum(2)=3, so rows 1
            // and 3 show tiers 1 and 2.
            case 3:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Each further case adds one more first-row test in the same pattern. Example: four
            // tiers of 2 rows each put tier starts at rows 2, 4 and 6.
            case 4:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: five tiers with row counts [1,1,1,1,1] show tiers 1 to 4 on rows 1 to 4,
            // and every other row hides the strip.
            case 5:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Ten tiers test getSizeSum(1) through getSizeSum(9). If a tier has zero rows, two
            // tier starts fall on the same row and the earlier else-if branch wins.
            case 10:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twelve tiers need slots 0 to 10 of sizeInt for these tests. The discount slots come
            // first in sizeInt, so no full-give or full-discount count enters these sums.
            case 12:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 14:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: fifteen tiers of 3 rows each put tier starts at rows 3, 6 and so on up to
            // 42, which shows tier 14.
            case 15:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 16:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Eighteen tiers test getSizeSum(1) through getSizeSum(17), one else-if per tier start
            // after row 0.
            case 18:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 19:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else if (getSizeSum(18) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twenty is the largest tier count handled here. With more tiers, no case runs and
            // every row keeps the hidden strip.
            case 20:
                if (getSizeSum(1) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                }else if (getSizeSum(2) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                }else if (getSizeSum(3) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                }else if (getSizeSum(4) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                }else if (getSizeSum(5) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                }else if (getSizeSum(6) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                }else if (getSizeSum(7) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                }else if (getSizeSum(8) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                }else if (getSizeSum(9) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                }else if (getSizeSum(10) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                }else if (getSizeSum(11) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                }else if (getSizeSum(12) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                }else if (getSizeSum(13) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                }else if (getSizeSum(14) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                }else if (getSizeSum(15) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                }else if (getSizeSum(16) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                }else if (getSizeSum(17) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                }else if (getSizeSum(18) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                }else if (getSizeSum(19) == i) {
                    setReduce(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 19);
                }else {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
        }
    }

    /** 按档位匹配满折提示，均不匹配且未达首档时隐藏活动栏 **/
    private void setFullGiveMethod(MyViewHolder holder, int count, int start) {
        // fullSize.size() picks the case, count is the row position and start is the number of
        // discount tiers. Case n tests getSizeSum(start + j) for j from 0 to n-1, the first row of
        // full-give tier j, and shows tier j on a match. With 0 tiers or more than 20, default
        // runs and nothing changes.
        switch (fullSize.size()) {
            case 1:
                // getSizeSum(start) sums only the discount slots, so it is the first row after all
                // discount tiers. Example: discountSize [2,3] and fullSize [1] give 5, so row 5
                // shows full-give tier 0.
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    // break leaves the switch, so the remaining tests of the case are skipped
                    // after a match.
                    break;
                }
                // Unmatched rows after the first full-give row hide the strip, while rows before
                // it keep what setReduceMethod set. Example: with that first row at 5, row 6 is
                // hidden here, and row 2 keeps its discount text.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: an empty discountSize and fullSize [3,2] give start 0, so getSizeSum(0) is
            // 0 and getSizeSum(1) is 3, and row 3 shows tier 1. Row 0 never reaches this method,
            // so the first test cannot match with start 0.
            case 2:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                // Only getSizeSum(start), not the end of the full-give tiers, limits the hide.
                // Rows of full-discount tiers are therefore hidden here too, before
                // setDiscountMethod runs.
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: discountSize [2] and fullSize [1,1,2] make sizeInt [2,1,1,2], so full-give
            // tiers start at rows 2, 3 and 4.
            case 3:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // From here on, each case repeats the same tests with one more tier index.
            case 4:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Eleven tiers test start + 10 as the highest prefix, which must stay within the 100
            // slots of sizeInt or getSizeSum throws.
            case 11:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: discountSize [1] and fourteen full-give tiers of 1 row each put full-give
            // tier j on row 1 + j, up to tier 13 on row 14.
            case 14:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 15:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 16:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 18:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 19:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start + 18) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Twenty full-give tiers is the most handled. More tiers fall to default and leave the
            // strip as setReduceMethod left it.
            case 20:
                if (getSizeSum(start) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 0);
                    break;
                }
                if (getSizeSum(start + 1) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 1);
                    break;
                }
                if (getSizeSum(start + 2) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 2);
                    break;
                }
                if (getSizeSum(start + 3) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 3);
                    break;
                }
                if (getSizeSum(start + 4) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 4);
                    break;
                }
                if (getSizeSum(start + 5) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 5);
                    break;
                }
                if (getSizeSum(start + 6) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 6);
                    break;
                }
                if (getSizeSum(start + 7) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 7);
                    break;
                }
                if (getSizeSum(start + 8) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 8);
                    break;
                }
                if (getSizeSum(start + 9) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 9);
                    break;
                }
                if (getSizeSum(start + 10) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 10);
                    break;
                }
                if (getSizeSum(start + 11) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 11);
                    break;
                }
                if (getSizeSum(start + 12) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 12);
                    break;
                }
                if (getSizeSum(start + 13) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 13);
                    break;
                }
                if (getSizeSum(start + 14) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 14);
                    break;
                }
                if (getSizeSum(start + 15) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 15);
                    break;
                }
                if (getSizeSum(start + 16) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 16);
                    break;
                }
                if (getSizeSum(start + 17) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 17);
                    break;
                }
                if (getSizeSum(start + 18) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 18);
                    break;
                }
                if (getSizeSum(start + 19) == count) {
                    setFullGive(holder.re_activity, holder.tv_tag, holder.tv_activity_tip, 19);
                    break;
                }
                if (getSizeSum(start) < count) {
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Reached with no full-give tiers, so every row keeps the state set by
            // setReduceMethod.
            default:
                break;
        }
    }

    /**
     * Fills the strip for discount tier position and makes it visible. priceAllValue, priceValue
     * and priceHowMuchValue must each have an entry at position. Each amount passes through
     * Double.valueOf and then NumberUtils.formatNumber before it is joined into the text.
     */
    private void setReduce(RelativeLayout reStart, TextView tvStart, TextView tvMany, int position) {
        reStart.setVisibility(View.VISIBLE);
        tvStart.setText("满减");
        // A remaining amount of zero or less switches to the reached text, which leaves out the
        // remaining amount.
        if (Double.valueOf(priceHowMuchValue.get(position)) > 0) {
            tvMany.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(position))) + "元，可减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(position))) + "元，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValue.get(position))) + "元");
        } else {
            tvMany.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValue.get(position))) + "元，已减" + NumberUtils.formatNumber(Double.valueOf(priceValue.get(position))) + "元");
        }
    }

    /**
     * Same pattern for full-give tier position, reading priceAllValueGet, priceHowMuchValueGet and
     * giveGift. The gift text appears unformatted in both variants.
     */
    private void setFullGive(RelativeLayout re_activity, TextView tv_tag, TextView tv_activity_tip, int position){
        re_activity.setVisibility(View.VISIBLE);
        tv_tag.setText("满赠");
        if (Double.valueOf(priceHowMuchValueGet.get(position))>0) {
            tv_activity_tip.setText("购满"+NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(position)))+"元，可送"+giveGift.get(position)+"，" +
                    "还差"+NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueGet.get(position)))+"元");
        }else {
            tv_activity_tip.setText("已购满"+NumberUtils.formatNumber(Double.valueOf(priceAllValueGet.get(position)))+"元，可送"+giveGift.get(position));
        }
    }
    /**
     * sum is the row position, and type + i, the number of discount and full-give tiers, is the
     * sizeInt index of the first full-discount tier. fullDiscountSize.size() picks the case,
     * listed from 20 down to 1, and each case tests getSizeSum(type + i + j) for tier j.
     */
    private void setDiscountMethod(MyViewHolder holder, int sum, int type, int i){
        switch (fullDiscountSize.size()) {
            // The order of the case labels does not matter; only the one equal to the tier count
            // runs.
            case 20:
                // Example: type 2, i 1 and sizeInt [2,3,1,2] give getSizeSum(3) = 6, so row 6
                // shows full-discount tier 0.
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i+18) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,18);
                }else if (getSizeSum(type+i+19) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,19);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Each case below drops the highest tier test by one and keeps the same final hide
            // test.
            case 19:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i+18) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,18);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 18:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i+17) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,17);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i+16) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,16);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Example: type 0, i 0 and sixteen one-row full-discount tiers put tier j on row j.
            // Row 0 binds through the first-row path instead, so tier 0 text there comes from
            // onBindViewHolder.
            case 16:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i+15) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,15);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 15:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i+14) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,14);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 14:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i+13) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,13);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 13:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i+12) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,12);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 12:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i+11) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,11);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i+10) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,10);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // Ten tiers test getSizeSum(type + i) through getSizeSum(type + i + 9).
            case 10:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i+9) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,9);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i+8) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,8);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i+7) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,7);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i+6) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,6);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i+5) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,5);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i+4) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,4);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i+3) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,3);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i+2) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,2);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i+1) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,1);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
            // With one tier, only its first row shows text, and later rows hide the strip.
            case 1:
                if (getSizeSum(type+i+0) == sum){
                    setDiscount(holder.re_activity,holder.tv_tag,holder.tv_activity_tip,0);
                }else if (getSizeSum(type+i) < sum){
                    holder.re_activity.setVisibility(View.GONE);
                }
                break;
                // No full-discount tiers, or more than 20, leave the strip as the earlier matchers
                // set it.
                default:

                    break;
        }
    }




    /**
     * Fills the strip for full-discount tier position, setting visibility after the text.
     * priceAllValueDiscount, priceValueDiscount and priceHowMuchValueDiscount each need an entry
     * at position.
     */
    private void setDiscount(RelativeLayout rlSeckilling, TextView mark, TextView activePrice, int position) {
        mark.setText("打折");

        // A remaining amount above zero gives the 还差 variant. The discount value is shown raw in
        // both variants, while the amounts go through NumberUtils.formatNumber.
        if (Double.valueOf(priceHowMuchValueDiscount.get(position)) > 0) {
            activePrice.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(position))) + "元，可打"
                    + priceValueDiscount.get(position) + "折，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueDiscount.get(position))) + "元");

        } else {
            activePrice.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(position))) + "元，可打" + priceValueDiscount.get(position) + "折");
        }
        rlSeckilling.setVisibility(View.VISIBLE);

    }

    /**
     * Caches the row's views once per inflated row, so binds do not search the layout again.
     * onBindViewHolder reads every field declared here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view_bottom, view_top, view1;


        /**
         * li_free_fee wraps the free-shipping label and button, and it is hidden on shop "2" and
         * "3" rows.
         */
        private LinearLayout llShopCartHeader, li_go_to_goods_details, li_free_fee;


        /**
         * ivShopCartClothMinus only shows the red or grey state, while taps for decreasing go to
         * ivShopCartClothMinusOne.
         */
        private ImageView ivShopCartShopSel, ivShopCartClothMinus, ivShopCartClothMinusOne,
                ivShopCartClothAdd, ivShopCartClothSel,
                ivShopCartClothPic, ivShopCartClothDelete, image_photo_sell_out;

        private TextView tvShopCartShopName, tvShopCartClothName, tvShopCartClothPrice,
                tvShopCartClothColor;


        /**
         * etShopCartClothNum is declared as a TextView and receives the count text on each bind.
         */
        private TextView etShopCartClothNum, tv_clean, tv_fee_money, tv_get_to_buy;


        /**
         * re_activity is shared by all three promotion types. tv_tag inside it shows the type
         * label and tv_activity_tip the tier text.
         */
        private RelativeLayout re_coupon_active, re_activity;

        private TextView tv_coupon_active, tv_gain_coupon, tv_tag, tv_activity_tip, tv_go_buy;

        private RelativeLayout re_photo_into ;

        private TextView tv_is_pre_sale, tv_pre_text ;


        /**
         * Looks up every view by id in the inflated adapter_shopping_car row. An id absent from
         * that layout leaves its field null, and the first bind that uses it throws
         * NullPointerException.
         */
        public MyViewHolder(View view) {
            super(view);

            this.llShopCartHeader = view.findViewById(R.id.ll_shopcart_header);
            this.ivShopCartShopSel = view
                    .findViewById(R.id.iv_item_shopcart_shopselect);
            this.tvShopCartShopName = view
                    .findViewById(R.id.tv_item_shopcart_shopname);

            this.tvShopCartClothName = view
                    .findViewById(R.id.tv_item_shopcart_clothname);

            // 预售标
            this.tv_pre_text = view.findViewById(R.id.tv_pre_text);


            this.tvShopCartClothPrice = view
                    .findViewById(R.id.tv_item_shopcart_cloth_price);

            // 加减数
            this.etShopCartClothNum = view.findViewById(R.id.et_item_shopcart_cloth_num);
            this.tvShopCartClothColor = view
                    .findViewById(R.id.tv_item_shopcart_cloth_color);

            // 选择按钮
            this.ivShopCartClothSel = view
                    .findViewById(R.id.tv_item_shopcart_clothselect);
            this.ivShopCartClothMinus = view
                    .findViewById(R.id.iv_item_shopcart_cloth_minus);
            this.ivShopCartClothMinusOne = view
                    .findViewById(R.id.iv_item_shopcart_cloth_minus_one);
            this.ivShopCartClothAdd = view
                    .findViewById(R.id.iv_item_shopcart_cloth_add);

            // 图片
            this.ivShopCartClothPic = view
                    .findViewById(R.id.iv_item_shopcart_cloth_pic);

            this.ivShopCartClothDelete = view
                    .findViewById(R.id.iv_item_shopcart_cloth_delete);

            // 跳转商品详情
            this.li_go_to_goods_details = view.findViewById(R.id.li_go_to_goods_details);

            // view1 is the separator shown together with the shop header on row 0 and on the first
            // row of each later shop.
            this.view1 = view.findViewById(R.id.view);

            // 失效
            this.tv_clean = view.findViewById(R.id.tv_clean);

            // 间隔线
            this.view_top = view.findViewById(R.id.view_top);

            // 售罄
            this.image_photo_sell_out = view.findViewById(R.id.image_photo_sell_out);
            // 装售罄
            this.re_photo_into = view.findViewById(R.id.re_photo_into);
            // 去拼购
            this.tv_get_to_buy = view.findViewById(R.id.tv_get_to_buy);
            this.li_free_fee = view.findViewById(R.id.li_free_fee);
            this.tv_fee_money = view.findViewById(R.id.tv_fee_money);
            this.re_activity = view.findViewById(R.id.re_activity);
            this.tv_tag = view.findViewById(R.id.tv_tag);
            this.tv_activity_tip = view.findViewById(R.id.tv_activity_tip);
            this.tv_go_buy = view.findViewById(R.id.tv_go_buy);
            // view_bottom is the divider shown on the last row of each tier group or trailing
            // section.
            this.view_bottom = view.findViewById(R.id.view_bottom);
            // 优惠券
            this.re_coupon_active = view.findViewById(R.id.re_coupon_active);
            this.tv_coupon_active = view.findViewById(R.id.tv_coupon_active);
            this.tv_gain_coupon = view.findViewById(R.id.tv_gain_coupon);

            // Shown only on shop "2" rows.
            this.tv_is_pre_sale = view.findViewById(R.id.tv_is_pre_sale);


        }
    }
}
