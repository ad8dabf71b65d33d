/*
 * Shows up to eight navigation entries, each an icon loaded with Glide above a coloured title. A
 * tap posts an analytics event and then opens a screen chosen from the entry's jumpType. setList
 * fills the adapter's own list, and onBindViewHolder draws each entry and attaches its click
 * listener, which calls navigationJump. The Activity passed to the constructor is used both to
 * read dimensions and to start activities, so it must stay usable while taps can still arrive.
 */
package com.quavelor.vip.ui.main.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.index.NavigationBean;
import com.quavelor.vip.data_manager.network.PostBuriedDataPoint;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources and as the caller of startActivity, so it must be an Activity and not
     * just any Context.
     */
    private Activity context;
    /**
     * Owned by the adapter and never null; its contents change only through setList, which copies
     * the caller's entries into it.
     */
    private List<NavigationBean> list;

    public NavigationAdapter(Activity activity) {
        this.context = activity;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.view_item_navigation);
        // Every view type gets this holder, so the cast in onBindViewHolder always holds.
        return new HomePageImageViewHolder(view);
    }

    /**
     * Sends the click event first and then routes on jumpType, comparing with the string on the
     * left so that a null jumpType falls through to the last branch without a
     * NullPointerException.
     */
    private void navigationJump(NavigationBean navigationBean) {
        // Any failure while building or posting the event goes to the crash reporter and is
        // swallowed, so navigation still happens.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicId", navigationBean.getTopicId());
            jsonObject.put("title", navigationBean.getTitle());
            PostBuriedDataPoint.postBuriedPoint("click_category_icon", jsonObject);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // jumpType "1" passes jumpId as the productId extra.
        if ("1".equals(navigationBean.getJumpType())) {
            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
            intent.putExtra("productId", navigationBean.getJumpId());
            context.startActivity(intent);
        } else if ("2".equals(navigationBean.getJumpType())) {
            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
            intent.putExtra("activeId", navigationBean.getJumpId());
            // specialType is 4 only when jumpId is non-null and non-empty; a null or "" jumpId
            // sends 0.
            if (navigationBean.getJumpId() != null) {
                if (!navigationBean.getJumpId().equals("")) {
                    intent.putExtra("specialType", 4);
                } else {
                    intent.putExtra("specialType", 0);
                }
            } else {
                intent.putExtra("specialType", 0);
            }
            intent.putExtra("activeName", navigationBean.getTitle());
            context.startActivity(intent);
        } else if ("2".equals(navigationBean.getJumpType())) {
            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
            intent.putExtra("activeId", navigationBean.getJumpId());
            if (navigationBean.getJumpId() != null) {
                if (!navigationBean.getJumpId().equals("")) {
                    intent.putExtra("specialType", 4);
                } else {
                    intent.putExtra("specialType", 0);
                }
            } else {
                intent.putExtra("specialType", 0);
            }
            intent.putExtra("activeName", navigationBean.getTitle());
            context.startActivity(intent);
        } else if ("3".equals(navigationBean.getJumpType())) {
            // jumpType "3" opens this screen in mode 7 and passes jumpId as the url extra, not as
            // an id.
            Intent intent = new Intent(context, AboutQuavelorActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("url", navigationBean.getJumpId());
            context.startActivity(intent);
        } else {
            // Every other jumpType, including null, is handed on with both jump ids.
            JumpActivityUtils.jumpActivity(context, navigationBean.getJumpType(), navigationBean.getJumpId(), navigationBean.getJumpSecondId());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder builds only this holder type. picUrl is
        // appended to a fixed host prefix, so it must be a path; the default logo shows while
        // loading and on failure.
        HomePageImageViewHolder holder1 = (HomePageImageViewHolder) holder;
        ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext())
                .load("http://cdn.example" + list.get(position).getPicUrl()).placeholder(R.mipmap.ic_default_logo_one))
                .error(R.mipmap.ic_default_logo_one)).into(holder1.image);
        holder1.tv.setText(list.get(position).getTitle());
        // A non-empty nameColor must be a string Color.parseColor accepts, such as "#FF0000", or
        // parseColor throws; an empty one falls back to grey #999999.
        if (!UrlUtils.isEmptyString(list.get(position).getNameColor())) {
            holder1.tv.setTextColor(Color.parseColor(list.get(position).getNameColor()));
        } else {
            holder1.tv.setTextColor(Color.parseColor("#999999"));
        }

        // Every label gets a dp_4 top margin, and positions 0 to 3 also get a common_dp8 bottom
        // margin when more than four items are shown.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With 6 items, positions 0-3 get the bottom margin and 4-5 do not; with 3 items, no
        // position gets one, because the count is 4 or fewer.
        if (position > 3) {
            layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), 0, 0);
        } else {
            if (getItemCount() <= 4) {
                layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), 0, 0);
            } else {
                layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), 0, context.getResources().getDimensionPixelOffset(R.dimen.common_dp8));
            }
        }
        holder1.tv.setLayoutParams(layoutParams);
        // The listener reads the list at the position captured at bind time, so the list must not
        // change without a rebind, which setList provides through notifyDataSetChanged.
        holder1.li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationJump(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at 8: with 12 entries only the first 8 are bound, although the list keeps
        // all 12.
        return list.size() <= 8 ? list.size() : 8;
    }

    /**
     * Replaces the contents rather than appending; null just empties the list. The caller's list
     * is not kept, so changing it later has no effect here.
     */
    public void setList(List<NavigationBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    private class HomePageImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView tv;
        private LinearLayout li;

        public HomePageImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            tv = (TextView) itemView.findViewById(R.id.tv);
            li = (LinearLayout) itemView.findViewById(R.id.li);
            // Forces the icon to a centred common_dp45 square, overriding whatever size the item
            // layout declares.
            int offset = context.getResources().getDimensionPixelOffset(R.dimen.common_dp45);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(offset,
                    offset);
            params.gravity = Gravity.CENTER;
            image.setLayoutParams(params);
        }
    }
}
