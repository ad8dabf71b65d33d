/*
 * Drives a coin share and receive record list: a header row showing the two values passed to
 * setOnce, then one row per QuavelorRecord. Each record row's icon, time label and texts depend on
 * the adapter's type and on the record's status. Rows for records not yet received carry a button
 * that runs two chained server calls through ApiManager. The first fetches an expiry time in
 * minutes and opens the DialogHelper share dialog; once the user picks an option there, the second
 * registers a share record and posts the returned link to WeChat. Records arrive through setList
 * or appen, and the span hooks keep the header full width in grid layouts.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.coupon.QuavelorRecord;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.CircleCropTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one header row followed by one row per QuavelorRecord. Position 0 is always the header, so
 * record i sits at position i+1. type picks the wording and row layout: "1" renders records by
 * receive status, "2" renders them by use status.
 */
public class MyQuavelorRecrodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Records in display order. Index i is shown at position i+1 because position 0 is the header.
     */
    private List<QuavelorRecord> list;
    /**
     * The Activity used for string resources, the share dialog, the loading dialog and
     * ShareAction.
     */
    private android.app.Activity context;
    /**
     * Set by the constructor. A value other than "1" and "2" still gets the header, but record
     * rows then have only fee and name bound.
     */
    private String type = "1";
    /**
     * Loading dialog shown while the addShareRecord call is running. It is set back to null once
     * dismissed.
     */
    private Dialog mDialog;
    /**
     * Header values set through setOnce: num fills the placeholder in the header's format string
     * and once is shown as-is in tv_num. They stay an empty string and "0" until setOnce runs.
     */
    private String num="";
    private String once="0";
    public MyQuavelorRecrodAdapter(Activity context, String type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * Only two types: 0 for the header at position 0 and 1 for every record row.
     * onCreateViewHolder, onBindViewHolder and both span hooks rely on this split.
     */
    @Override
    public int getItemViewType(int position) {
        return position==0 ? 0 : 1;
    }


    private View inflate(ViewGroup parent,int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
    /**
     * Appends a page of records after the current ones. Null is ignored without a rebind.
     */
    public void appen(List<QuavelorRecord> list) {
        if (list!=null)
        {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * One more than the record count to make room for the header, so an empty list still shows the
     * header alone.
     */
    @Override
    public int getItemCount() {
        return list.size()+1;
    }


    /**
     * Under a GridLayoutManager the header takes every span and each record takes one. With a span
     * count of 2, the header fills its own row and the records sit two per row.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
    /**
     * Binds either the header or a record row. Holders are recycled, so the branches below set
     * visibility and text explicitly rather than relying on the state the view was inflated with.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position)==0)
        {
            MyQuavelorTopViewHolder holder2=(MyQuavelorTopViewHolder)holder;
            // Any type other than "1" uses the from_quavelor wording in the header.
            if (type.equals("1"))
            {
                holder2.tv_num.setText(once);
                holder2.tv.setText(String.format(context.getResources().getString(R.string.to_quavelor),num));
            }else {
                holder2.tv_num.setText(once);
                holder2.tv.setText(String.format(context.getResources().getString(R.string.from_quavelor),num));
            }
        }else {

            // Maps the adapter position to the list index: position 3 reads list.get(2). It is
            // final so the click callbacks below can capture it.
            final int test=position-1;
            final  MyQuavelorVierHolder holder1 = (MyQuavelorVierHolder) holder;
            holder1.tv_gailen_fee.setText(list.get(test).getDenomination());
            holder1.tv_gailen_name.setText(list.get(test).getTitle());
            holder1.tv_shared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Type "1": the record's receive status chooses between the pending, received and
            // returned presentations.
            if (type.equals("1"))
            {

                holder1.image_quavelor.setVisibility(View.VISIBLE);
                // Pending share: there is no receiver to show, so the photo is hidden and the name
                // text cleared. tv_had_no is shown as the entry point for sharing the coin.
                if (list.get(test).getReceiveStatus().equals("UNRECEIVE"))
                {
                    holder1.image_photo.setVisibility(View.GONE);
                    holder1.tv_gailen_advice_people.setText("");
                    holder1.tv_had_no.setVisibility(View.VISIBLE);
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_record_ing);
                    holder1.tv_gailen_time.setText("分享时间:"+list.get(test).getShareTime());
                    holder1.tv_had_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // First request: it fetches the expiry minutes. Only a status of 0
                                // opens the share dialog; any other status leaves the screen as it
                                // is.
                                ApiManager.getInstance()
                                        .postThree("getExipreMinutes", "user",
                                                "virtualCoin", RequestJaonUtils.getToken(),
                                                new BaseSubscriber() {
                                                    @Override
                                                    protected void onResult(
                                                            JSONObject json) {
                                                        if (json.optInt("status", -1) == 0) {
                                                            // The minutes come from data.exipreMinutes as a
                                                            // string. They are passed to the dialog together
                                                            // with this record's coinId, read through the
                                                            // captured index test.
                                                            String minutes = json.optJSONObject("data").optString("exipreMinutes");
                                                            //显示分享对话框
                                                            DialogHelper.showSharedDialog(context,
                                                                    list.get(test).getCoinId(), minutes,
                                                                    new DialogHelper.ShareItemCallback() {
                                                                        @Override
                                                                        public void onClick(int position, String shareId) {
                                                                            // Shows the loading dialog while the share record is
                                                                            // being created.
                                                                            mDialog = DialogHelper
                                                                                    .createLoadingDialog(context, null);
                                                                            mDialog.show();
                                                                            try {
                                                                                // Second request: the option position from the
                                                                                // dialog picks the return mode. Position 1 means
                                                                                // TIMING_AUTO_RETURN and any other position means
                                                                                // NO_RETURN, and the chosen shareId is sent along
                                                                                // with it.
                                                                                ApiManager.getInstance()
                                                                                        .postThree("addShareRecord", "user",
                                                                                                "virtualCoin", RequestJaonUtils.addShareRecord(shareId,position==1?"TIMING_AUTO_RETURN":"NO_RETURN"),
                                                                                                new BaseSubscriber() {
                                                                                                    @Override
                                                                                                    protected void onResult(
                                                                                                            JSONObject json) {
                                                                                                        // The loading dialog is closed before the status is
                                                                                                        // checked, so it goes away on success and error
                                                                                                        // responses alike.
                                                                                                        if (mDialog != null
                                                                                                                && mDialog
                                                                                                                .isShowing()) {
                                                                                                            mDialog.dismiss();
                                                                                                            mDialog = null;
                                                                                                        }
                                                                                                        // Shares only when the status is 0 and data is
                                                                                                        // present as a non-empty value. The link text, title
                                                                                                        // and URL all come from that data object.
                                                                                                        if (json.optInt("status",-1)==0&&!json.optString("data").equals(""))
                                                                                                        {
                                                                                                            String text = json.optJSONObject("data").optString("shareText");
                                                                                                            String title = json.optJSONObject("data").optString("shareTitle");
                                                                                                            String url = json.optJSONObject("data").optString("shareUrl");
                                                                                                            String code = json.optJSONObject("data").optString("shareId");
                                                                                                            UMWeb web = new UMWeb(url);
                                                                                                            web.setTitle(title);
                                                                                                            web.setDescription(text);
                                                                                                            // Sends the link straight to WeChat with a null
                                                                                                            // result callback, so the adapter is not told
                                                                                                            // whether the share completed.
                                                                                                            new ShareAction(context)
                                                                                                                    .setPlatform(SHARE_MEDIA.WEIXIN)

                                                                                                                    .withMedia(web)
                                                                                                                    .setCallback(null)
                                                                                                                    .share();
                                                                                                        }
                                                                                                    }
                                                                                                });
                                                                            } catch (JSONException e) {
                                                                                // Building the request body can throw JSONException
                                                                                // before anything is sent, so the loading dialog
                                                                                // opened above must be closed here or it would stay
                                                                                // on screen.
                                                                                if (mDialog != null
                                                                                        && mDialog
                                                                                        .isShowing()) {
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
                                // A JSONException while building the first request is only logged.
                                // No dialog has been opened at this point, so there is nothing to
                                // close.
                                e.printStackTrace();
                            }

                        }
                    });

                }else if (list.get(test).getReceiveStatus().equals("RECEIVED"))
                {

                    // Received: tv_had_no is hidden so the share entry is not offered, and the
                    // time label switches to the receive time.
                    holder1.tv_had_no.setVisibility(View.GONE);
                    holder1.tv_gailen_time.setText("领取时间:"+list.get(test).getReceiveTime());
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_record_had);

                    // The receiver block is shown only when a nickname exists. Without one, the
                    // photo is hidden and the name text cleared.
                    if (list.get(test).getReceiverNikename()!=null)
                    {
                        holder1.image_photo.setVisibility(View.VISIBLE);
                        // Loads the head image path appended to a fixed host, using the default
                        // photo as placeholder and error image, and a null path shows the default
                        // photo directly. The application context ties the Glide request to the
                        // app rather than to this Activity.
                        if (list.get(test).getReceiverHeadImg()!=null)
                            Glide.with(context.getApplicationContext()).load("http://photo-host.example" +list.get(test).getReceiverHeadImg()).error(R.mipmap.ic_default_photo).placeholder(R.mipmap.ic_default_photo).centerCrop().transform(new CircleCropTransform()).into(holder1.image_photo);
                        else
                            holder1.image_photo.setImageResource(R.mipmap.ic_default_photo);
                        holder1.tv_gailen_advice_people.setText(list.get(test).getReceiverNikename()+"已领取");
                    }else {
                        holder1.image_photo.setVisibility(View.GONE);
                        holder1.tv_gailen_advice_people.setText("");
                    }
                }else {

                    // Any other receive status is treated as returned: the return time and the
                    // return status text are shown in place of a receiver.
                    holder1.tv_had_no.setVisibility(View.GONE);
                    holder1.image_photo.setVisibility(View.GONE);
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_record_return);
                    holder1.tv_gailen_time.setText("退回时间:"+list.get(test).getReturnTime());
                   holder1.tv_gailen_advice_people.setText(list.get(test).getReturnStatus());
                }

            }else if (type.equals("2"))
            {

                // Type "2": every row shows its receive time with no receiver text, and the use
                // status picks the icon. Only RETURNED adds text, which is the return status when
                // it is not null.
                holder1.tv_had_no.setVisibility(View.GONE);
                holder1.tv_gailen_time.setText("领取时间:"+list.get(test).getReceiveTime());
                holder1.image_quavelor.setVisibility(View.VISIBLE);
                holder1.tv_gailen_advice_people.setText("");
                if (list.get(test).getUseStatus().equals("USED"))
                {
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_use);

                }else if (list.get(test).getUseStatus().equals("NOT_USERD"))
                {
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_unuse);
                }else if (list.get(test).getUseStatus().equals("RETURNED"))
                {
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_record_return);

                if (list.get(test).getReturnStatus()!=null)
                {
                    holder1.tv_gailen_advice_people.setText(list.get(test).getReturnStatus());
                }
                }else if (list.get(test).getUseStatus().equals("EXPIRED"))
                {
                    holder1.image_quavelor.setImageResource(R.mipmap.ic_quavelor_coupon_withe_no);
                }
            }
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 gets the header layout and any other type gets the record layout. This
        // matches the holder casts in onBindViewHolder.
        if (viewType == 0) {
            View view = inflate(parent, R.layout.adapter_quavelor_shared_record);
            MyQuavelorTopViewHolder vierHolder = new MyQuavelorTopViewHolder(view);
            return vierHolder;
        }else {
            View view = inflate(parent, R.layout.adapter_my_quavelor_record);
            MyQuavelorVierHolder vierHolder = new MyQuavelorVierHolder(view);
            return vierHolder;
        }
    }
    /**
     * Staggered-grid counterpart of the span lookup: the header's layout params get setFullSpan
     * when it is attached, so it crosses every column.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int viewType = getItemViewType(position);
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Replaces all records with the given list's elements. Null keeps the old records but still
     * triggers a rebind.
     */
    public void setList(List<QuavelorRecord> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one record row, found once per inflated layout so rebinding does not
     * search the view tree again.
     */
    public class MyQuavelorVierHolder extends RecyclerView.ViewHolder {
        private TextView tv_gailen_fee;
        private TextView tv_gailen_name ;
        private TextView tv_gailen_time ;
        private TextView tv_shared ;
        private TextView tv_gailen_advice_people ;
        private ImageView image_quavelor;
        private ImageView image_photo;
        private RelativeLayout re_quavelor;
        private TextView tv_had_no;
        private TextView tv_price_unit;
        public MyQuavelorVierHolder(View itemView) {
            super(itemView);
            tv_gailen_fee = (TextView)itemView.findViewById(R.id.tv_gailen_fee);
            tv_gailen_name = (TextView)itemView.findViewById(R.id.tv_gailen_name);
            tv_gailen_time = (TextView)itemView.findViewById(R.id.tv_gailen_time);
            tv_shared = (TextView)itemView.findViewById(R.id.tv_shared);
            tv_gailen_advice_people = (TextView)itemView.findViewById(R.id.tv_gailen_advice_people);
            re_quavelor = (RelativeLayout)itemView.findViewById(R.id.re_quavelor);
            tv_had_no = (TextView)itemView.findViewById(R.id.tv_had_no);
            tv_price_unit = (TextView)itemView.findViewById(R.id.tv_price_unit);
            image_quavelor = (ImageView)itemView.findViewById(R.id.image_quavelor);
            image_photo = (ImageView)itemView.findViewById(R.id.image_photo);
        }
    }


    private boolean isFullSpanType(int viewType) {
        //头部一项占满整行
        return viewType == 0;
    }



    /**
     * Header row views: tv_num shows once and tv shows the formatted text built around num.
     */
    public class MyQuavelorTopViewHolder extends RecyclerView.ViewHolder {
       TextView tv_num;
        TextView tv;

        public MyQuavelorTopViewHolder(View itemView) {
            super(itemView);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            tv = (TextView)itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Stores both header values and rebinds every row, although only the header at position 0
     * reads them.
     */
    public void setOnce(String num,String once)
    {
        this.num=num;
        this.once=once;
        notifyDataSetChanged();//通知adapter更新页面
    }
}
