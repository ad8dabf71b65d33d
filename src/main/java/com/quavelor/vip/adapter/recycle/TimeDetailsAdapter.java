/*
 * Binds a flat list of timed-sale products into RecyclerView rows, showing picture, prices, stock
 * progress and either a buy button or a remind/cancel-remind pair chosen by the selected time
 * slot. setList and append flatten ShoppingTimeVO groups into mTwo, while the slot titles passed
 * to the constructor go into mThree and setTimePosition picks which of them drives the button
 * logic, so that index must be valid before rows bind. Reminder state is a JSON array of product
 * ids stored in SharedPreferences under Constants.REMIND; it is loaded once in the constructor and
 * rewritten in full after each add or cancel.
 */
package com.quavelor.vip.adapter.recycle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeList;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.NumberUtils;
import com.kymjs.themvp.dialog.CalendarHelper;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.dialog.CacheDirUtil;

import rx.functions.Action1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Single view type adapter: every row is a ChildHolder bound from mTwo, with the current time slot
 * read from mThree at timePosition.
 */
public class TimeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat product rows shown by the list; its size is the item count and append replaces its
     * contents wholesale.
     */
    private List<ShoppingTimeList> mTwo = new ArrayList<ShoppingTimeList>(); //特惠数据
    /**
     * Slot titles copied into a new list, so later changes to the caller's list do not reach the
     * adapter; indexed only by timePosition.
     */
    private List<ShoppingTimeTitleVO> mThree;

    private SharedPreferences sharedPreferences;
    private Activity context;
    /**
     * In-memory copy of the product ids that have a reminder; every change is written back to
     * preferences as the whole array's text.
     */
    private JSONArray jsonArray;
    /**
     * Defaults to 0, so the first slot title is used until setTimePosition is called.
     */
    private int timePosition;

    public TimeDetailsAdapter( Activity context, List<ShoppingTimeTitleVO> list) {
        // The same constant names both the preferences file and the key inside it; mode 0 is
        // private to the app.
        this.sharedPreferences = context.getSharedPreferences(Constants.REMIND, 0);
        this.context = context;
        mThree = new ArrayList<ShoppingTimeTitleVO>();
        if(list!=null){
            mThree.addAll(list);
        }

        // A missing key means no reminder was ever saved, so an empty array is used.
        if (sharedPreferences.getString(Constants.REMIND,null)==null) {
            jsonArray=new JSONArray();
        }else{
            try {
                jsonArray = new JSONArray(sharedPreferences.getString(Constants.REMIND, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so layout params from the XML apply.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Fills every view of the row at position; since rows are recycled, visibility and listeners
     * are set anew on each bind.
     */
    private void onBindChildHolder(final ChildHolder holder, final int position) {

        if (mTwo == null || mTwo.get(position) == null) {
            return;

        }

        if (mTwo.get(position) == null) {
            return;
        }

        if (mTwo.get(position) == null) {
            return;
        }

        //标签戳
        TagViewHelper.showTags(context, holder.recycler_tag, mTwo.get(position).getTagList(), 0);

        // Only the first picture path is used; it is appended to a fixed image host, and
        // placeholder and error share the default logo.
        if (mTwo.get(position).getProductPicUrl() != null && mTwo.get(position).getProductPicUrl().size() > 0 && mTwo.get(position).getProductPicUrl().get(0) != null)

        {
            Glide.with(context.getApplicationContext())
                    .load("http://img.shop.example" + mTwo.get(position).getProductPicUrl().get(0))
                    .placeholder(R.mipmap.ic_default_logo_one)
                    .error(R.mipmap.ic_default_logo_one)
                    .into(holder.image_photo);
        }

        // Sold-out overlay: hidden when stock has any text other than "" or "0", shown for null,
        // "" or "0"; for example "5" hides it and "0" shows it.
        String stock = mTwo.get(position).getStock();

        if (stock != null) {

            if (!mTwo.get(position).getStock().equals("") && !mTwo.get(position).getStock().equals("0")) {
                holder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                holder.image_photo_sell_out.setVisibility(View.GONE);
                holder.re_photo_into.setVisibility(View.GONE);
            } else {
                holder.image_photo_sell_out.setVisibility(View.VISIBLE);
                holder.re_photo_into.setVisibility(View.VISIBLE);
            }
        } else {
            holder.image_photo_sell_out.setVisibility(View.VISIBLE);
            holder.re_photo_into.setVisibility(View.VISIBLE);
        }

        holder.tv_shopping_name.setText(mTwo.get(position).getProductName());

        // Tags are joined with no separator, so ["A", "B"] becomes "AB".
        if (mTwo.get(position).getProductTags() != null)

        {
            String productTags = "";
            for (int i = 0; i < mTwo.get(position).getProductTags().size(); i++) {
                productTags = productTags + mTwo.get(position).getProductTags().get(i);
            }
            holder.tv_name_info.setText(productTags);
        }

        holder.tv_name_info.setText(mTwo.get(position).getShortDesc());
        // A null price is formatted into the price template as an empty string rather than the
        // text "null".
        holder.tv_price.setText(String.format(context.getResources().getString(R.string.price), mTwo.get(position).getPrice() == null ? "" : mTwo.get(position).getPrice()));
        holder.tv_oringe_price.setText(String.format(context.getResources().getString(R.string.price), mTwo.get(position).getOriginPrice() == null ? "" : mTwo.get(position).getOriginPrice()));
        // Null or empty stock is shown as "0" so the template always gets a value.
        holder.tv_remain_number.setText(String.format(context.getString(R.string.stock_remain), mTwo.get(position).getStock() == null || mTwo.get(position).getStock().equals("") ? "0" : mTwo.get(position).getStock()));


        // The listener captures the bound position and opens the detail screen with that row's
        // product id as the "productId" extra.
        holder.tv_go_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("productId", mTwo.get(position).getProductId());
                context.startActivity(intent);
            }
        });

        // Type "-1" always shows the buy button. Otherwise the remind or cancel pair replaces it
        // when the product is pre-sale, the type is not "1", or CacheDirUtil.isTimeReached accepts the slot time. Every
        // branch sets all three buttons so a recycled row keeps no stale state.
        if (!mThree.get(timePosition).getType().equals("-1")) {
            if ((mTwo.get(position).isPreSale()) || !mThree.get(timePosition).getType().equals("1") || CacheDirUtil.isTimeReached(mThree.get(timePosition).getTime())) {
                boolean isOpen = false;
                // Linear scan of the stored ids; matching is by string equality, so the id must
                // match exactly as it was saved.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonOpenId = jsonArray.optString(i);
                    if (jsonOpenId.equals(mTwo.get(position).getProductId())) {
                        isOpen = true;
                        break;
                    }
                }

                // isOpen decides which of the pair is shown: cancel when this product already has
                // a stored reminder, remind otherwise.
                if (isOpen) {
                    holder.tv_go_to_buy.setVisibility(View.GONE);
                    holder.tv_remind_me.setVisibility(View.GONE);
                    holder.tv_cancle_remind_me.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_go_to_buy.setVisibility(View.GONE);
                    holder.tv_remind_me.setVisibility(View.VISIBLE);
                    holder.tv_cancle_remind_me.setVisibility(View.GONE);
                }

                holder.tv_remind_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calendar read and write permission must be granted before CalendarHelper.addReminder is
                        // called. On denial only a toast is shown and nothing is saved.
                        new RxPermissions(context)
                                .request("android.permission.READ_CALENDAR",
                                        "android.permission.WRITE_CALENDAR")
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {

                                            long time;
                                            // Reminder time: a null, "null" or empty startTime
                                            // falls back to CacheDirUtil.getTimestamp built from
                                            // the slot's time, type and id.
                                            if (mTwo.get(position).getStartTime() == null) {
                                                time = CacheDirUtil.getTimestamp(mThree.get(timePosition).getTime(), mThree.get(timePosition).getType(), mThree.get(timePosition).getTimeId());
                                            } else if (!mTwo.get(position).getStartTime().equals("null") && !mTwo.get(position).getStartTime().equals("")) {

                                                String temp = mTwo.get(position).getStartTime();
                                                // A 10-digit start time is taken as seconds and
                                                // padded to milliseconds, so "1234567890" becomes
                                                // "1234567890000"; any other length is used as is.
                                                if (mTwo.get(position).getStartTime().length() == 10) {
                                                    temp = mTwo.get(position).getStartTime() + "000";
                                                }
                                                // Long.valueOf throws NumberFormatException if
                                                // startTime is not plain digits.
                                                time = Long.valueOf(temp);
                                            } else {
                                                time = CacheDirUtil.getTimestamp(mThree.get(timePosition).getTime(), mThree.get(timePosition).getType(), mThree.get(timePosition).getTimeId());
                                            }
                                            // Only a 0 result from CalendarHelper.addReminder counts as success. Only
                                            // then is the product id added to jsonArray and saved,
                                            // so a failed calendar write leaves no stored
                                            // reminder.
                                            if (CalendarHelper.addReminder(context, "优品商城提醒：" + mTwo.get(position).getProductName(), "【优品商城提醒】" + mTwo.get(position).getProductName(), time) == 0) {
                                                // clear removes every key in this preferences file
                                                // before the full id list, with the new id appended,
                                                // is written back.
                                                sharedPreferences.edit().clear().commit();
                                                jsonArray.put(mTwo.get(position).getProductId());
                                                sharedPreferences.edit().putString(Constants.REMIND, jsonArray.toString()).commit();
                                                Toast.makeText(context, "设置成功，提前3分钟\n提醒哦", Toast.LENGTH_SHORT).show();
                                                // Rebinding every row flips this product's button
                                                // from remind to cancel, since the bind reads
                                                // jsonArray again.
                                                notifyDataSetChanged();

                                            } else {

                                                Toast.makeText(context.getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show();

                                            }


                                        } else {

                                            // Permission denied: nothing is written to the
                                            // calendar or to preferences.
                                            Toast.makeText(context.getApplicationContext(), "您没授权访问系统日历，请前往权限设置", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });

                holder.tv_cancle_remind_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reminder is found by its title, so this text must stay identical to
                        // the title used in CalendarHelper.addReminder.
                        CalendarHelper.deleteReminder(context, "优品商城提醒：" + mTwo.get(position).getProductName());

                        // Each stored id equal to this product's id is removed from jsonArray, and
                        // the remaining array is saved again.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String jsonOpenId = jsonArray.optString(i);
                            if (mTwo.get(position).getProductId().equals(jsonOpenId)) {

                                try {
                                    // Removes the entry in place through reflection; any exception
                                    // from it skips the save and the toast for that entry.
                                    JSONArrayDelete(i);
                                    sharedPreferences.edit().clear().commit();
                                    sharedPreferences.edit().putString(Constants.REMIND, jsonArray.toString()).commit();
                                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
            } else {
                // Type "1" with a slot time that is not yet reached and no pre-sale flag: only the
                // buy button is shown.
                holder.tv_go_to_buy.setVisibility(View.VISIBLE);
                holder.tv_remind_me.setVisibility(View.GONE);
                holder.tv_cancle_remind_me.setVisibility(View.GONE);
            }
        } else {
            holder.tv_go_to_buy.setVisibility(View.VISIBLE);
            holder.tv_remind_me.setVisibility(View.GONE);
            holder.tv_cancle_remind_me.setVisibility(View.GONE);
        }

        // Earnest products show their earnest text; the label is hidden otherwise so recycled rows
        // do not keep it.
        if (mTwo.get(position).isEarnestProduct()) {
            holder.text_earnest.setVisibility(View.VISIBLE);
            holder.text_earnest.setText(mTwo.get(position).getEarnestProInfo());
        } else {
            holder.text_earnest.setVisibility(View.GONE);
        }

        // Both values must be numeric text, because Double.valueOf throws on anything else. Null
        // or empty values reset the bar to zero width and an empty percent text.
        if (mTwo.get(position).getStock() != null && mTwo.get(position).getStockCount() != null && !mTwo.get(position).getStock().equals("") && !mTwo.get(position).getStockCount().equals("")) {
            double stock1 = Double.valueOf(mTwo.get(position).getStock());
            double stockCount = Double.valueOf(mTwo.get(position).getStockCount());
            // A stock count of 0 would divide by zero, so the bar is drawn at full width with
            // "100%".
            if (stockCount == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.tv_progress.setLayoutParams(params);
                holder.tv_progress.setBackgroundResource(R.drawable.progress_one);
                holder.tv_percent.setText("100%");
            } else {
                // Ratio of remaining stock to total scales the bar against the common_dp110 width;
                // for example stock 30 and count 120 give 0.25, a quarter of that width, and
                // NumberUtils.formatNumber(25.0) for the text.
                double percent = stock1 / stockCount;
                int width = (int) (context.getResources().getDimensionPixelOffset(R.dimen.common_dp110) * percent);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.tv_progress.setLayoutParams(params);
                holder.tv_progress.setBackgroundResource(R.drawable.progress_one);
                String finalPercent = NumberUtils.formatNumber(percent * 100);
                holder.tv_percent.setText(finalPercent + "%");


            }

        } else {
            // Without both numbers the bar collapses to zero width and the percent text is
            // cleared.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.tv_progress.setLayoutParams(params);
            holder.tv_percent.setText("");
        }

    }

    /**
     * Deletes one element of jsonArray by reaching into JSONArray's private "values" list through
     * reflection; negative or out-of-range indices are ignored, and a missing field throws to the
     * caller.
     */
    public void JSONArrayDelete(int index) throws Exception {
        if (index < 0)
            return;
        Field field = JSONArray.class.getDeclaredField("values");
        field.setAccessible(true);
        List<Object> jsonArrayVal = (List<Object>) field.get(jsonArray);
        if (index >= jsonArrayVal.size())
            return;
        jsonArrayVal.remove(index);
    }

    /**
     * Replaces rather than adds: mTwo is cleared, then each group's products are appended in
     * order, and groups with empty lists contribute nothing.
     */
    public void append(List<ShoppingTimeVO> data) {
        mTwo.clear();
        for (ShoppingTimeVO vo : data) {
            if (vo.getList().size() > 0) {
                mTwo.addAll(vo.getList());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts products only; slot titles in mThree are not rows.
        return mTwo.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ChildHolder.
        onBindChildHolder((ChildHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        getItemViewType(viewType);

        // Every view type inflates the same product row layout.
        final View view = inflate(parent, R.layout.view_home_in_time_content);
        final ChildHolder holder = new ChildHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.getAdapterPosition();

            }
        });

        return holder;
    }

    /**
     * Same replace-all behaviour as append.
     */
    public void setList(List<ShoppingTimeVO> data) {

        append(data);

    }

    /**
     * Looks up each row's views once at creation so binds do not repeat findViewById.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler_tag;

        ImageView image_photo;

        TextView text_earnest;

        ImageView image_photo_sell_out;

        RelativeLayout re_photo_into;

        TextView tv_shopping_name;

        TextView tv_name_info;

        TextView tv_oringe_price;

        TextView tv_price;

        TextView tv_remain_number;

        TextView tv_percent;

        TextView tv_progress;

        TextView tv_go_to_buy;

        TextView tv_remind_me;

        TextView tv_cancle_remind_me;
        /**
         * The original-price view gets a strike-through paint flag here, once per holder, rather
         * than on every bind.
         */
        public ChildHolder(View itemView) {
            super(itemView);

            image_photo = (ImageView) itemView.findViewById(R.id.image_photo);

            text_earnest = (TextView) itemView.findViewById(R.id.text_earnest);

            image_photo_sell_out = (ImageView) itemView.findViewById(R.id.image_photo_sell_out);

            re_photo_into = (RelativeLayout) itemView.findViewById(R.id.re_photo_into);

            tv_shopping_name = (TextView) itemView.findViewById(R.id.tv_shopping_name);

            tv_name_info = (TextView) itemView.findViewById(R.id.tv_name_info);

            tv_oringe_price = (TextView) itemView.findViewById(R.id.tv_oringe_price);
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //为TextView加上一条横线
            tv_name_info = (TextView) itemView.findViewById(R.id.tv_name_info);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_remain_number = (TextView) itemView.findViewById(R.id.tv_remain_number);

            tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);

            tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);

            tv_go_to_buy = (TextView) itemView.findViewById(R.id.tv_go_to_buy);
            tv_remind_me = (TextView) itemView.findViewById(R.id.tv_remind_me);
            tv_cancle_remind_me = (TextView) itemView.findViewById(R.id.tv_cancle_remind_me);

            recycler_tag = (RecyclerView) itemView.findViewById(R.id.recycler_tag);
        }
    }

    /**
     * Only stores the index; nothing is rebound, so rows already shown keep the old slot's buttons
     * until the next notify, for example from setList.
     */
    public void setTimePosition(int position){
        timePosition =position;
    }
}
