package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.quavelor.vip.R;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    public interface OnDeleteClickListener {
        void onDeleteClick(View v, int pos, String content);
    }

    public interface OnEditClickListener {
        void onEditClick(int pos, String id, int amount);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnResfreshListener {
        void onResfresh(boolean isRefresh);
    }

    /**
     * The inflater is built from this Activity, so rows pick up the activity theme. It must be
     * non-null before the first view holder is created.
     */
    Activity context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent without attaching it lets the row take the RecyclerView's layout
        // params, while RecyclerView adds the view itself. Attaching here as well would make it
        // throw, because the view would already have a parent.
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(
                R.layout.adapter_shopping_car, viewGroup, false));
    }

    /**
     * All lookups happen once per holder, so rebinding a recycled row needs no further
     * findViewById calls. As an inner class, each holder also keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view_bottom, view_top, view1;


        private LinearLayout llShopCartHeader, li_go_to_goods_details, li_free_fee;


        private ImageView ivShopCartShopSel, ivShopCartClothMinus, ivShopCartClothMinusOne,
                ivShopCartClothAdd, ivShopCartClothSel,
                ivShopCartClothPic, ivShopCartClothDelete, image_photo_sell_out;

        private TextView tvShopCartShopName, tvShopCartClothName, tvShopCartClothPrice,
                tvShopCartClothColor;


        /**
         * etShopCartClothNum is typed as TextView, so the layout may use TextView or any subclass
         * of it for that id.
         */
        private TextView etShopCartClothNum, tv_clean, tv_fee_money, tv_get_to_buy;


        private RelativeLayout re_coupon_active, re_activity;

        private TextView tv_coupon_active, tv_gain_coupon, tv_tag, tv_activity_tip, tv_go_buy;

        private RelativeLayout re_photo_into ;

        private TextView tv_is_pre_sale, tv_pre_text ;


        /**
         * Every id looked up below must exist in adapter_shopping_car. A missing id leaves its
         * field null, and a view whose type doesn't match the field throws ClassCastException
         * while the holder is being built.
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
            this.view_bottom = view.findViewById(R.id.view_bottom);
            // 优惠券
            this.re_coupon_active = view.findViewById(R.id.re_coupon_active);
            this.tv_coupon_active = view.findViewById(R.id.tv_coupon_active);
            this.tv_gain_coupon = view.findViewById(R.id.tv_gain_coupon);

            this.tv_is_pre_sale = view.findViewById(R.id.tv_is_pre_sale);


        }
    }
}
