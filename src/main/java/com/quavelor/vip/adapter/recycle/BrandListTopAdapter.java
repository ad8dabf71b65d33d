/*
 * Shows brand banner images, each nearly the full screen width, and opens ChoicenessListBase with
 * the brand's id when one is tapped. The list is the constructor's reference and is read by
 * position on each bind.
 */
package com.quavelor.vip.adapter.recycle;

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
import com.quavelor.vip.commont.beans.brand_house.BannerListVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.ChoicenessListBase;

import java.util.List;

public class BrandListTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<BannerListVO> list;

    public BrandListTopAdapter(Activity context, List<BannerListVO> list) {
        this.context = context;
        // The caller's list object is held directly, so its size at bind time drives getItemCount.
        this.list = list;
    }

    private View inflate(ViewGroup viewGroup, int layout) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        BrandListTopViewHolder holder = (BrandListTopViewHolder) viewHolder;
        // Each banner is the screen width less 50dp and fills the parent's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.common_dp50), LinearLayout.LayoutParams.MATCH_PARENT);
        // Every banner gets a 15dp left margin and only the last also gets a 15dp right margin;
        // with three banners, position 2 is the one padded on both sides.
        if (list.size() - 1 == i)
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0);
        else
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), 0, 0, 0);
        holder.image_photo.setLayoutParams(params);
        // Uses a different host prefix from the other adapters and sets no placeholder or error
        // image, so the view keeps whatever it showed before until the load finishes.
        Glide.with(context.getApplicationContext()).load("http://img.shop.example" + list.get(i).getBrandPicUrl()).into(holder.image_photo);
        holder.image_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChoicenessListBase.class);
                // Sends the brand id of the position passed to this bind.
                intent.putExtra("brandId", list.get(i).getBrandId());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflate(viewGroup, R.layout.adapter_brand_list_top);
        return new BrandListTopViewHolder(view);
    }

    class BrandListTopViewHolder extends RecyclerView.ViewHolder {
        ImageView image_photo;

        public BrandListTopViewHolder(View itemView) {
            super(itemView);
            image_photo = itemView.findViewById(R.id.image_photo);
        }
    }

}
