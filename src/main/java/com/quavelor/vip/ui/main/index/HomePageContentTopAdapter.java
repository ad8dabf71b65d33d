/*
 * Shows one row per OptimizationProductInfo: a wide banner image, a small oval marker under it,
 * and a horizontal strip of that entry's products. setShoppingTimeVOs replaces the adapter's own
 * list and redraws. onBindViewHolder sizes and loads the banner, decides whether the marker shows,
 * and hands the product list to a fresh HomePageContentAdapter. Tapping the banner goes through
 * offshoreJump, which posts an analytics point and then opens a screen chosen by the entry's jump
 * type. The Activity given to the constructor supplies resources and starts every target screen.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.index.OptimizationProductInfo;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.kymjs.themvp.dialog.ImageLoader;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomePageContentTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as an Activity because it both resolves dimensions in the view holder and calls
     * startActivity for each jump.
     */
    private Activity context;
    /**
     * Owned by the adapter and never null; callers' elements are copied into it rather than the
     * caller's list being kept.
     */
    private List<OptimizationProductInfo> list;

    /**
     * attachToRoot is false because RecyclerView adds the item view itself; passing parent still
     * lets the layout's LayoutParams resolve.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }


    /**
     * All three child views are sized once when the holder is created, so rebinding never resizes
     * them.
     */
    private class HomePagePartOneViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_part_three_one_inner;
        private RecyclerView recycle_part_three_one_inner;
        private View view_voal;

        public HomePagePartOneViewHolder(View view) {
            super(view);
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp20);
            image_part_three_one_inner = (ImageView) view.findViewById(R.id.image_part_three_one_inner);
            view_voal = view.findViewById(R.id.view_voal);
            // The banner fills the screen width minus common_dp20 and keeps a 1035:518 ratio using
            // integer division; e.g. a width of 1080 and a 60 px margin give 1020 wide by
            // 1020*518/1035 = 510 high.
            image_part_three_one_inner.setLayoutParams(new LinearLayout.LayoutParams(Constants.width - margin, (Constants.width - margin) * 518 / 1035));
            recycle_part_three_one_inner = (RecyclerView) view.findViewById(R.id.recycle_part_three_one_inner);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.common_dp8), context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
            // Left margin is a third of the padded width, less dp_4, halved, then less dp_4 again;
            // with width 1080, common_dp20 at 60 px and dp_4 at 12 px this gives ((1020/3 - 12)/2)
            // - 12 = 152.
            params.leftMargin=((Constants.width-context.getResources().getDimensionPixelOffset(R.dimen.common_dp20))/3-context.getResources().getDimensionPixelOffset(R.dimen.dp_4))/2-context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            // A negative top margin equal to the marker's own height pulls it up over the bottom
            // edge of the view above it.
            params.topMargin = -context.getResources().getDimensionPixelOffset(R.dimen.common_dp8);
            view_voal.setLayoutParams(params);
        }
    }


    /**
     * Null input leaves the adapter empty; notifyDataSetChanged redraws every row because no
     * per-item diff is computed.
     */
    public void setShoppingTimeVOs(List<OptimizationProductInfo> timeVOs) {
        list.clear();
        if (timeVOs != null) {
            list.addAll(timeVOs);
        }
        notifyDataSetChanged();
    }

    public HomePageContentTopAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one layout and holder type exist, so viewType is ignored.
        View view = inflate(parent, R.layout.adapter_home_content_top_commont);
        return new HomePagePartOneViewHolder(view);
    }

    /**
     * Items with an empty jump id do nothing when tapped. Each branch posts its analytics point in
     * its own try block, so a failure there is only reported to CrashReport and the navigation
     * still runs.
     */
    private void offshoreJump(OptimizationProductInfo bean) {
        if (UrlUtils.isEmptyString(bean.getJumpId())) {
            return;
        }
        if ("1".equals(bean.getJumpType())) {
            try {
                JSONObject json = new JSONObject();
                json.put("productId", bean.getJumpId());
                PostBuriedDataPoint.postBuriedPoint("click_brand_goods", null, json);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("品牌商品点击-->" + e.getMessage()));
            }
            // Jump type 1 opens product details, passing the jump id as productId.
            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
            intent.putExtra("productId", bean.getJumpId());
            context.startActivity(intent);
        } else if ("2".equals(bean.getJumpType())) {
            try {
                JSONObject json = new JSONObject();
                json.put("topicId", bean.getTopicId());
                json.put("title", bean.getTitle());
                PostBuriedDataPoint.postBuriedPoint("click_brand_adver", null, json);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("点击品牌广告-->" + e.getMessage()));
            }
            // Jump type 2 opens the special-shopping screen with the jump id as activeId and the
            // title as activeName.
            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
            intent.putExtra("activeId", bean.getJumpId());
            // specialType is 4 for a non-null, non-empty jump id and 0 otherwise.
            if (bean.getJumpId() != null) {
                if (!bean.getJumpId().equals("")) {
                    intent.putExtra("specialType", 4);
                } else {
                    intent.putExtra("specialType", 0);
                }
            } else {
                intent.putExtra("specialType", 0);
            }
            intent.putExtra("activeName", bean.getTitle());
            context.startActivity(intent);
        } else if ("3".equals(bean.getJumpType())) {
            try {
                JSONObject json = new JSONObject();
                json.put("topicId", bean.getTopicId());
                json.put("title", bean.getTitle());
                PostBuriedDataPoint.postBuriedPoint("click_brand_adver", null, json);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("点击品牌广告-->" + e.getMessage()));
            }
            // Jump type 3 opens AboutQuavelorActivity with type 7 and the jump id passed as its
            // url.
            Intent intent = new Intent(context, AboutQuavelorActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("url", bean.getJumpId());
            context.startActivity(intent);
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("productId", bean.getJumpId());
                PostBuriedDataPoint.postBuriedPoint("click_brand_goods", null, json);
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("品牌商品点击-->" + e.getMessage()));
            }
            // Any other jump type, including null, goes to JumpActivityUtils together with the
            // secondary jump id.
            JumpActivityUtils.jumpActivity(context, bean.getJumpType(), bean.getJumpId(), bean.getJumpSecondId());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HomePagePartOneViewHolder itemHolder = (HomePagePartOneViewHolder) holder;
        // A picture url makes the banner visible and loads it with the default logo as both
        // placeholder and error image; the relative url is appended to a fixed media host.
        if (!UrlUtils.isEmptyString(list.get(position).getPicUrl())) {
            itemHolder.image_part_three_one_inner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context.getApplicationContext(), "http://media.example" + list.get(position).getPicUrl(), R.mipmap.ic_default_logo_two, R.mipmap.ic_default_logo_two, false, itemHolder.image_part_three_one_inner);
            itemHolder.image_part_three_one_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the list at the bound position when it is tapped.
                    offshoreJump(list.get(position));
                }
            });
        } else {
            itemHolder.image_part_three_one_inner.setVisibility(View.GONE);
        }

        // The marker shows only when the product list is non-null, non-empty and a picture url
        // exists; e.g. three products with no picture url still hide it.
        if (list.get(position).getProductList() != null) {
            if (list.get(position).getProductList().size() == 0) {
                itemHolder.view_voal.setVisibility(View.GONE);
            } else {
                if (UrlUtils.isEmptyString(list.get(position).getPicUrl())) {
                    itemHolder.view_voal.setVisibility(View.GONE);
                } else {
                    itemHolder.view_voal.setVisibility(View.VISIBLE);
                }
            }
        } else {
            itemHolder.view_voal.setVisibility(View.GONE);
        }
        // Each bind builds a new horizontal layout manager and a new inner adapter, then feeds it
        // this entry's product list, which may be null.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemHolder.recycle_part_three_one_inner.setLayoutManager(manager);
        HomePageContentAdapter partOneInnerAdapter = new HomePageContentAdapter(context);
        itemHolder.recycle_part_three_one_inner.setAdapter(partOneInnerAdapter);
        partOneInnerAdapter.setShoppingTimeVOs(list.get(position).getProductList());
    }
}
