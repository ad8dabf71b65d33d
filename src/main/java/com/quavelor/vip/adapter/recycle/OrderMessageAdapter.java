/*
 * Lists order messages in a RecyclerView, each row showing an ActiveMessageVO's content and
 * release time next to one shared icon. Rows arrive either through setList, which replaces the
 * contents and sets the icon path, or through appen, which adds to the end. Both request a full
 * rebind. The span hooks make each row take a whole line under a grid or staggered-grid layout
 * manager, because this adapter does not override getItemViewType, which returns 0 by default.
 */
package com.quavelor.vip.adapter.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.message.ActiveMessageVO;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    private Context context;
    /**
     * Created empty in the constructor and only ever cleared or extended, never replaced, so
     * getItemCount never sees null.
     */
    private List<ActiveMessageVO> list  ;
    /**
     * Image path shared by every row. It is set only through setList and may be null.
     */
    private String icon ;



    private View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public OrderMessageAdapter(Context context ) {
        this.context = context  ;
         this.list = new ArrayList<> ()   ;
    }

    /**
     * A null argument is ignored without a refresh. Otherwise the new items go after the existing
     * ones.
     */
    public void appen(List<ActiveMessageVO> messageVOList){
        if (messageVOList!=null){
            list.addAll(messageVOList) ;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }




    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Only a GridLayoutManager present at attach time gets the lookup. A manager set
        // afterwards keeps its own span sizes.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Full-span items take all columns, e.g. 3 of 3 in a three-column grid. Any
                    // other type would take one column.
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so the full-span flag is set on each holder's
        // layout params when it reaches the window.
        int itemType = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(itemType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            ActiveMessageVierHolder vier = (ActiveMessageVierHolder)holder;
        vier.tv_order_content.setText(list.get(position).getContent());
        vier.tv_order_time.setText(list.get(position).getReleaseTime());

        // With a null or empty icon no load is started, and the image view keeps whatever it
        // showed before.
        if (icon!=null && !icon.equals("")){
            Glide.with(context.getApplicationContext())
                    .load("http://images.shop.example"+icon)
                    .into(vier.image_photo);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_order_message);
        return new OrderMessageAdapter.ActiveMessageVierHolder(view);

    }



    /**
     * The icon is replaced even when list is null, in which case the current rows stay.
     */
    public void setList(List<ActiveMessageVO> list  , String url ) {
        if (list!=null){
            this.list.clear();
            this.list.addAll(list);
        }
        this.icon = url ;
        notifyDataSetChanged();

    }

    /**
     * Only view type 0 counts as full span. The default getItemViewType returns 0 for every
     * position, so all rows qualify.
     */
    private boolean isFullSpanType(int viewType) {
        if (viewType == 0) {
            return true;
        } else {
            return false;
        }
    }
    public class ActiveMessageVierHolder extends RecyclerView.ViewHolder {

        ImageView image_photo;
        TextView tv_order_content ;
        TextView tv_order_time ;

        public ActiveMessageVierHolder(View v) {
            super(v);
            image_photo = v.findViewById(R.id.image_photo);

            tv_order_content = v.findViewById(R.id.tv_order_content);
            tv_order_time = v.findViewById(R.id.tv_order_time);

        }

    }
}
