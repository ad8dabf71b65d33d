/*
 * Backs a RecyclerView of coin coupons that switches to a single placeholder row whenever its list
 * is empty, with row styling and behaviour fixed by the type string given to the constructor.
 * getItemViewType, getItemCount and onBindViewHolder all branch on list.size(), so placeholder
 * rows (view type 0) and coupon rows (view type 1) never appear together. Grid and staggered-grid
 * layout managers are both made to stretch the placeholder across the full width. Type "2" rows
 * open order details from a help icon, while type "1" rows run a chain of requests: fetch an
 * expiry setting, show a share dialog, record the share, open the Umeng share sheet, and delete
 * the record if sharing is cancelled. The loading dialog for that chain lives in the mDialog
 * field, which all rows share.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.coupon.QuavelorVO;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.shopping.GoodsOrderDetailsActivity;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists QuavelorVO entries, or a single placeholder row when the list is empty. The type string
 * ("1", "2" or "3") picks the placeholder text and how the rows are styled and wired.
 */
public class MyQuavelorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor and never replaced; setList and appen copy entries into it
     * rather than keeping the caller's list.
     */
    private List<QuavelorVO> list;
    /**
     * Used to resolve colours, show dialogs, start the order-details activity and build the
     * ShareAction, so it must be an Activity rather than a plain Context.
     */
    private Activity context;
    /**
     * Assigned only in the constructor, so one adapter uses one bind branch for its whole life; a
     * null passed in makes the first bind throw at type.equals.
     */
    private String type = "1";
    /**
     * One loading dialog shared by all rows; it is set when a share choice is made and dismissed
     * and nulled when addShareRecord answers or its request cannot be built.
     */
    private Dialog mDialog;

    /**
     * The list starts empty, so until setList or appen adds entries the adapter reports one item,
     * the placeholder.
     */
    public MyQuavelorAdapter(Activity context, String type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every position gets type 0 when the list is empty and type 1
        // otherwise, matching the single placeholder counted by getItemCount.
        if (list.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // The manager is read once, when the adapter is attached, so it must already be set on the
        // RecyclerView before setAdapter; a GridLayoutManager added later gets no span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // For example, with a span count of 3 and an empty list, position 0 has type 0
                    // and takes 3 spans; once the list has entries, every row takes 1 span.
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    // The empty-state view spans the whole row
    private boolean isFullSpanType(int type) {
        if (type == 0) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the placeholder layout and type 1 the coupon card; onBindViewHolder
        // relies on this pairing when it casts the holder.
        if (viewType == 0) {
            View view = inflate(parent, R.layout.ic_quavelor_bg);
            return new MyQuavelorNoViewHolder(view);
        } else {
            View view = inflate(parent, R.layout.adapter_my_quavelor);
            return new MyQuavelorVierHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports 1 so the placeholder is shown; a list of 5 coupons reports 5.
        return (list.size() == 0) ? 1 : list.size();
    }

    /**
     * Holds the single text view that onBindViewHolder fills with the placeholder text chosen by
     * type.
     */
    public class MyQuavelorNoViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyQuavelorNoViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so the full-width placeholder is handled
        // here by marking its layout params full-span when the view is attached; other managers'
        // params fail the instanceof check and are left alone.
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Tests the list, not the view type, to pick the branch, which agrees with getItemViewType
        // because both read list.size(); a type other than "1", "2" or "3" leaves the placeholder
        // text as the layout provides it.
        if (list.size() == 0) {
            MyQuavelorNoViewHolder myQuavelorNoViewHolder= (MyQuavelorNoViewHolder) holder;
            if (type.equals("1")) {
                myQuavelorNoViewHolder.tv.setText("暂无未使用娇币");
            } else if (type.equals("2")) {
                myQuavelorNoViewHolder.tv.setText("暂无已使用娇币");
            } else if (type.equals("3")) {
                myQuavelorNoViewHolder.tv.setText("暂无已失效娇币");
            }
        } else {
            MyQuavelorVierHolder myQuavelorVierHolder = ((MyQuavelorVierHolder) holder);
            // With an inviter "A" and receive date "D" the line reads the inviter label followed
            // by "A D"; without an inviter only "D" is shown.
            if (!UrlUtils.isEmptyString(list.get(position).getInviter())) {
                myQuavelorVierHolder.tv_gailen_advice_people.setText("邀请人：" + list.get(position).getInviter() + " " + list.get(position).getReceiveDate());
            } else {
                myQuavelorVierHolder.tv_gailen_advice_people.setText(list.get(position).getReceiveDate());
            }
            myQuavelorVierHolder.tv_gailen_fee.setText(list.get(position).getParValue());
            myQuavelorVierHolder.tv_gailen_name.setText(list.get(position).getCoinName());
            // The validity line joins the enable date and expire date with a separator character
            // between them.
            myQuavelorVierHolder.tv_gailen_time.setText(list.get(position).getEnableDate() + "至" + list.get(position).getExpireDate());
            // Type "2" restyles the card with the grey background and light text at full opacity,
            // clears tv_had_no, shows the used stamp and makes the help icon visible.
            if (type.equals("2")) {
                myQuavelorVierHolder.re_quavelor.setBackgroundResource(R.drawable.bg_ccc_rengtle);
                myQuavelorVierHolder.tv_gailen_advice_people.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_fee.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_name.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_time.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_price_unit.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_advice_people.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_fee.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_name.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_time.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_had_no.setText("");
                myQuavelorVierHolder.image_quavelor.setVisibility(View.VISIBLE);
                myQuavelorVierHolder.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_use);
                myQuavelorVierHolder.image_help.setVisibility(View.VISIBLE);
                // The listener captures the bind-time position and reads list.get(position) only
                // when tapped, so the order number, submit time and order id come from whatever
                // entry sits at that index at click time.
                myQuavelorVierHolder.image_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showCouponDetails(context, list.get(position).getOrderNumber(), list.get(position).getSubmitTime(), new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onClick() {
                                    // Confirming the details dialog opens
                                    // GoodsOrderDetailsActivity, passing orderNumber and orderId
                                    // as extras.
                                    Intent intent = new Intent(context, GoodsOrderDetailsActivity.class);
                                    intent.putExtra("orderNumber",list.get(position).getOrderNumber());
                                    intent.putExtra("orderId",list.get(position).getOrderId());
                                    context.startActivity(intent);
                            }
                        });
                    }
                });
            } else if (type.equals("3")) {
                // Type "3" applies the same grey restyle as type "2" but shows no help icon; the
                // stamp image is then picked per entry from its status.
                myQuavelorVierHolder.re_quavelor.setBackgroundResource(R.drawable.bg_ccc_rengtle);
                myQuavelorVierHolder.tv_gailen_advice_people.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_fee.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_name.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_time.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_price_unit.setTextColor(context.getResources().getColor(R.color.common_fff));
                myQuavelorVierHolder.tv_gailen_advice_people.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_fee.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_name.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_gailen_time.setAlpha((float) 1.0);
                myQuavelorVierHolder.tv_had_no.setText("");
                myQuavelorVierHolder.image_quavelor.setVisibility(View.VISIBLE);
                // Status "3" and status "5" each get their own stamp image. Any other status clears
                // the image during this bind.
                if (list.get(position).getStatus().equals("3") || type.equals("4")) {
                    myQuavelorVierHolder.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_no);
                } else if (list.get(position).getStatus().equals("5")) {
                    myQuavelorVierHolder.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_shared);
                } else {
                    myQuavelorVierHolder.image_quavelor.setImageDrawable(null);
                }
            } else if (type.equals("1")) {
                // Type "1" shows the share button and puts the entry's expire text into tv_had_no
                // instead of clearing it.
                myQuavelorVierHolder.tv_shared.setVisibility(View.VISIBLE);
                myQuavelorVierHolder.tv_had_no.setText(list.get(position).getExpireText());
                myQuavelorVierHolder.tv_shared.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // First step of the share flow: fetch the expiry setting with the
                            // user's token, and continue only when the response status is 0; a
                            // missing status counts as -1, so nothing happens then.
                            ApiManager.getInstance().postThree("getExipreMinutes", "user", "virtualCoin", RequestJaonUtils.getToken(), new BaseSubscriber() {
                                @Override
                                protected void onResult(JSONObject resultJson) {
                                    if (resultJson.optInt("status", -1) == 0) {
                                        String exipreMinutes = resultJson.optJSONObject("data").optString("exipreMinutes");
                                        // The fetched exipreMinutes value and the entry's coin id
                                        // are handed to the share dialog, whose callback returns
                                        // the chosen return mode together with a coin id.
                                        DialogHelper.showSharedDialog(context, list.get(position).getCoinId(), exipreMinutes, new DialogHelper.ShareItemCallback() {
                                            @Override
                                            public void onClick(int returnMode, String coinId) {
                                                // The loading dialog is assigned to the shared field
                                                // before the request, so the result handler and the
                                                // JSONException path can both find and dismiss it.
                                                mDialog = DialogHelper.createLoadingDialog(context, null);
                                                mDialog.show();
                                                try {
                                                    // A return mode of 1 sends "TIMING_AUTO_RETURN"; any
                                                    // other value, for example 0, sends "NO_RETURN".
                                                    ApiManager.getInstance().postThree("addShareRecord", "user", "virtualCoin", RequestJaonUtils.addShareRecord(coinId, returnMode == 1 ? "TIMING_AUTO_RETURN" : "NO_RETURN"), new BaseSubscriber() {
                                                        @Override
                                                        protected void onResult(JSONObject resultJson) {
                                                            // The loading dialog is dismissed on every response,
                                                            // whatever its status, before deciding whether to
                                                            // share.
                                                            if (mDialog != null && mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                                mDialog = null;
                                                            }
                                                            // optString returns an empty string for a missing
                                                            // data field, so this check together with status 0
                                                            // is what lets the share proceed.
                                                            if (resultJson.optInt("status", -1) == 0 && !resultJson.optString("data").equals("")) {
                                                                String shareText = resultJson.optJSONObject("data").optString("shareText");
                                                                String shareTitle = resultJson.optJSONObject("data").optString("shareTitle");
                                                                String shareUrl = resultJson.optJSONObject("data").optString("shareUrl");
                                                                // shareId is final because the cancel callback
                                                                // below, which runs later, uses it to delete this
                                                                // share record.
                                                                final String shareId = resultJson.optJSONObject("data").optString("shareId");
                                                                UMWeb web = new UMWeb(shareUrl);
                                                                web.setTitle(shareTitle);
                                                                web.setDescription(shareText);
                                                                // Builds a web link from the returned URL, title and
                                                                // text and shares it to the WEIXIN platform through
                                                                // the Umeng ShareAction.
                                                                new ShareAction(context)
                                                                        .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA platform) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA platform) {

                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA platform, Throwable t) {

                                                                            }

                                                                            // Cancelling undoes the share by deleting the record
                                                                            // created by addShareRecord, identified by shareId.
                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA platform) {
                                                                                try {
                                                                                    // The toast uses the application context and is
                                                                                    // shown only when the delete request returns status
                                                                                    // 0.
                                                                                    ApiManager.getInstance().postThree("deleteShare", "user", "virtualCoin", RequestJaonUtils.deleteShare(shareId), new BaseSubscriber() {
                                                                                        @Override
                                                                                        protected void onResult(JSONObject resultJson) {
                                                                                            if (resultJson.optInt("status", -1) == 0) {
                                                                                                Toast.makeText(context.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        }).share();
                                                            }
                                                        }
                                                    });
                                                } catch (JSONException e) {
                                                    // When the addShareRecord request cannot be built,
                                                    // the loading dialog is dismissed here, since no
                                                    // response will arrive to close it.
                                                    if (mDialog != null && mDialog.isShowing()) {
                                                        mDialog.dismiss();
                                                        mDialog = null;
                                                    }
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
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
    }

    /**
     * Replaces the contents in place; a null argument keeps the current entries yet still
     * refreshes the whole list.
     */
    public void setList(List<QuavelorVO> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds entries after the existing ones and refreshes everything; a null argument changes
     * nothing and triggers no refresh.
     */
    public void appen(List<QuavelorVO> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the view while
     * the parent's layout params still apply.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Caches the coupon card's views once per holder so onBindViewHolder can restyle and fill them
     * for each type without repeated lookups.
     */
    public class MyQuavelorVierHolder extends RecyclerView.ViewHolder {
        private TextView tv_gailen_fee, tv_gailen_name, tv_gailen_time, tv_had_no, tv_price_unit, tv_shared;
        private RelativeLayout re_quavelor;
        private TextView tv_gailen_advice_people;
        private ImageView image_quavelor, image_help;

        public MyQuavelorVierHolder(View itemView) {
            super(itemView);
            tv_gailen_fee = itemView.findViewById(R.id.tv_gailen_fee);
            tv_gailen_name = itemView.findViewById(R.id.tv_gailen_name);
            tv_gailen_time = itemView.findViewById(R.id.tv_gailen_time);
            tv_shared = itemView.findViewById(R.id.tv_shared);
            tv_gailen_advice_people = itemView.findViewById(R.id.tv_gailen_advice_people);
            re_quavelor = itemView.findViewById(R.id.re_quavelor);
            tv_had_no = itemView.findViewById(R.id.tv_had_no);
            tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
            image_quavelor = itemView.findViewById(R.id.image_quavelor);
            image_help = itemView.findViewById(R.id.image_help);
        }
    }
}
