/*
 * Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe), whose
 * served build extends the old support RecyclerView; this one extends androidx's. As in the real
 * library, the adapter is wrapped so that each row that has menu buttons sits in a row view with
 * its right-menu buttons beside it: here a HorizontalScrollView, so swiping left shows them. Left
 * menus are not shown. Menu and row taps go to the listeners.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Every menu tap hands the listener a new SwipeMenuBridge whose direction is fixed at -1 (right),
 * because this stub builds only right menus; the library also reports 1 for a button of a left
 * menu.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private SwipeItemClickListener itemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeAdapterWrapper(adapter));
    }

    /** Passes everything to the app's adapter and wraps the rows it creates. */
    private class SwipeAdapterWrapper extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        SwipeAdapterWrapper(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from, to);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            View content = holder.itemView;
            if (itemClickListener != null) {
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.onCreateMenu(left, right, viewType);
            }
            if (right.items.isEmpty()) {
                return holder;
            }
            Context context = parent.getContext();
            final HorizontalScrollView row = new HorizontalScrollView(context);
            row.setHorizontalScrollBarEnabled(false);
            LinearLayout line = new LinearLayout(context);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams params = content.getLayoutParams();
            line.addView(content, new LinearLayout.LayoutParams(
                    width > 0 ? width : getResources().getDisplayMetrics().widthPixels,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < right.items.size(); i++) {
                SwipeMenuItem item = right.items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(item.backgroundColor);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onItemClick(
                                    new SwipeMenuBridge(row, -1, holder.getAdapterPosition(), index));
                        }
                    }
                });
                line.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            row.addView(line);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The app's holder is kept, with the row as its view, so its positions stay right.
            try {
                Field itemView = ViewHolder.class.getDeclaredField("itemView");
                itemView.setAccessible(true);
                itemView.set(holder, row);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView instanceof HorizontalScrollView) {
                holder.itemView.scrollTo(0, 0);
            }
            adapter.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }
    }
}
