/*
 * Shows a category's sub-categories as a fixed number of tiles with a trailing "全部" (all) tile,
 * and starts ClassifyListActivity when a tile is tapped. getItemCount and getItemViewType work
 * from the same size thresholds. With seven or more sub-categories, positions 0–6 are categories
 * and position 7 is "all". With three to six, positions 0–2 are categories and position 3 is
 * "all". Every tile passes the parent id, the title and the whole sub-category list, and a
 * category tile also passes its own id.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;

import java.io.Serializable;
import java.util.List;

public class AdapterClassifyCenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LevelTypeSubVO> sub;
    private String bigID;
    private String title;

    public AdapterClassifyCenter(Context context,String bigID,String title, List<LevelTypeSubVO> sub) {
        this.context = context;
        this.bigID = bigID;
        this.title = title;
        this.sub = sub;
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        // Inflated with no parent, so the root view's XML layout attributes are not applied; the
        // holder sets sizes on the child views itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, null, false);
    }

    // Eight cells (seven categories plus "all") or four (three plus "all"); nothing for two or fewer.
    @Override
    public int getItemCount() {
        return sub.size() >= 7 ? 8 : sub.size() > 2 && sub.size() < 7 ? 4 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, ten sub-categories give eight tiles and only position 7 is type 1, while
        // five sub-categories give four tiles with position 3 as "all", so the fourth and fifth
        // entries are not shown.
        if (sub.size() >= 7) {
            if (position > 6)
                return 1;
            else
                return 0;
        } else if (sub.size() > 2 && sub.size() < 7) {
            if (position == 3)
                return 1;
            else
                return 0;
        }
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Both view types share one layout and one holder class, so the "all" tile resets the
        // image size and scale type on a holder that may have held a category image.
        if (getItemViewType(i) == 1) {
            CenterViewHolder holder = (CenterViewHolder) viewHolder;
            holder.tv_name.setText("全部");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width / 4 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp30), Constants.width / 4 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp30));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.image_photo.setLayoutParams(layoutParams);
            holder.image_photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image_photo.setImageResource(R.mipmap.ic_quavelor_classify_all);
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClassifyListActivity.class);
                    intent.putExtra("bigID",bigID);
                    intent.putExtra("title",title);
                    // The cast only succeeds if the list given to the constructor implements
                    // Serializable; the "all" tile sends no categoryId.
                    intent.putExtra("list", (Serializable) sub);
                    context.startActivity(intent);
                }
            });
        } else {
            CenterViewHolder holder = (CenterViewHolder) viewHolder;
            holder.tv_name.setText(sub.get(i).getCategoryName());
            // A missing picture path cancels any pending Glide load on this recycled view before
            // setting the default logo, so an older request cannot later fill it with another
            // category's image.
            if (sub.get(i).getCategoryPicUrl() != null) {
                Glide.with(context.getApplicationContext()).load("http://img.example" + sub.get(i).getCategoryPicUrl()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);
            } else {
                Glide.with(context.getApplicationContext()).clear(holder.image_photo);
                holder.image_photo.setImageResource(R.mipmap.ic_default_logo_one);
            }
            holder.re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ClassifyListActivity.class);
                    intent.putExtra("bigID",bigID);
                    intent.putExtra("title",title);
                    // Uses the position passed to this bind to choose which category id is sent.
                    intent.putExtra("categoryId", sub.get(i).getCategoryId());
                    intent.putExtra("list", (Serializable) sub);
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflate(viewGroup, R.layout.adapter_adapter_classify_center);
        return new CenterViewHolder(view);
    }

    private class CenterViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_photo;
        private TextView tv_name;
        private RelativeLayout re;


        public CenterViewHolder(View itemView) {
            super(itemView);
            image_photo = itemView.findViewById(R.id.image_photo);
            re = itemView.findViewById(R.id.re);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The image is a square of a quarter of the screen width less 30dp; e.g. with width
            // 1080 and a 60 px offset it is 270 - 60 = 210 px. This constructor reads the outer
            // adapter's context.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constants.width / 4 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp30), Constants.width / 4 - context.getResources().getDimensionPixelOffset(R.dimen.common_dp30));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            image_photo.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.image_photo);
            // The name is centred horizontally below the image with a 15dp gap.
            layoutParams1.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0);
            tv_name.setLayoutParams(layoutParams1);
        }
    }
}
