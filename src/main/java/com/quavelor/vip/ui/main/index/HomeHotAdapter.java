/*
 * Displays hot products as RecyclerView cards and drives a SKU picker for adding one to the cart.
 * setList replaces the backing list and appen extends it. Each bind loads the picture with Glide,
 * shows tags and formatted prices, and opens ShoppingDetailsActivity with the product id on click.
 * Span helpers make view type 0 fill a whole row under grid or staggered layouts, while the header
 * holder sizes its ViewPager from the type field. The SKU path checks login, fetches the product's
 * SKUs, converts them into the shared skuList, and then shows a ProductSkuDialog. That dialog's
 * add callback posts a selection string over EventBus and, for type 0, posts the cart request.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.index.IndexHotProductBean;
import com.quavelor.vip.commont.beans.shopping.ShoppingSkuAllVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.SkuAllToSku;
import com.quavelor.vip.utils.view.ProductSkuDialog;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.sku.bean.Sku;
import com.kymjs.themvp.sku.bean.SkuAttribute;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Starts with an empty list, so getItemCount is 0 until setList or appen supplies items.
     */
    public HomeHotAdapter(Activity context ) {
        this.context = context;
        this.list = new ArrayList<>();

    }






    /**
     * Used for resources, Glide requests, toasts, and startActivityForResult calls to the login
     * screen.
     */
    private Activity context;
    /**
     * Owned by the adapter and filled only by copying elements from the callers' lists.
     */
    private  List<IndexHotProductBean> list;

    private BannerPagerAdapter2 mPagerAdapter;
    private ProductSkuDialog dialog;


    /**
     * The SKU response and its converted list, written by getProductSku and read by
     * showSucessPopup when it builds the dialog.
     */
    private ShoppingSkuAllVO shoppingSkuAllVO = null;
    private List<Sku> skuList = null;
    @Override
    public int getItemViewType(int position) {
            // Every position reports type 1, so each row is created and bound as a product card,
            // and isFullSpanType returns false for it.
            return  1;
    }
    /**
     * Appends to the current items and redraws the whole list; a null argument leaves everything
     * unchanged.
     */
    public void appen(List<IndexHotProductBean> list){
        if (list!=null){
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup. Full-span types take getSpanCount() columns
        // and every other type takes one, so a 2-column grid shows cards in pairs.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (isFullSpanType(adapter.getItemViewType(position)) ) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Type 0 is the only full-span type.
     */
    private boolean isFullSpanType(int itemType) {
        if (itemType==0){
           return  true;
        }
        return false;
    }

    /**
     * Chooses the header ViewPager's ratio. It is read in the header holder's constructor, so
     * setType affects only headers created afterwards.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the banner header layout; every other type inflates a product card.
        if (viewType == 0){
            View view = inflate(parent, R.layout.layout_viewpager_banner);
            return new  OneTypeHeaderVierHolder(view);
        }else {
            View view = inflate(parent, R.layout.adapter_home_hot);
            return new OneTypeViewHolder(view);
        }
    }
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Header holders are left unbound here; only non-zero types are cast to OneTypeViewHolder
      // and filled.
      if ( getItemViewType(position)!=0){
          setViewTwoType((OneTypeViewHolder)holder,position);
      }


    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Under StaggeredGridLayoutManager the span lookup does not apply, so full-span rows are
        // marked on their layout params when they attach; other kinds of layout params are left
        // alone.
        int positon = holder.getLayoutPosition();
        int itemViewType = getItemViewType(positon);
        if (isFullSpanType(itemViewType) ) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo;
        TextView tv_shopping_name, tv_price, tv_oringe_price;
        RelativeLayout li_one;
        private TextView tv_earn_price;
        RecyclerView recycler_tag;

        public OneTypeViewHolder(View view) {
            super(view);
            image_photo =  (ImageView) view.findViewById(R.id.image_photo);
            // The picture is a square of Constants.width_ban on each side, centred, with dp_10
            // side margins and a common_dp20 top margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width_ban, Constants.width_ban);
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                    context.getResources().getDimensionPixelOffset(R.dimen.common_dp20),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                    0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            image_photo.setLayoutParams(params);

            tv_shopping_name =  (TextView) view.findViewById(R.id.tv_shopping_name);
            tv_price =  (TextView) view.findViewById(R.id.tv_price);
            tv_oringe_price =  (TextView) view.findViewById(R.id.tv_oringe_price);
            tv_earn_price=(TextView) view.findViewById(R.id.tv_earn_price);
            li_one = (RelativeLayout)view.findViewById(R.id.li_one);
            // ORs in the strike-through flag, so the original price is crossed out while the paint
            // keeps its other flags.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            recycler_tag=(RecyclerView)view.findViewById(R.id.recycler_tag);
        }
    }
    public class OneTypeHeaderVierHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        ViewGroup indicators;
        public OneTypeHeaderVierHolder(View view) {
            super(view);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);

            RelativeLayout.LayoutParams params = null;
            // Types 0 to 4 use an 878/750 height ratio and the others use 340/750. With a
            // Constants.width of 1080, that gives 1264 px or 489 px, because integer division
            // drops the fraction.
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                params = new RelativeLayout.LayoutParams( Constants.width,
                        Constants.width * 878 / 750);
            } else {
                params = new RelativeLayout.LayoutParams( Constants.width,
                        Constants.width * 340 / 750);
            }
            viewPager.setLayoutParams(params);
            indicators = (ViewGroup) view.findViewById(
                    R.id.indicators);
            indicators = (ViewGroup) view.findViewById(R.id.indicators);

        }
    }

    /**
     * Clears first, so a null argument empties the list. Because the items are copied, later
     * changes to the caller's list do not reach the adapter.
     */
    public void setList(List<IndexHotProductBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }



    private void setViewTwoType(OneTypeViewHolder holder, int finalPostion1) {
        // The picture URL is relative and gets the host prefix. Without a URL the default logo is
        // shown.
        if (list.get(finalPostion1).getProductPicUrl()!=null){
            Glide.with(this.context.getApplicationContext()).load("http://mall.example"+list.get(finalPostion1).getProductPicUrl()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);

        } else {
            Glide.with(this.context.getApplicationContext()).load((String) null).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);
        }

        TagViewHelper.showTags(context, holder.recycler_tag, list.get(finalPostion1).getTagList(), 0);
        holder.tv_shopping_name.setText(list.get(finalPostion1).getProductName());
        // Both prices are formatted through the price string resource; the holder strikes through
        // the original price.
        holder.tv_price.setText(String.format(context.getString(R.string.price),list.get(finalPostion1).getPrice()));
        holder.tv_oringe_price.setText(String.format(context.getString(R.string.price),list.get(finalPostion1).getOriginPrice()));
        // The listener reads the list at the bound position when clicked, so it opens whichever
        // product sits there at click time.
        holder.li_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("productId",list.get(finalPostion1).getProductId());
                context.startActivity(intent);
            }
        });

            // The earnings label is hidden on every card.
            holder.tv_earn_price.setVisibility(View.GONE);

    }
    /**
     * Only a logged-in user triggers a request; anyone else is sent to LoginBase with request code
     * 0. The popup appears only when status is 0 and both the parsed VO and the converted skuList
     * are non-null. A missing status reads as -1 and counts as failure.
     */
    private void getProductSku(int type,String productId) {
        if (UserInfo.isLogin()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = RequestJaonUtils.getProductInfo(productId);
                ApiManager.getInstance().postTwo("getProductSku", "product", jsonObject, new BaseSubscriber() {

                    @Override
                    protected void onResult(JSONObject baseData) {

                        if (baseData != null) {
                            if (baseData.optInt("status", -1) == 0) {
                                Gson jsonParser = new Gson();
                                shoppingSkuAllVO = jsonParser.fromJson(baseData.optString("data"), ShoppingSkuAllVO.class);
                                if (shoppingSkuAllVO != null) {
                                    // skuList is shared with showSucessPopup, which hands it to
                                    // the dialog.
                                    skuList = SkuAllToSku.netSkuToLoaclSku(shoppingSkuAllVO);
                                    if (skuList != null) {
                                        showSucessPopup(type,productId);
                                    }
                                }


                            }


                        }


                    }


                });


            } catch (JSONException e) {

                e.printStackTrace();

            }

        } else {
            Intent intent = new Intent(context, LoginBase.class);
            context.startActivityForResult(intent, 0);
        }
    }
    /**
     * Delegates to getProductSku, which carries the type through to the dialog callback.
     */
    private void showSkuDialog(int type,String productId) {

        getProductSku(type,productId);
    }


    /**
     * Checks login again and falls back to LoginBase. A new dialog is built only when none exists
     * or the last one is hidden; a dialog that is still showing is shown again with its existing
     * data.
     */
    private void showSucessPopup(int type,String productId) {
        if (UserInfo.isLogin()) {
            if (dialog == null || !dialog.isShowing()) {
                dialog = new ProductSkuDialog(context);
                dialog.setData(skuList, new ProductSkuDialog.Callback() {
                    @Override
                    public void onAdded(Sku sku, int skuCount) {
                        // Joins the selected attribute values with trailing spaces. For example,
                        // values Red and XL with a count of 2 give "Red XL x2" inside the
                        // standard_select format.
                        String showmag = "";
                        for (SkuAttribute skuAttribute : sku.getAttributes()) {
                            showmag = showmag + skuAttribute.getValue() + " ";
                        }

                        EventBus.getDefault().post(String.format(context.getString(R.string.standard_select), showmag + "x" + skuCount));
                        // Type 0 sends the add-to-cart request; type 1, type 2 and any other value
                        // only dismiss the dialog.
                        if (type == 0) {
                            try {

                                ApiManager.getInstance().postThree("addProductToCart", "user", "cart", RequestJaonUtils.addProductToCart(sku.getSkuId(), productId, "" + skuCount),
                                        new BaseSubscriber() {
                                            @Override
                                            protected void onResult(JSONObject baseData) {
                                                if (baseData != null) {
                                                    // Success posts an UpdateTypeVO of type 3 and keeps
                                                    // the dialog open. Status 13 also keeps it open,
                                                    // while any other status, a null body, or a
                                                    // JSONException while building the request dismisses
                                                    // it.
                                                    if (baseData.optInt("status", -1) == 0) {
                                                        UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                                                        updateTypeVO.setType(3);
                                                        EventBus.getDefault().post(updateTypeVO);

                                                    } else {

                                                        if (baseData.optInt("status", -1) != 13) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                            } catch (JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        } else if (type == 1) {
                            dialog.dismiss();
                        } else if (type == 2) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }

                });
            }
            dialog.show();
        }else {
            Intent intent = new Intent(context, LoginBase.class);
            context.startActivityForResult(intent, 0);
        }


    }
    /**
     * Shows a toast on success, on error (with the throwable's message) and on cancel; the start
     * callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
