package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.quavelor.vip.commont.beans.shopping.ShopCartBean;
import com.quavelor.vip.utils.NumberUtils;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    private boolean isEdit = false;
    private boolean isUpdateAmout = false;
    private Dialog mDialog;
    Activity context;
    List<ShopCartBean.CartlistBean> data;
    private int fragmentOrPresenter = 0;
    private View headerView;
    private OnItemClickListener mOnItemClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnEditClickListener mOnEditClickListener;
    private OnResfreshListener mOnResfreshListener;
    private String cardId;
    private String couponActive;
    private String freeFreightfee = "0";
    private boolean isFreeFreightfee = false;
    private float mTotalPrice1 = 0;
    private String postFee = "0";

    /*满减赠参数*/
    private int commonSize = 0;
    private int preSize = 0;
    private int displaySize = 0;
    private List<Integer> fullSize = new ArrayList<>();

    private List<Integer> discountSize = new ArrayList<>();
    private List<Integer> fullDiscountSize = new ArrayList<>();

    private List<String> priceValue = new ArrayList<>();
    private List<String> priceAllValue = new ArrayList<>();
    private List<String> priceHowMuchValue = new ArrayList<>();

    private List<String> priceAllValueGet = new ArrayList<>();
    private List<String> priceHowMuchValueGet = new ArrayList<>();
    private List<String> giveGift = new ArrayList<>();

    private List<String> priceValueDiscount = new ArrayList<>();
    private List<String> priceAllValueDiscount = new ArrayList<>();
    private List<String> priceHowMuchValueDiscount = new ArrayList<>();


    private boolean isGoBuy = false;
    /**
     * The capacity is fixed at 100 slots and never grows.
     */
    private int[] sizeInt = new int[100];
    private int cartType = 0;

    private int sizeOne = 0;
    private int sizeTwo = 0;
    private int sizeThree = 0;

    int allOneSize = 0;
    int allTwoSize = 0;
    int allThreeSize = 0;

    float[] momentSizeOneHello;
    float[] momentSizeTwoHello;
    float[] momentSizeThreeHello;

    int[] momentSizeOne;
    int[] momentSizeTwo;
    int[] momentSizeThree;

    // Sums the first "size" entries of sizeInt
    private int getSizeSum(int size) {
        int sum = 0;
        // A size above 100 overruns sizeInt and throws, while zero or a negative size returns 0.
        // For example, with sizeInt starting {2, 3, 4}, getSizeSum(2) gives 5.
        for (int i = 0; i < size; i++) {
            sum += sizeInt[i];
        }
        return sum;
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position,String id);
    }

    public interface OnEditClickListener {
        void onEditClick(int position, String id, int amout);
    }

    public interface OnResfreshListener {
        void onResfresh(boolean isAllSelect);
    }

    public ShopCartAdapter(Activity context, List<ShopCartBean.CartlistBean> data, int fragmentOrPresenter, int cartType) {
        this.context = context;
        // This keeps the caller's list reference without copying it, so later changes to that list
        // show up here.
        this.data = data;
        this.fragmentOrPresenter = fragmentOrPresenter;
        this.cartType = cartType;
    }




    /**
     * position indexes the three parallel lists priceAllValueDiscount, priceValueDiscount and
     * priceHowMuchValueDiscount, so each must hold at least position + 1 entries. Their values
     * must parse as numbers, or Double.valueOf throws.
     */
    private void setDiscount(RelativeLayout rlSeckilling, TextView mark, TextView activePrice, int position) {
        mark.setText("打折");

        // A positive remaining amount means the threshold is not met yet. Zero or a negative value
        // shows the reached message instead.
        if (Double.valueOf(priceHowMuchValueDiscount.get(position)) > 0) {
            activePrice.setText("购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(position))) + "元，可打"
                    + priceValueDiscount.get(position) + "折，还差" + NumberUtils.formatNumber(Double.valueOf(priceHowMuchValueDiscount.get(position))) + "元");

        } else {
            activePrice.setText("已购满" + NumberUtils.formatNumber(Double.valueOf(priceAllValueDiscount.get(position))) + "元，可打" + priceValueDiscount.get(position) + "折");
        }
        // The row is shown on both branches, so callers hide it themselves when no discount
        // applies.
        rlSeckilling.setVisibility(View.VISIBLE);

    }


}
