package com.quavelor.vip.adapter.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.ui.main.cart.CartFragment;
import com.quavelor.vip.ui.shopping.ShoppingCartActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.kymjs.themvp.dialog.hc;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    List<ShopCartBean.CartlistBean> data;
    private boolean isEdit = false;
    private OnItemClickListener mOnItemClickListener;
    private OnEditClickListener mOnEditClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnResfreshListener mOnResfreshListener;
    private View headerView;
    private String couponActive;
    private String cardId;
    private int fragmentOrPresenter = 0;//0=fragment  1=presenter
    private String freeFreightfee ="0"; //店铺设置最低免邮钱
    private boolean isFreeFreightfee = false;
    //合计总价
    private float mTotalPrice1 = 0;
    private String postFee = "0";

    //单满赠
    private int commonSize = 0;
    //多满赠
    private int preSize = 0;
    //打折
    private int displaySize = 0;
    //多满打
    private List<Integer> fullDiscountSize = new ArrayList<>();


    //单满 多满 打 同行比较
    private List<Integer> fullSize = new ArrayList<>();
    private List<Integer> discountSize = new ArrayList<>();

    //详情获取的信息
    //全满多赠
    private List<String> priceValue = new ArrayList<>();//多满赠
    private List<String> priceAllValue = new ArrayList<>();
    private List<String> priceHowMuchValue = new ArrayList<>();

    private List<String> priceAllValueGet = new ArrayList<>(); //单满赠
    private List<String> priceHowMuchValueGet = new ArrayList<>();

    private List<String> giveGift = new ArrayList<>();

    //单满打折
    private List<String> priceValueDiscount = new ArrayList<>();
    private List<String> priceAllValueDiscount = new ArrayList<>();
    private List<String> priceHowMuchValueDiscount = new ArrayList<>();

    //比较的sizeList
    private int[] sizeInt = new int[100];
    private int sizeOne = 0;

    private int sizeTwo = 0;

    private int sizeThree = 0;

    //三个 满足条件的集合
    int[] momentSizeOne ;
    int[] momentSizeTwo ;
    int[] momentSizeThree ;

    float[] momentSizeOneHello ;
    float[] momentSizeTwoHello ;
    float[] momentSizeThreeHello ;

    //全满任增总size
    int allOneSize = 0;
    //加上单满赠数量
    int allTwoSize = 0;
    //全加上多满打折数量
    int allThreeSize = 0;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnEditClickListener {
        void onEditClick(int position, String cartId, int number);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position, String cartId);
    }
    public interface OnResfreshListener {
        void onResfresh(boolean isRefresh);
    }
    /**
     * 判断删除商品变量
     *
     * @param v
     * @param position
     */
    final void showDialog(View v, final int position) {
        if (mOnDeleteClickListener != null) {
            // The listener is called before the removal so that data.get(position) still returns
            // the deleted item's id. Position is an index into data, not an adapter row, so it is
            // not shifted by the header.
            mOnDeleteClickListener.onDeleteClick(v, position, data.get(position).getId());
        }
        data.remove(position);

        // Selection state is recomputed on the list that no longer holds the removed item.
        if (fragmentOrPresenter == 0) {
            /**
             * 当前购物车中的商品选中状态
             */
            CartFragment.isSelectFirst(data);
        }else {
            ShoppingCartActivity.isSelectFirst(data);
        }

        // A full refresh is used because removing one row also changes the selection state of the
        // others.
        notifyDataSetChanged();

    }


    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and the header, when set, always takes one extra row.
        int count = (data == null) ? 0 : data.size();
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

        // Each list is cleared and then refilled, so the adapter keeps its own copies and never
        // holds the caller's lists.
        this.priceAllValue.clear();
        this.priceValue.clear();
        this.priceAllValueGet.clear();
        this.priceHowMuchValue.clear();
        this.priceHowMuchValueGet.clear();
        this.priceAllValueDiscount.clear();
        this.priceValueDiscount.clear();
        this.priceHowMuchValueDiscount.clear();
        this.giveGift.clear();

        this.priceAllValue.addAll(priceAllValue);
        this.priceValue.addAll(priceValue);

        this.priceAllValueGet.addAll(priceAllValueGet);
        this.priceHowMuchValue.addAll(priceHowMuchValue);
        this.priceHowMuchValueGet.addAll(priceHowMuchValueGet);

        this.priceAllValueDiscount.addAll(priceAllValueDiscount);
        this.priceValueDiscount.addAll(priceValueDiscount);
        this.priceHowMuchValueDiscount.addAll(priceHowMuchValueDiscount);

        this.giveGift.addAll(giveGift);

        // Without isRefresh the new prices stay stored but are not drawn until the next refresh.
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * fragment调用过来满赠数据
     */


    public void initSize(List<Integer> fullSize, List<Integer> discountSize, int commonSize
            , int preSize, int displaySize,List<Integer> fullDiscountSize){
        this.fullSize.clear();
        this.discountSize.clear();
        this.fullDiscountSize.clear();

        this.fullSize.addAll(fullSize);
        this.discountSize.addAll(discountSize);
        this.commonSize = commonSize;
        this.preSize = preSize;
        this.displaySize = displaySize;
        this.fullDiscountSize.addAll(fullDiscountSize);

        sizeOne = 0;
        sizeTwo = 0;
        sizeThree = 0;

        // The three lists are packed into sizeInt back to back in the order discount, full,
        // full-discount, with sizeOne, sizeTwo and sizeThree counting each block. Their combined
        // length must not exceed the 100 slots of sizeInt, or the write throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < discountSize.size(); i++) {
            sizeInt[sizeOne] = discountSize.get(i);
            sizeOne++;
        }
        for (int i = 0; i < fullSize.size(); i++) {
            sizeInt[sizeOne + sizeTwo] = fullSize.get(i);
            sizeTwo++;
        }
        for (int i = 0; i < fullDiscountSize.size(); i++) {
            sizeInt[sizeOne + sizeTwo + sizeThree] = fullDiscountSize.get(i);
            sizeThree++;
        }


         // Fresh arrays are sized to the new lists on every call, so the Hello arrays start
         // zero-filled each time.
         momentSizeOne = new int[discountSize.size()];
         momentSizeTwo = new int[fullSize.size()];
         momentSizeThree = new int[fullDiscountSize.size()];

         momentSizeOneHello = new float[discountSize.size()];
         momentSizeTwoHello = new float[fullSize.size()];
         momentSizeThreeHello = new float[fullDiscountSize.size()];

        // The totals are reset here because each call rebuilds them from scratch; stale values
        // would shift every boundary.
        allOneSize = 0;
        allTwoSize = 0;
        allThreeSize = 0;

        // The moment arrays hold running totals carried across all three groups, not per group.
        // For discountSize [2, 3], fullSize [4] and fullDiscountSize [1], momentSizeOne is [2, 5],
        // momentSizeTwo is [9], momentSizeThree is [10], and allThreeSize ends at 10.
        for (int i = 0; i < discountSize.size(); i++) {
            allOneSize += discountSize.get(i);
            momentSizeOne[i] = allOneSize;
        }
        allTwoSize = allOneSize;
        for (int i = 0; i < fullSize.size(); i++) {
            allTwoSize += fullSize.get(i);
            momentSizeTwo[i] = allTwoSize;
        }
        allThreeSize = allTwoSize;
        for (int i = 0; i < fullDiscountSize.size(); i++) {
            allThreeSize += fullDiscountSize.get(i);
            momentSizeThree[i] = allThreeSize;
        }


    }
    public void setCouponActive(String couponActive,String cardId) {
        this.couponActive = couponActive;
        this.cardId = cardId;
    }

    public void setFreeFreightfee(String freeFreightfee,boolean isFreeFreightfee,float mTotalPrice1,String postFee) {
        // When hc.b(freeFreightfee) is true, the previous value (initially "0") is kept. Otherwise
        // the value must parse as a double, or Double.valueOf throws NumberFormatException.
        if (!hc.b(freeFreightfee)){
            this.freeFreightfee = freeFreightfee;
            this.freeFreightfee = NumberUtils.formatNumber(Double.valueOf(this.freeFreightfee));
        }
        if (!hc.b(postFee)){
            this.postFee = postFee;
        }

        // The total and the flag are always overwritten, even when both strings are kept.
        this.mTotalPrice1 = mTotalPrice1;

        this.isFreeFreightfee = isFreeFreightfee;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Every row is redrawn so that all items switch mode together.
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

    public void setResfreshListener(OnResfreshListener onDeleteClickListener) {
        this.mOnResfreshListener = onDeleteClickListener;
    }

}
