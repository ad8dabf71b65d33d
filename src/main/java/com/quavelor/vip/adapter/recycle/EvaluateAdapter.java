/*
 * Lists the products of one order and lets the user rate each product that is still open for
 * comment. Each row shows picture, name, price, spec and quantity, plus a button whose text,
 * colour and click depend on the item's isComment flag. Tapping an open button shows a bottom
 * dialog, and its callback posts the comment with the item's product and item ids. A reply with
 * status 0 marks the item as commented and refreshes the list. Items arrive through setList, and
 * every position uses the default view type 0, laid out full width in grid layouts.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.OrderShoppingList;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.quavelor.vip.utils.view.PopouWindowsEvaluateDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据源
    private List<OrderShoppingList> list;
    private Activity context;
    private String orderId;


    /**
     * The list starts empty, so nothing is shown until setList is called.
     */
    public EvaluateAdapter(Activity context, String orderId) {
        this.context = context;
        list = new ArrayList<>();
        this.orderId = orderId;
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Grid layouts get a span lookup. getItemViewType is not overridden, so each position has
        // type 0 and fills the grid's whole row.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return 1;//只占1个位置
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder creates every holder as an ActiveMessageVierHolder, so the cast holds
        // for all positions.
        final ActiveMessageVierHolder activeMessageVierHolder = (ActiveMessageVierHolder) holder;
        // The image loads only for a non-null, non-empty path, prefixed with the image host, and
        // is cleared otherwise.
        if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
            Glide.with(context.getApplicationContext()).load("http://img.example" + list.get(position).getProductImage()).into(activeMessageVierHolder.image_photo);
        } else {
            Glide.with(context.getApplicationContext()).clear(activeMessageVierHolder.image_photo);
        }
        activeMessageVierHolder.tv_name.setText(list.get(position).getProductName());
        // The price string resource serves as the format pattern, filled with the product price.
        activeMessageVierHolder.tv_price.setText(String.format(context.getString(R.string.price), list.get(position).getProductPrice()));
        activeMessageVierHolder.tv_had_select.setText(list.get(position).getSpecInfo());
        activeMessageVierHolder.tv_number.setText("x" + list.get(position).getProductNumber());

        // isComment "0" shows the commented label on a white background, and "1" restores the
        // comment button and attaches its click. With null or any other value the button is left
        // as it is.
        if (list.get(position).getIsComment() != null) {//是否可以评论商品
            if (list.get(position).getIsComment().equals("0")) {//不可以评论
                activeMessageVierHolder.tv_evaluate.setText("已评论");
                activeMessageVierHolder.tv_evaluate.setBackgroundResource(R.color.common_fff);
                // Holders are reused, so the listener is cleared here; otherwise a row that once
                // offered a comment would keep its old click.
                activeMessageVierHolder.tv_evaluate.setOnClickListener(null);
            } else if (list.get(position).getIsComment().equals("1")) {//可以评论
                activeMessageVierHolder.tv_evaluate.setText("去评价");
                activeMessageVierHolder.tv_evaluate.setBackgroundResource(R.color.quavelor_major_c59b5a);
                activeMessageVierHolder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//调起dialog 评论
                        // The flag is read again when tapped, not at bind time, so a row already
                        // set to "0" opens no dialog even before it is rebound.
                        if (!list.get(position).getIsComment().equals("0")) {
                            // The dialog gets an empty list and reports the typed content and the
                            // chosen star value back through call.
                            PopouWindowsEvaluateDialog.showBottomDialog(context, new ArrayList<String>(), new PopouWindowsEvaluateDialog.CallBackCommend() {
                                @Override
                                public void call(String content, String star) {
                                    try {
                                        // The request body is built from product id, item id, star
                                        // and content. If building it throws JSONException, the
                                        // exception is only printed, postThree is never reached
                                        // and the user sees no message.
                                        ApiManager.getInstance().postThree("addCommnent", "user", "order", RequestJaonUtils.addCommnent(list.get(position).getProductId(), list.get(position).getItemId(), star, content), new BaseSubscriber() {
                                            @Override
                                            protected void onResult(JSONObject object) {
                                                if (object != null) {
                                                    // optInt falls back to -1, so a reply without a
                                                    // numeric status counts as not successful and leaves
                                                    // the item unchanged, as does a null reply.
                                                    if (object.optInt("status", -1) == 0) {
                                                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                                        // Setting the flag to "0" and refreshing makes the
                                                        // rebind show the commented label and drop the click
                                                        // listener.
                                                        list.get(position).setIsComment("0");
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }

                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.adapter_evaluate);
        return new ActiveMessageVierHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // For a StaggeredGridLayoutManager, the type of the holder's current position decides full
        // span. With type 0 at every position, each item spans all columns.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list. Null keeps the old items but still
     * refreshes.
     */
    public void setList(List<OrderShoppingList> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ActiveMessageVierHolder extends RecyclerView.ViewHolder {

        TextView tv_evaluate;
        TextView tv_name;
        TextView tv_price;
        TextView tv_had_select;
        TextView tv_number;
        ImageView image_photo;

        public ActiveMessageVierHolder(View view) {
            super(view);
            tv_evaluate = (TextView) view.findViewById(R.id.tv_evaluate);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_had_select = view.findViewById(R.id.tv_had_select);
            tv_number = view.findViewById(R.id.tv_number);
            image_photo = (ImageView) view.findViewById(R.id.image_photo);
        }
    }

    /**
     * Type 0 counts as full width, and it is the type every position here reports.
     */
    private boolean isFullSpanType(int type) {
        return type == 0;
    }

}
