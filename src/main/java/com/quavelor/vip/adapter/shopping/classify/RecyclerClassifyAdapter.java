/*
 * Shows a grid of sub-categories for one parent category whose id is fixed at construction.
 * setList supplies the parent's name and its sub-categories and copies them into the adapter's own
 * list. Each bound cell shows a name and a picture. A tap starts ClassifyListActivity with the
 * parent id, the name, the tapped sub-category id and the whole list, so that screen also receives
 * the sibling sub-categories.
 */
package com.quavelor.vip.adapter.shopping.classify;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the sub-categories of one category. A tapped cell opens ClassifyListActivity on that
 * sub-category, with the category id, its name as title and all its sub-categories.
 */
public class RecyclerClassifyAdapter extends RecyclerView.Adapter<RecyclerClassifyAdapter.ClassifyViewHolder> {
    private Context context;
    /**
     * Parent category id, passed unchanged in every tap's intent.
     */
    private String bigID;
    /**
     * Name from the latest setList call; null until setList is called.
     */
    private String name;
    /**
     * Declared as ArrayList, which implements Serializable, so the Serializable cast for the
     * intent extra holds.
     */
    private ArrayList<LevelTypeSubVO> list = new ArrayList<>();

    public RecyclerClassifyAdapter(Context context, String bigID) {
        this.context = context;
        this.bigID = bigID;
    }

    /**
     * Sets the category name and its sub-categories; a null list shows an empty grid.
     */
    public void setList(String name, List<LevelTypeSubVO> list) {
        this.name = name;
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_adapter_classify_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getCategoryName());
        // The picture path is appended to a fixed host prefix without a null check; the default
        // logo is both placeholder and error image.
        Glide.with(context.getApplicationContext()).load("http://img.example" + list.get(position).getCategoryPicUrl())
                .placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);
        // The listener is set on the re view rather than on itemView, so only taps inside that
        // view open the list.
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassifyListActivity.class);
                intent.putExtra("bigID", bigID);
                intent.putExtra("title", name);
                intent.putExtra("categoryId", list.get(position).getCategoryId());
                // The whole sub-category list goes as one extra; its elements must be serializable
                // too, or sending the intent fails.
                intent.putExtra("list", (Serializable) list);
                context.startActivity(intent);
            }
        });
    }

    static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        View re;
        ImageView image_photo;
        TextView tv_name;

        ClassifyViewHolder(View view) {
            super(view);
            re = view.findViewById(R.id.re);
            image_photo = view.findViewById(R.id.image_photo);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
