/*
 * Feeds a RecyclerView with the message-box kinds held in its own list, which setList replaces
 * wholesale before a full redraw. Each bound row shows the kind's title, an unread badge hidden at
 * zero and an icon loaded with Glide. Its click listener picks the screen to open from the kind's
 * type string. Only the fallback branch adds extras, so the generic list screen learns from them
 * which kind to load.
 */
package com.quavelor.vip.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.MessageBoxVO;
import com.quavelor.vip.ui.my.ActiveMessageBase;
import com.quavelor.vip.ui.my.LetterMessageBase;
import com.quavelor.vip.ui.my.LogisticalMessageBase;
import com.quavelor.vip.ui.my.OrderMessageBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Message box rows: one per message kind, with its icon, title and unread count. A tapped row
 * opens the list of its kind: "activity" the activity messages, "express" the logistics
 * messages, "letter" the private letters, and any other type the paged list of that type.
 */
public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MessageViewHolder> {
    private Activity context;
    /**
     * Owned list: setList copies into it instead of keeping the caller's list, so later changes to
     * that list reach the adapter only through another setList call.
     */
    private List<MessageBoxVO> list = new ArrayList<>();

    public MyMessageAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given kinds.
     */
    public void setList(List<MessageBoxVO> list) {
        // Clearing first makes setList a full replacement; a null argument throws at addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final MessageBoxVO vo = list.get(position);
        holder.tv_title.setText(vo.getTitle());
        // A count of zero or less hides the badge with GONE so it takes no space; both branches
        // set visibility because holders are reused.
        if (vo.getUnReadCount() > 0) {
            holder.tv_count.setText(String.valueOf(vo.getUnReadCount()));
            holder.tv_count.setVisibility(View.VISIBLE);
        } else {
            holder.tv_count.setVisibility(View.GONE);
        }
        // A null or empty icon path skips the network load and sets the default icon directly.
        // Otherwise the path is appended to a fixed host prefix, and the same default icon serves
        // as placeholder and error image.
        if (vo.getIcon() != null && !vo.getIcon().equals("")) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than the activity's.
            Glide.with(context.getApplicationContext()).load("http://images.shop.example" + vo.getIcon())
                    .placeholder(R.mipmap.ic_my_message).error(R.mipmap.ic_my_message).into(holder.image_icon);
        } else {
            holder.image_icon.setImageResource(R.mipmap.ic_my_message);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // With the constant on the left, a null type does not throw; it falls through to
                // the generic list screen.
                if ("activity".equals(vo.getType())) {
                    intent = new Intent(context, ActiveMessageBase.class);
                } else if ("express".equals(vo.getType())) {
                    intent = new Intent(context, LogisticalMessageBase.class);
                } else if ("letter".equals(vo.getType())) {
                    intent = new Intent(context, LetterMessageBase.class);
                } else {
                    // Any type not matched above opens the paged list. Type, icon and title are
                    // passed along so that screen can load and label that kind.
                    intent = new Intent(context, OrderMessageBase.class);
                    intent.putExtra("type", vo.getType());
                    intent.putExtra("icon", vo.getIcon());
                    intent.putExtra("title", vo.getTitle());
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the three views, looked up once per inflated row, so binding does not search the
     * layout again.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView image_icon;
        TextView tv_title;
        TextView tv_count;

        MessageViewHolder(View view) {
            super(view);
            image_icon = view.findViewById(R.id.image_icon);
            tv_title = view.findViewById(R.id.tv_title);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }
}
