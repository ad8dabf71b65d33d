/*
 * Shows a list of help questions, one title per row, and tapping a row starts
 * AboutQuavelorActivity for that question. Rows are either appended with appen or swapped
 * wholesale with setList. Each change redraws the whole list through notifyDataSetChanged.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.HelpHotQuestionsVO;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists hot help questions. Tapping a row opens AboutQuavelorActivity for that question.
 */
public class HelpHotQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. The list starts empty and grows through appen. After setList it is the
     * caller's own list object, so changes the caller makes to it show up when rows are next
     * bound.
     */
    private List<HelpHotQuestionsVO> list;
    /**
     * Activity used to launch the detail screen when a row is tapped.
     */
    private Activity context;

    public HelpHotQuestionsAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Adds the batch after the current rows, so repeated calls build up a paged list. aList must
     * not be null, because addAll is called on it directly.
     */
    public void appen(List<HelpHotQuestionsVO> aList) {
        list.addAll(aList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HelpQuestionsVierHolder  cateHolder = (HelpQuestionsVierHolder) holder;
        // The title bound here is also sent as the "title" extra when the row is tapped.
        cateHolder.tv_question.setText(list.get(position).getContentTitle());

        cateHolder.re_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the item at the index captured when this row was bound.
                Intent intent = new Intent(context,AboutQuavelorActivity.class);
                // The question's content id is sent under the "productId" key, together with type
                // 4 and its title. These extras are all AboutQuavelorActivity receives.
                intent.putExtra("productId",list.get(position).getContentId());
                intent.putExtra("type",4);
                intent.putExtra("title",list.get(position).getContentTitle());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_help_hot_questions);
        RecyclerView.ViewHolder viewHolder = new HelpQuestionsVierHolder(view);
        return viewHolder;
    }

    public class HelpQuestionsVierHolder extends RecyclerView.ViewHolder {
        TextView tv_question;
        RelativeLayout re_one;

        public HelpQuestionsVierHolder(View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            re_one = itemView.findViewById(R.id.re_one);
        }
    }


    /**
     * Keeps the given list itself rather than a copy. It must not be null, since getItemCount
     * reads its size.
     */
    public void setList(List<HelpHotQuestionsVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
