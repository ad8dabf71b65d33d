/*
 * Shows a list of topic images, each scaled to a fixed 690:116 shape, and routes a tap on an image
 * to another screen after posting an analytics event. Beans arrive through setList, which replaces
 * the contents, or appen, which adds to the end. onBindViewHolder hands each bean to
 * setSecondImage, which loads the picture and installs or removes the click handler. The product,
 * special and url screens opened from here also receive eventUpdate and eventUpdateId extras that
 * name this source and the topic.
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
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.index.TopicSecondBean;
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

public class SecondImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TopicSecondBean> list;
    /**
     * Used for resources, image loading and starting activities.
     */
    private Activity context;

    public SecondImageAdapter(Activity activity) {
        this.context = activity;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * The holder sizes its image once, when it is created, so every recycled row keeps the same
     * dimensions.
     */
    public class OneTypeHeaderVierHolder extends RecyclerView.ViewHolder {
        private ImageView image_one;

        public OneTypeHeaderVierHolder(View itemView) {
            super(itemView);
            image_one = (ImageView) itemView.findViewById(R.id.image_two);
            // Width is Constants.width minus common_dp20, and height is that width times 116/690
            // in integer arithmetic; for example, a width of 1040 px gives 120640/690 = 174 px.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20), (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp20)) * 116 / 690);
            // A dp_10 top margin spaces each image from the one above it.
            params1.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0);
            image_one.setLayoutParams(params1);
        }
    }

    private void setSecondImage(ImageView imageView, final TopicSecondBean topicSecondBean) {
        // With a null or empty picUrl, the default image is shown and any earlier click listener
        // is cleared.
        if (topicSecondBean.getPicUrl() != null && !topicSecondBean.getPicUrl().equals("")) {
            ImageLoader.loadImage(context.getApplicationContext(), "http://cdn.example" + topicSecondBean.getPicUrl(),
                    R.mipmap.ic_default_logo_two, R.mipmap.ic_default_logo_two, false, imageView);
            // The listener captures this bean, so a rebound view gets a new listener for its new
            // bean.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty jumpId ends the tap silently, with no analytics event and no
                    // navigation.
                    if (UrlUtils.isEmptyString(topicSecondBean.getJumpId())) {
                        return;
                    }
                    topicSecondBean.getJumpId();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("topicId", topicSecondBean.getTopicId());
                        jsonObject.put("title", topicSecondBean.getTitle());
                        // This uses the three-argument form with null in the middle slot, unlike
                        // the two-argument call used elsewhere for navigation clicks.
                        PostBuriedDataPoint.postBuriedPoint("click_s_adver", null, jsonObject);
                    } catch (Exception e) {
                        // The original exception is wrapped in a new one carrying a fixed prefix
                        // plus its message, so its stack trace is not the one reported.
                        CrashReport.postCatchedException(new Exception("次专题广告点击-->" + e.getMessage()));
                    }
                    // Branches "1", "2" and "3" add the eventUpdate pair so the opened screen can
                    // attribute the visit to this topic; the fallback at the end does not receive
                    // it.
                    if ("1".equals(topicSecondBean.getJumpType())) {
                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                        intent.putExtra("productId", topicSecondBean.getJumpId());
                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                        intent.putExtra("eventUpdateId", topicSecondBean.getTopicId());
                        context.startActivity(intent);
                    } else if ("2".equals(topicSecondBean.getJumpType())) {
                        Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                        intent.putExtra("activeId", topicSecondBean.getJumpId());
                        // specialType is 4 when jumpId is non-empty and 0 otherwise.
                        if (topicSecondBean.getJumpId() != null){
                            if (!topicSecondBean.getJumpId().equals("")){
                                intent.putExtra("specialType", 4);
                            }else {
                                intent.putExtra("specialType", 0);
                            }
                        }else {
                            intent.putExtra("specialType", 0);
                        }
                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                        intent.putExtra("eventUpdateId", topicSecondBean.getTopicId());
                        intent.putExtra("activeName", topicSecondBean.getTitle());
                        context.startActivity(intent);
                    } else if ("3".equals(topicSecondBean.getJumpType())){
                        Intent intent = new Intent(context, AboutQuavelorActivity.class);
                        intent.putExtra("type", 7);
                        intent.putExtra("url", topicSecondBean.getJumpId());
                        intent.putExtra("eventUpdate", "app_topic_banner_into");
                        intent.putExtra("eventUpdateId", topicSecondBean.getTopicId());
                        context.startActivity(intent);
                    } else {
                        // Any other jumpType, including null, is passed on with both jump ids and
                        // without the eventUpdate extras.
                        JumpActivityUtils.jumpActivity(context, topicSecondBean.getJumpType(), topicSecondBean.getJumpId(), topicSecondBean.getJumpSecondId());
                    }
                }
            });
        } else {
            // Clearing the Glide target cancels any load still pending for a recycled view, so it
            // cannot overwrite the default image set next.
            Glide.with(context.getApplicationContext()).clear(imageView);
            imageView.setImageResource(R.mipmap.ic_default_logo_two);
            // Removes a listener left by an earlier bean bound to this recycled view.
            imageView.setOnClickListener(null);
        }
    }


    /**
     * Adds to the end without clearing; a null argument is ignored and triggers no refresh.
     */
    public void appen(List<TopicSecondBean> bean) {
        if (bean != null) {
            list.addAll(bean);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OneTypeHeaderVierHolder oneTypeHeaderVierHolder = (OneTypeHeaderVierHolder) holder;
        // The cast holds because onCreateViewHolder creates only this holder type.
        setSecondImage(oneTypeHeaderVierHolder.image_one, list.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_second_image);
        return new OneTypeHeaderVierHolder(view);
    }

    /**
     * Replaces the contents by copying the caller's entries; null leaves the list empty, and the
     * view is refreshed in both cases.
     */
    public void setList(List<TopicSecondBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
