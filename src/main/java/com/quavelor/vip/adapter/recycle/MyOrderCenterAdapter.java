/*
 * Binds a paged list of shopping orders into a RecyclerView, followed by a number of footer rows
 * given by `bottom`. For each order row, the adapter-wide `type` and the order's status string
 * decide which action buttons show and what they say. Taps on those buttons send a deleteOrder or
 * confirmOrder request through ApiManager.postThree, open the payment screen through payCommit, or
 * start the evaluate, logistics or order-detail screens. Callers fill the data with setList
 * (replace) or appen (add), and every change triggers a full refresh. The click listeners on every
 * row share the single `curremtTime` stamp, so any second tap within 1000 ms is dropped.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.OrderCenterShoppingVo;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.my.CheckLogisticsBase;
import com.quavelor.vip.ui.my.CheckLogisticsSplitBase;
import com.quavelor.vip.ui.my.EvaluateBase;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;
import com.quavelor.vip.ui.shopping.ShoppingOrderPayActivity;
import com.quavelor.vip.utils.DateUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing orders, owned by the adapter; it starts empty, is filled by setList/appen and
     * shrinks when a delete request succeeds.
     */
    private List<OrderCenterShoppingVo> list;
    /**
     * Activity used to start screens, show dialogs and toasts, and read string and color
     * resources.
     */
    private Activity context;
    /**
     * Fixed at construction; 4 and 1–3 get fixed button layouts, any other value uses the
     * status-driven layout, and the delete and evaluate clicks also require 0.
     */
    private int type=0;
    /**
     * Count of footer rows after the orders; getItemCount adds it and getItemViewType gives those
     * positions type 1.
     */
    private int  bottom=0;
    /**
     * Time in ms of the last accepted click, shared by every listener in every row; it is only
     * updated when a click gets through.
     */
    private long curremtTime=0;
    private Dialog mDialog;

    /**
     * The list starts empty, so until data arrives getItemCount returns just `bottom`.
     */
    public MyOrderCenterAdapter(Activity context, int type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * Changes the item count, so a full refresh is needed; for example 1 shows a single footer
     * under the orders and 0 removes it.
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
        this.notifyDataSetChanged();
    }

    /**
     * The viewType comes from getItemViewType: 0 inflates an order row, and any other value
     * inflates the footer.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflate(parent, R.layout.adapter_my_order_center);
            return new MyOrderCenterVierHolder(view);
        } else {
            View view = inflate(parent, R.layout.my_center_bottom);
            return new MyCenterBottomViewHolder(view);
        }
    }

    /**
     * With 10 orders and bottom 1 this returns 11, and position 10 is the footer.
     */
    @Override
    public int getItemCount() {
        return list.size()+bottom;
    }

    /**
     * Positions below list.size() are orders; every later position is a footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() > position) {//正常处理

            return 0;
        } else {//底部加载

            return 1;
        }
    }

    /**
     * Order rows set the button labels and visibility, then the listeners, totals, status label,
     * date and nested product list. Footer rows need no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            MyOrderCenterVierHolder myOrderCenterVierHolder = (MyOrderCenterVierHolder) holder;
            // Evaluate mode: tv_check is shown with its layout text unchanged, and tv_delete_order
            // becomes the evaluate button.
            if (type==4) {
                myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                myOrderCenterVierHolder.tv_delete_order.setText("评价");
            }else {

                // Types 1–3 ignore the status when choosing the buttons, except that type 1 reads
                // statuses 7 and 8 to choose its payment label.
                if (type == 1||type==2||type==3) {
                    if (type==3){
                        myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("确认收货");
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                    }else {
                        // Type 1 always shows cancel plus a payment button: status 7 gives the
                        // deposit label, 8 gives the final-payment label, and anything else gives
                        // plain pay.
                        if (type==1) {
                            myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                            myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                            if ("7".equals(list.get(position).getOrderStatus())){
                                myOrderCenterVierHolder.tv_delete_order.setText("代付定金");
                            }else if ("8".equals(list.get(position).getOrderStatus())){
                                myOrderCenterVierHolder.tv_delete_order.setText("待付尾款");
                            }else {
                                myOrderCenterVierHolder.tv_delete_order.setText("付款");

                            }
                            myOrderCenterVierHolder.tv_check.setText("取消订单");
                            myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        } else {
                            // Type 2 hides the whole action strip.
                            myOrderCenterVierHolder.re_bottom.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Status-driven layout: 5 gives only delete, 4 gives logistics plus evaluate,
                    // 3 gives logistics plus confirm receipt, 1 and 7 give cancel plus a payment
                    // label, 8 gives only the final-payment button, and any other status hides the
                    // strip.
                    if (list.get(position).getOrderStatus().equals("5")&&type!=1) {
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_check.setVisibility(View.GONE);
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("删除");
                    }else if (list.get(position).getOrderStatus().equals("4")) {
                        myOrderCenterVierHolder.tv_check.setText("查看物流");
                        myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("评价");
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                    } else if (list.get(position).getOrderStatus().equals("3")) {

                        myOrderCenterVierHolder.tv_check.setText("查看物流");
                        myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("确认收货");
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);

                    } else if (list.get(position).getOrderStatus().equals("1")) {
                        myOrderCenterVierHolder.tv_check.setText("取消订单");
                        myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("付款");
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                    } else if ("7".equals(list.get(position).getOrderStatus())){
                        myOrderCenterVierHolder.tv_check.setText("取消订单");
                        myOrderCenterVierHolder.tv_check.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("代付定金");
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                    } else if ("8".equals(list.get(position).getOrderStatus())){
                        myOrderCenterVierHolder.tv_check.setText("取消订单");
                        // The cancel text is set but the button is hidden, so status 8 rows show
                        // only the payment action.
                        myOrderCenterVierHolder.tv_check.setVisibility(View.GONE);
                        myOrderCenterVierHolder.tv_delete_order.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_delete_order.setText("待付尾款");
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.VISIBLE);
                    } else {
                        myOrderCenterVierHolder.re_bottom.setVisibility(View.GONE);
                    }
                }
            }
            // Tap on the left button; what it does depends only on the order status, not on
            // `type`.
            myOrderCenterVierHolder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounce: if an accepted tap came at 5000 ms and this tap comes at 5600 ms,
                    // 600 < 1000 and the tap is ignored.
                    if ((System.currentTimeMillis() - curremtTime) < 1000) {
                        return;
                    }
                    curremtTime=System.currentTimeMillis();
                    // For status "1", "7" or "8" this control asks for confirmation and then sends
                    // deleteOrder. Every other status opens a logistics screen.
                    if (list.get(position).getOrderStatus().equals("1")
                            || list.get(position).getOrderStatus().equals("7")
                            || list.get(position).getOrderStatus().equals("8")) {
                        DialogHelper.showPopupDialog(context, "确认删除该订单信息", "取消", "确认", "温馨提示",
                                new DialogHelper.ConfirmCallback() {
                                    @Override
                                    public void onClick() {
                                        // Keeping the object lets the success callback remove this
                                        // exact order by identity, even if positions have shifted
                                        // while the request was in flight.
                                        final OrderCenterShoppingVo order = list.get(position);
                                        try {
                                            ApiManager.getInstance().postThree

                                                        ("deleteOrder", "user", "order",
                                                                RequestJaonUtils.deleteOrder(list.get(position).getOrderNumber()), new
                                                                        BaseSubscriber() {
                                                                            @Override
                                                                            protected void onResult(JSONObject object) {
                                                                                // Only a response with status 0 removes the row. A
                                                                                // missing status reads as -1, and any failure leaves
                                                                                // the list as it was without a message.
                                                                                if (object != null) {
                                                                                    if (object.optInt("status", -1) == 0) {
                                                                                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                                                        list.remove(order);
                                                                                        notifyDataSetChanged();
                                                                                    }
                                                                                }
                                                                            }
                                                                        });
                                        } catch (JSONException e) {
                                            // If building the request body throws, no request is
                                            // sent and the dialog simply closes.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        // Orders with isTakeApart "1" open the split logistics screen with only
                        // the orderId. All others open the plain screen and also receive the
                        // product list, cast to Serializable.
                        Intent intent3=null;
                        if ("1".equals(list.get(position).getIsTakeApart())){
                             intent3 = new Intent(context, CheckLogisticsSplitBase.class);
                        }else {
                             intent3 = new Intent(context, CheckLogisticsBase.class);
                            intent3.putExtra("list", (Serializable) list.get(position).getProductList());
                        }
                        intent3.putExtra("orderId", list.get(position).getOrderId());
                        context.startActivity(intent3);
                    }
                }
            });

            // Tap on the right button. The checks run in order: type 4 opens evaluate, type 0 with
            // status 5 deletes, status 1 or type 1 pays, statuses 7 and 8 pay, type 0 with status
            // 4 opens evaluate, and status 3 confirms receipt. For example, type 3 with status 3
            // reaches checkLogist.
            myOrderCenterVierHolder.tv_delete_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - curremtTime) < 1000) {
                        return;
                    }
                    curremtTime=System.currentTimeMillis();
                    if (type==4){
                        Intent intent = new Intent(context, EvaluateBase.class);
                        intent.putExtra("orderId",list.get(position).getOrderId());
                        intent.putExtra("list", (Serializable) list.get(position).getProductList());
                        context.startActivity(intent);
                    }else {

                        // Same confirm-then-delete flow as the left button, but only in type 0 for
                        // cancelled (status 5) orders.
                        if (type == 0&&list.get(position).getOrderStatus().equals("5")) {
                            DialogHelper.showPopupDialog(context, "确认删除该订单信息", "取消", "确认", "温馨提示",
                                    new DialogHelper.ConfirmCallback() {
                                        @Override
                                        public void onClick() {
                                            final OrderCenterShoppingVo order = list.get(position);
                                            try {
                                                ApiManager.getInstance().postThree

                                                            ("deleteOrder", "user", "order",
                                                                    RequestJaonUtils.deleteOrder(list.get(position).getOrderNumber()), new
                                                                            BaseSubscriber() {
                                                                                @Override
                                                                                protected void onResult(JSONObject object) {
                                                                                    if (object != null) {
                                                                                        if (object.optInt("status", -1) == 0) {
                                                                                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                                                            list.remove(order);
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
                        } else if (list.get(position).getOrderStatus().equals("1") || type == 1) {
                            payCommit(list.get(position).getOrderNumber(), list.get(position).getOrderId(), list
                                    .get(position).getTotalFee(), list.get(position).getOrderFee(), list.get(position)
                                    .getUseCoin(), list.get(position).getUseOffer(),list.get(position).getReduce(),list.get(position).getDiscount());
                        }else if ("7".equals(list.get(position).getOrderStatus())){
                            payCommit(list.get(position).getOrderNumber(), list.get(position).getOrderId(), list
                                    .get(position).getTotalFee(), list.get(position).getOrderFee(), list.get(position)
                                    .getUseCoin(), list.get(position).getUseOffer(),list.get(position).getReduce(),list
                                            .get(position).getDiscount());
                        } else if ("8".equals(list.get(position).getOrderStatus())){
                            payCommit(list.get(position).getOrderNumber(), list.get(position).getOrderId(), list
                                    .get(position).getTotalFee(), list.get(position).getOrderFee(), list.get(position)
                                    .getUseCoin(), list.get(position).getUseOffer(),list.get(position).getReduce(),list
                                    .get(position).getDiscount());
                        } else {
                            if (type == 0&&list.get(position).getOrderStatus().equals("4")) {
                                Intent intent = new Intent(context, EvaluateBase.class);
                                intent.putExtra("orderId", list.get(position).getOrderId());
                                intent.putExtra("list", (Serializable) list.get(position).getProductList());
                                context.startActivity(intent);
                            } else if (list.get(position).getOrderStatus().equals("3")) {
                                // The tapped view is passed in so that it can be hidden once the
                                // confirmation succeeds.
                                checkLogist(list.get(position).getOrderNumber(), (TextView) v);
                            }
                        }
                    }
                }

            });
            // Shows the postage returned by getPostFee, inserted into a fixed label.
            myOrderCenterVierHolder.tv_post_fee.setText("（含运费：¥" + list.get(position).getPostFee() + "）");
            myOrderCenterVierHolder.tv_pay_all_price.setText(String.format(context.getString(R.string.price), list.get(position)
                    .getOrderFee()));
            
            // Adds up each product's quantity string. For example, "2" and "3" give 5 items. A
            // non-numeric quantity makes Integer.valueOf throw NumberFormatException.
            if (list.get(position).getProductList() != null) {
                int allNum = 0;
                for (int i = 0; i < list.get(position).getProductList().size(); i++) {
                    allNum += Integer.valueOf(list.get(position).getProductList().get(i).getProductNumber());
                }
                myOrderCenterVierHolder.tv_all_goods.setText("共" + allNum + "件商品");
            }
            // Sets the status caption. Only status 1 shows tv_pay_tip; statuses 1, 2, 3, 7 and 8
            // set the highlight color. Statuses 7 and 8 leave the tip's visibility as it was, and
            // unlisted statuses leave the caption untouched.
            if (list.get(position).getOrderStatus() != null) {
                switch (list.get(position).getOrderStatus()) {

                    case "1":
                        myOrderCenterVierHolder.tv_pay_tip.setVisibility(View.VISIBLE);
                        myOrderCenterVierHolder.tv_pay_status.setText("等待买家付款");
                        myOrderCenterVierHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color
                                .quavelor_assist_ee2532));
                        break;
                    case "2":
                        myOrderCenterVierHolder.tv_pay_status.setText("等待商家发货");
                        myOrderCenterVierHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color
                                .quavelor_assist_ee2532));
                        myOrderCenterVierHolder.tv_pay_tip.setVisibility(View.GONE);

                        break;
                    case "3":
                        myOrderCenterVierHolder.tv_pay_status.setText("等待收货");
                        myOrderCenterVierHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color
                                .quavelor_assist_ee2532));
                        myOrderCenterVierHolder.tv_pay_tip.setVisibility(View.GONE);
                        break;
                    case "4":
                        myOrderCenterVierHolder.tv_pay_status.setText("待评价");
                        myOrderCenterVierHolder.tv_pay_tip.setVisibility(View.GONE);
                        break;
                    case "5":
                        myOrderCenterVierHolder.tv_pay_status.setText("已取消");
                        myOrderCenterVierHolder.tv_pay_tip.setVisibility(View.GONE);
                        break;
                    case "7":
                        myOrderCenterVierHolder.tv_pay_status.setText("代付定金");
                        myOrderCenterVierHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color
                                .quavelor_assist_ee2532));
                        break;
                    case "6":
                        myOrderCenterVierHolder.tv_pay_status.setText("已完成");
                        break;
                    case "8":
                        myOrderCenterVierHolder.tv_pay_status.setText("代付尾款");
                        myOrderCenterVierHolder.tv_pay_status.setTextColor(context.getResources().getColor(R.color
                                .quavelor_assist_ee2532));
                        break;
                }
            }
            // createTime is passed to DateUtils.timeStamp2Date2 along with the pattern to get the
            // row's date text.
            myOrderCenterVierHolder.tv_create_time.setText(DateUtils.timeStamp2Date2(list.get(position)
                    .getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // The nested product list gets a new layout manager and OrderCenterList adapter on
            // every bind. Its children default to MATCH_PARENT in both directions.
            LinearLayoutManager manager1 = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                }
            };
            manager1.setOrientation(RecyclerView.VERTICAL);
            final OrderCenterList mOrderCenterVierHolder = new OrderCenterList(context, list.get(position)
                    .getProductList());
            myOrderCenterVierHolder.recy_view.setLayoutManager(manager1);
            myOrderCenterVierHolder.recy_view.setAdapter(mOrderCenterVierHolder);
            // Opens order details with the id, number and buyer source, under the same shared
            // debounce as the action buttons.
            myOrderCenterVierHolder.li_go_to_goods_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - curremtTime) < 1000) {
                        return;
                    }
                    curremtTime=System.currentTimeMillis();
                    Intent intent = new Intent(context, GoodsOrderDetailsActivity.class);
                    intent.putExtra("orderId", list.get(position).getOrderId());
                    intent.putExtra("orderNumber", list.get(position).getOrderNumber());
                    intent.putExtra("buyer", list.get(position).getBuyerFrom());
                    context.startActivity(intent);
                }
            });         
            // A touch on the nested product list opens details on any ACTION_UP, without the
            // debounce. Returning false lets the nested RecyclerView still handle the event.
            myOrderCenterVierHolder.recy_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            Intent intent = new Intent(context, GoodsOrderDetailsActivity.class);
                            intent.putExtra("orderId", list.get(position).getOrderId());
                            intent.putExtra("orderNumber", list.get(position).getOrderNumber());
                            intent.putExtra("buyer", list.get(position).getBuyerFrom());
                            context.startActivity(intent);
                            break;
                    }
                    return false;
                }
            });

        } else {
            // Footer rows have nothing to bind; the cast only confirms the holder type.
            MyCenterBottomViewHolder bottomViewHolder = (MyCenterBottomViewHolder) holder;
        }
    }

    /**
     * Formats each amount with the R.string.price format and starts the payment screen. The row's
     * totalFee becomes orderAllPrice, orderFee becomes tvPayPrice, useCoin becomes orderGailen and
     * useOffer becomes orderCouponPrice.
     */
    private void payCommit(String orderNumber, String orderId, String orderAllPrice, String tvPayPrice, String
            orderGailen, String orderCouponPrice,String reducePrice,String discountPrice) {
        Intent intent = new Intent(context, ShoppingOrderPayActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("tvPayPrice", String.format(context.getString(R.string.price), tvPayPrice));
        intent.putExtra("orderAllPrice", String.format(context.getString(R.string.price), orderAllPrice));
        // An empty coin or coupon amount is shown as "0.00". Reduce and discount use
        // UrlUtils.isEmptyString for the same substitution.
        intent.putExtra("orderGailen", String.format(context.getString(R.string.price), orderGailen
                .equals("") ? "0.00"
                : orderGailen));
        intent.putExtra("orderCouponPrice", String.format(context.getString(R.string.price),
                orderCouponPrice.equals("") ? "0.00" : orderCouponPrice));
        intent.putExtra("orderReducePrice",String.format(context.getString(R.string.price),UrlUtils.isEmptyString
                (reducePrice)? "0.00" : reducePrice));
        intent.putExtra("orderDiscountPrice",String.format(context.getString(R.string.price),UrlUtils.isEmptyString
                (discountPrice)? "0.00" : discountPrice));
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Passing the parent gives correct layout params, and attachToRoot stays false because
     * RecyclerView attaches the view itself.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return inflate;
    }

    /**
     * Sends confirmOrder with a body built by RequestJaonUtils.getOrderDetail. On status 0 it
     * shows a toast and hides the button that was tapped. A JSONException while building the body
     * means no request is sent.
     */
    private void checkLogist(final String orderNumber,final TextView li_bottom) {
        try {
            ApiManager.getInstance().postThree
                    ("confirmOrder", "user", "order",
                            RequestJaonUtils.getOrderDetail(orderNumber), new
                                    BaseSubscriber() {
                                        @Override
                                        protected void onResult(JSONObject object) {
                                            if (object != null) {
                                                if (object.optInt("status", -1) == 0) {
                                                    Toast.makeText(context, "已确认收货", Toast.LENGTH_SHORT).show();
                                                    li_bottom.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null page is ignored; otherwise the orders are appended and the whole list is refreshed.
     */
    public void appen(List<OrderCenterShoppingVo> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument keeps the current orders but still triggers a refresh.
     */
    public void setList(List<OrderCenterShoppingVo> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's view lookups once per inflated view. re_bottom here is the LinearLayout
     * that holds both action buttons.
     */
    public class MyOrderCenterVierHolder extends RecyclerView.ViewHolder {
        private TextView tv_delete_order;
        private TextView tv_post_fee;
        private TextView tv_pay_all_price;
        private TextView tv_all_goods;
        private TextView tv_pay_status;
        private TextView tv_create_time;
        private RecyclerView recy_view;
        private TextView tv_check;
        private LinearLayout li_go_to_goods_details;
        private TextView tv_vip;
        private TextView tv_pay_tip;
        private LinearLayout re_bottom;

        public MyOrderCenterVierHolder(View itemView) {
            super(itemView);
            tv_delete_order = itemView.findViewById(R.id.tv_delete_order);
            tv_post_fee = itemView.findViewById(R.id.tv_post_fee);
            tv_pay_all_price = itemView.findViewById(R.id.tv_pay_all_price);
            tv_all_goods = itemView.findViewById(R.id.tv_all_goods);
            tv_pay_status = itemView.findViewById(R.id.tv_pay_status);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            recy_view = itemView.findViewById(R.id.recy_view);
            tv_check = itemView.findViewById(R.id.tv_check);
            li_go_to_goods_details = itemView.findViewById(R.id.li_go_to_goods_details);
            tv_vip = itemView.findViewById(R.id.tv_vip);
            tv_pay_tip = itemView.findViewById(R.id.tv_pay_tip);
            re_bottom = itemView.findViewById(R.id.re_bottom);
        }
    }

    /**
     * Footer holder; its re_bottom is a RelativeLayout from the footer layout, not the row's
     * action strip.
     */
    public class MyCenterBottomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout re_bottom;

        public MyCenterBottomViewHolder(View itemView) {
            super(itemView);
            re_bottom = itemView.findViewById(R.id.re_bottom);
        }
    }

}
