/*
 * Renders a shopping product's details page as one RecyclerView row. The row holds the image
 * banner, prices, stock, purchase limit, chosen address and spec, a coupon entry, and one of
 * several countdown panels: earnest payment, timed promotion or seckill. Callers push data through
 * setList, setAddress and setStandard. Each of these calls notifyDataSetChanged, so the single row
 * is bound again. Countdowns run on a Handler message that re-posts itself every second,
 * decreasing startTimeLong or endTimeLong and writing into TextView fields captured from the
 * holder at bind time. Reminder product ids live in a JSONArray that is loaded from
 * SharedPreferences in the constructor and written back after each change.
 */
package com.quavelor.vip.adapter.shopping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import com.quavelor.vip.R;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.address.MyReceiptAddressBean;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.LoginBase;
import com.quavelor.vip.ui.my.MyAddressListBase;
import com.quavelor.vip.utils.NumberUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.beans.BannerBean;
import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.callback.CouponCallback;
import com.kymjs.themvp.callback.CouponCallback2;
import com.kymjs.themvp.dialog.CalendarHelper;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.SharePopupHelper;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.dialog.UrlUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Guards the countdown so only one chain of handler messages runs. It is set false when a bind
     * posts the first message and set back to true when a countdown reaches zero. Binding runs on
     * every notifyDataSetChanged, so without this gate each rebind would post another message and
     * the timer would tick several times per second.
     */
    private boolean isFirst = true;
    /**
     * Remaining milliseconds, decreased by 1000 on each handler tick. In the notStarted branches
     * endTimeLong is set to the activity's length (end minus start), not to the time from now.
     */
    private long startTimeLong, endTimeLong;
    /**
     * Null until setList is called; while it is null the bind returns at once and draws nothing.
     */
    private ShoppingDetailsVO shoppingDetailsVO;
    private List<String> dataActive;
    private Activity context;
    /**
     * Created on the first bind that has picture urls and reused on later binds. start and stop
     * forward to it and do nothing while it is null.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * setAddress replaces this only with a non-null bean, so once an address is set it stays.
     */
    private MyReceiptAddressBean myReceiptAddressBean;
    /**
     * Spec text shown in the spec row; the bind uses it only when it is non-null and non-empty.
     */
    private String standardSelect;

    /**
     * Copies of the holder's countdown views, refreshed on every bind. The handler writes through
     * these fields rather than through a holder, so a running chain always targets the views of
     * the latest bind.
     */
    private TextView tv_day, tv_hour, tv_min, tv_second, tv_start_end, tv_remain_time,
            tv_start_end_kill, tv_day_kill;

    /**
     * Tick codes: 0 counts a timed promotion to its start and 1 to its end, 2 counts a seckill to
     * its start and 3 to its end, 4 counts the earnest period to its end. Each case splits the
     * remaining milliseconds into days, hours, minutes and seconds, writes them, subtracts 1000,
     * and posts the same code again after 1000 ms. The no-argument Handler uses the looper of the
     * thread that builds the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Worked example: startTimeLong = 90061000 gives day = 90061000 / 86400000 =
                    // 1, leaving 3661000. That gives hour = 1, leaving 61000, then min = 1,
                    // leaving 1000, then s = 1. The views show 1, 1, 1 and 01.
                    if (startTimeLong > 0) {
                        long day = startTimeLong / (24 * 60 * 60 * 1000);
                        long hour = (startTimeLong - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((startTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((startTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                        tv_start_end.setText("距离开始还剩");
                        tv_day.setText(day + "");
                        tv_hour.setText(hour + "");
                        tv_min.setText(min + "");
                        // Only the seconds are padded to two digits; days, hours and minutes are
                        // shown unpadded.
                        tv_second.setText(s < 10 ? "0" + s : s + "");
                        startTimeLong = startTimeLong - 1000;
                        // The chain exists only as this one delayed message, so removing pending
                        // messages stops it.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // At zero no further message is sent and the chain ends. isFirst is reset
                        // so a later bind can start a new chain, and Integer 1111 is posted on
                        // EventBus for any subscriber.
                        isFirst = true;
                        EventBus.getDefault().post(Integer.valueOf(1111));
                    }
                    break;
                // Same arithmetic as case 0, but it counts endTimeLong and shows the end label.
                case 1:
                    if (endTimeLong > 0) {
                        long day = endTimeLong / (24 * 60 * 60 * 1000);
                        long hour = (endTimeLong - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                        tv_start_end.setText("距离结束仅剩");
                        tv_day.setText(day + "");
                        tv_hour.setText(hour + "");
                        tv_min.setText(min + "");
                        tv_second.setText(s < 10 ? "0" + s : s + "");
                        endTimeLong = endTimeLong - 1000;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        isFirst = true;
                        EventBus.getDefault().post(Integer.valueOf(1111));
                    }
                    break;
                // Seckill form of case 0: the whole remaining time goes into one text,
                // tv_day_kill, with day, hour, minute and second units in the string.
                case 2:
                    if (startTimeLong > 0) {
                        long day = startTimeLong / (24 * 60 * 60 * 1000);
                        long hour = (startTimeLong - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((startTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((startTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                        tv_start_end_kill.setText("距离开始还剩：");
                        tv_day_kill.setText(day + "日" + hour + "时" + min + "分" + (s < 10 ? "0" + s : s + "") + "秒");
                        startTimeLong = startTimeLong - 1000;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        isFirst = true;
                        EventBus.getDefault().post(Integer.valueOf(1111));
                    }
                    break;
                // Seckill form of case 1, counting endTimeLong down into the single seckill text.
                case 3:
                    if (endTimeLong > 0) {
                        long day = endTimeLong / (24 * 60 * 60 * 1000);
                        long hour = (endTimeLong - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                        tv_start_end_kill.setText("距离结束仅剩：");
                        tv_day_kill.setText(day + "日" + hour + "时" + min + "分" + (s < 10 ? "0" + s : s + "") + "秒");
                        endTimeLong = endTimeLong - 1000;
                        handler.sendEmptyMessageDelayed(3, 1000);
                    } else {
                        isFirst = true;
                        EventBus.getDefault().post(Integer.valueOf(1111));
                    }
                    break;
                // Earnest countdown. tv_remain_time is bound to the holder's tv_earnest_remain, so
                // the full sentence with units is written there.
                case 4:
                    if (endTimeLong > 0) {
                        long day = endTimeLong / (24 * 60 * 60 * 1000);
                        long hour = (endTimeLong - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        long s = (((endTimeLong - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                        tv_remain_time.setText("距结束仅剩" + day + "天" + hour + "时" + min + "分" + (s < 10 ? "0" + s : s + "") + "秒");
                        endTimeLong = endTimeLong - 1000;
                        handler.sendEmptyMessageDelayed(4, 1000);
                    } else {
                        isFirst = true;
                        EventBus.getDefault().post(Integer.valueOf(1111));
                    }
                    break;
            }
        }
    };


    /**
     * attachToRoot is false because RecyclerView attaches item views itself; passing parent still
     * lets the layout's own params apply.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Preferences file and key are both Constants.REMIND. A missing stored string starts an empty
     * array. A string that fails to parse only prints the exception and leaves jsonArray unset.
     */
    public RecyclerDetailsAdapter(Activity context) {
        this.context = context;
        // Clears any pending messages on the newly created handler before anything is bound.
        handler.removeCallbacksAndMessages(null);
        sharedPreferences = context.getSharedPreferences(Constants.REMIND, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(Constants.REMIND, null) == null) {
            jsonArray = new JSONArray();
        } else {
            try {
                jsonArray = new JSONArray(sharedPreferences.getString(Constants.REMIND, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored copy of the reminder list; it is written as jsonArray.toString() after every add or
     * remove.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Ids of products that have a calendar reminder set. The bind scans it to decide which
     * reminder button to show.
     */
    private JSONArray jsonArray;

    /**
     * 删除JSONArray中指定位置的数据。
     *
     * @param index
     * 要删除的位置
     * @throws Exception
     * 执行反射时候可能会出现的异常。
     */
    public void JSONArrayDelete(int index) throws Exception {
        // 数组越界判断。
        if (index < 0) {
            return;
        }
        // Reads JSONArray's private field "values" through reflection and casts it to a List. The
        // removal therefore happens in place and shows up in jsonArray itself. If the field does
        // not exist, getDeclaredField throws NoSuchFieldException to the caller.
        Field valuesField = JSONArray.class.getDeclaredField("values");
        valuesField.setAccessible(true);
        List valuesList = (List) valuesField.get(jsonArray);

        // An index past the end is ignored, just like a negative one, so nothing is removed and
        // nothing is thrown.
        if (index >= valuesList.size()) {
            return;
        }
        valuesList.remove(index);
    }

    /**
     * There is only one view type, so every holder is a ViewPagerHolder. position is unused
     * because getItemCount is always 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        onBindViewPagerHolder((ViewPagerHolder)holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row uses the same layout, and the cast in onBindViewHolder relies on that.
        View view = inflate(parent, R.layout.adapter_shopping_details);
        return new ViewPagerHolder(view);
    }

    @Override
    public int getItemCount() {
        // The whole details header is a single item.
        return 1;
    }

    /**
     * Looks up every view of the row once. It also sizes the banner pager as a square
     * Constants.width on each side and gives re_loot_all the same square params. It sets the
     * seckill bar height from the width as well.
     */
    static class ViewPagerHolder extends RecyclerView.ViewHolder {

        ViewGroup viewGroup;
        ViewPager viewPager;
        TextView tv_shopping_name, tv_shopping_tag, tv_oringe_price, tv_price, tv_address_name, tv_address_address, tv_standard_select,
                tv_timed_promation, tv_start_end, tv_start_end_kill, tv_day, tv_hour, tv_min, tv_second, tv_day_kill, tv_stock_sum,
                tv_remind_me, tv_cancle_remind_me, tv_standard_select_one, tv_loot_all, tv_limite_amount, tv_earnest_price,
                tv_earnest_remain, tv_earnest_tip, tv_get_coupon_two;
        View view, view_get_coupon;
        RecyclerView recycler_tag;
        RelativeLayout banner_top, re_active, re_change_address, re_loot_all, re_standard, re_get_coupon;
        LinearLayout li_is_pre_sell, li_remind_me, li_second_kill, li_timed_promation;
        RelativeLayout li_earnest_pay;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
            li_earnest_pay = itemView.findViewById(R.id.li_earnest_pay);
            tv_earnest_price = itemView.findViewById(R.id.tv_earnest_price);
            tv_earnest_tip = itemView.findViewById(R.id.tv_earnest_tip);
            tv_earnest_remain = itemView.findViewById(R.id.tv_earnest_remain);
            // Square params: a Constants.width of 1080 gives a 1080 by 1080 pager.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.width, Constants.width);
            viewPager.setLayoutParams(params);
            viewGroup = (ViewGroup) itemView.findViewById(R.id.indicators);
            viewGroup = (ViewGroup) itemView.findViewById(R.id.indicators);
            banner_top = itemView.findViewById(R.id.banner_top);
            tv_shopping_name = itemView.findViewById(R.id.tv_shopping_name);
            tv_shopping_tag = itemView.findViewById(R.id.tv_shopping_tag);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            tv_limite_amount = itemView.findViewById(R.id.tv_limite_amount);
            // ORs the strike-through flag into the existing paint flags, so the original price is
            // crossed out and its other paint flags are kept.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            re_active = itemView.findViewById(R.id.re_active);
            view = itemView.findViewById(R.id.view);

            tv_address_name = itemView.findViewById(R.id.tv_address_name);
            tv_address_address = itemView.findViewById(R.id.tv_address_address);
            tv_standard_select = itemView.findViewById(R.id.tv_standard_select_two);
            tv_standard_select_one = itemView.findViewById(R.id.tv_standard_select_one);
            re_standard = itemView.findViewById(R.id.re_standard);
            re_change_address = itemView.findViewById(R.id.re_change_address);

            //以此开始是即将预售
            tv_cancle_remind_me = itemView.findViewById(R.id.tv_cancle_remind_me);
            tv_remind_me = itemView.findViewById(R.id.tv_remind_me);
            li_is_pre_sell = itemView.findViewById(R.id.li_is_pre_sell);

            re_loot_all = itemView.findViewById(R.id.re_loot_all);
            tv_loot_all = itemView.findViewById(R.id.tv_loot_all);
            tv_stock_sum = itemView.findViewById(R.id.tv_stock_sum);

            //获取优惠券
            re_get_coupon = itemView.findViewById(R.id.re_get_coupon);
            tv_get_coupon_two = itemView.findViewById(R.id.tv_get_coupon_two);
            view_get_coupon = itemView.findViewById(R.id.view_get_coupon);

            // Shares the banner's params object, so this layout gets the same square size as the
            // pager.
            re_loot_all.setLayoutParams(params);

            recycler_tag = itemView.findViewById(R.id.recycler_tag);


            //以此开始是限时特惠与秒杀
            li_remind_me = itemView.findViewById(R.id.li_remind_me);
            li_second_kill = itemView.findViewById(R.id.li_second_kill);
            // Height scales with the width; with Constants.width = 1080, 1080 * 120 / 1125 is 115
            // after integer division drops the .2.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Constants.width * 120 / 1125);
            li_second_kill.setLayoutParams(params2);
            tv_timed_promation = itemView.findViewById(R.id.tv_timed_promation);
            li_timed_promation = itemView.findViewById(R.id.li_timed_promation);
            tv_start_end = itemView.findViewById(R.id.tv_start_end);
            tv_start_end_kill = itemView.findViewById(R.id.tv_start_end_kill);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_hour = itemView.findViewById(R.id.tv_hour);
            tv_min = itemView.findViewById(R.id.tv_min);
            tv_second = itemView.findViewById(R.id.tv_second);
            tv_day_kill = itemView.findViewById(R.id.tv_day_kill);


        }
    }


    private void onBindViewPagerHolder(final ViewPagerHolder holder) {
        // Nothing is drawn until setList has supplied data.
        if (shoppingDetailsVO == null) {
            return;
        }

        if (shoppingDetailsVO.getProductName() != null) {

            holder.tv_shopping_name.setText(shoppingDetailsVO.getProductName());
        }
        holder.tv_shopping_tag.setText(shoppingDetailsVO.getShortDesc());
        holder.tv_price.setText(shoppingDetailsVO.getPrice());
        // Hands this row's countdown views to the handler through the fields. A running chain then
        // writes to the views of the latest bind.
        tv_day = holder.tv_day;
        tv_hour = holder.tv_hour;
        tv_min = holder.tv_min;
        tv_second = holder.tv_second;
        tv_start_end = holder.tv_start_end;
        tv_start_end_kill = holder.tv_start_end_kill;
        tv_remain_time = holder.tv_earnest_remain;
        tv_day_kill = holder.tv_day_kill;
        // Original price goes into the R.string.price format and shows with the strike-through set
        // in the holder.
        holder.tv_oringe_price.setText(String.format(context.getString(R.string.price), shoppingDetailsVO.getOriginPrice()));
        if (shoppingDetailsVO.getActivityInfo() != null){
            // A purchase limit of 0 or -1 hides the limit text. Any other value is shown through
            // the limite_count_shopping format. Without activity info the text is hidden too.
            if (shoppingDetailsVO.getActivityInfo().getPurchaseLimit() == 0 || shoppingDetailsVO.getActivityInfo().getPurchaseLimit() == -1) {
                holder.tv_limite_amount.setVisibility(View.GONE);
            } else {
                holder.tv_limite_amount.setVisibility(View.VISIBLE);
                holder.tv_limite_amount.setText(String.format(context.getString(R.string.limite_count_shopping), shoppingDetailsVO.getActivityInfo().getPurchaseLimit()));
            }
        }else {
            holder.tv_limite_amount.setVisibility(View.GONE);
        }

        // Stock count is formatted into R.string.stock_shopping on every bind.
        holder.tv_stock_sum.setText(String.format(context.getString(R.string.stock_shopping), shoppingDetailsVO.getStock()));
        // A null or empty spec leaves the view's current text in place; only a real selection
        // replaces it and switches the label prefix.
        if (standardSelect != null && !standardSelect.equals("")) {
            holder.tv_standard_select.setText(standardSelect);
            holder.tv_standard_select_one.setText("已选：");
        }
        // Tapping the spec row posts Integer 553 on EventBus; the adapter itself does nothing
        // else.
        holder.re_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(Integer.valueOf(553));
            }
        });
        // The address line is the province, city, region and street joined with no separator.
        if (myReceiptAddressBean != null) {
            holder.tv_address_name.setText(myReceiptAddressBean.getReceiveName());
            holder.tv_address_address.setText(myReceiptAddressBean.getProvince() + myReceiptAddressBean.getCity() +
                    myReceiptAddressBean.getRegion() + myReceiptAddressBean.getStreet());
        }
        holder.re_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(Integer.valueOf(553));
            }
        });
        if (myReceiptAddressBean != null) {
            holder.tv_address_name.setText(myReceiptAddressBean.getReceiveName());
            holder.tv_address_address.setText(myReceiptAddressBean.getProvince() + myReceiptAddressBean.getCity() +
                    myReceiptAddressBean.getRegion() + myReceiptAddressBean.getStreet());
        }

        if (dataActive != null) {
            int size = dataActive.size();
        }

        // The banner is built only when picture urls exist. The first bind creates
        // BannerPagerAdapter2 for the pager and its indicators and registers it as the page-change
        // listener. Later binds only replace its banner list, so the listener is not added twice.
        if (shoppingDetailsVO.getProductPicUrl() != null) {
            if (holder.viewPager.getAdapter() == null) {
                mPagerAdapter = new BannerPagerAdapter2(holder.viewPager, holder.viewGroup);
                holder.viewPager.setAdapter(mPagerAdapter);
                holder.viewPager.addOnPageChangeListener(mPagerAdapter);
                if (shoppingDetailsVO.getProductPicUrl() != null) {
                    // Wraps each url in a BannerBean. The image prefix and mode 1 are set before
                    // setBanners hands over the list.
                    List<BannerBean> dataList = new ArrayList<>();
                    for (int i = 0; i < shoppingDetailsVO.getProductPicUrl().size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setBannerPicUrl(shoppingDetailsVO.getProductPicUrl().get(i));
                        dataList.add(bannerBean);
                    }
                    mPagerAdapter.setImagePrefix("http://images.example");
                    mPagerAdapter.setMode(1);
                    mPagerAdapter.setBanners(dataList);
                }
            } else {
                // Rebuilds the same banner list on the adapter kept in mPagerAdapter from the
                // earlier bind.
                if (shoppingDetailsVO.getProductPicUrl() != null) {
                    List<BannerBean> dataList = new ArrayList<>();
                    for (int i = 0; i < shoppingDetailsVO.getProductPicUrl().size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setBannerPicUrl(shoppingDetailsVO.getProductPicUrl().get(i));
                        dataList.add(bannerBean);
                    }
                    mPagerAdapter.setImagePrefix("http://images.example");
                    mPagerAdapter.setMode(1);
                    mPagerAdapter.setBanners(dataList);
                }
            }
        }


        // Logged-in users go to the address list and others to the login screen. Both intents
        // carry changeAddress = 1.
        holder.re_change_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(context, MyAddressListBase.class);
                    intent.putExtra("changeAddress", 1);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginBase.class);
                    intent.putExtra("changeAddress", 1);
                    context.startActivity(intent);
                }
            }
        });


        // The coupon row and its divider show only when couponActive has text, and that text is
        // displayed in the row.
        if (!UrlUtils.isEmptyString(shoppingDetailsVO.getCouponActive())) {
            holder.re_get_coupon.setVisibility(View.VISIBLE);
            holder.view_get_coupon.setVisibility(View.VISIBLE);
            holder.tv_get_coupon_two.setText(shoppingDetailsVO.getCouponActive());
            holder.re_get_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //领取优惠券
                    mDialog = DialogHelper.createLoadingDialog(context, null);
                    // Coupon flow: show a loading dialog and request couponReceiveList for this
                    // product. On status 0, parse data.list and open the coupon popup. The popup's
                    // callback claims a coupon by infoId through receiveCoupon. After a successful
                    // claim the list is fetched again and pushed into the popup.
                    mDialog.show();
                    try {
                        // A JSONException while building the request body skips the call and goes
                        // to the catch, which closes the dialog.
                        ApiManager.getInstance().postThree("couponReceiveList", "user", "offer",RequestJaonUtils.couponReceiveList(null,shoppingDetailsVO.getProductId()), new BaseSubscriber() {
                            @Override
                            protected void onResult(JSONObject jsonObject) {
                                // The dialog is dismissed before the status is checked, so it
                                // closes on every result, including a failed status.
                                if(mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                // A missing status defaults to -1 and is treated as failure; in
                                // that case no popup is shown.
                                if(jsonObject != null && jsonObject.optInt("status", -1) == 0 ) {
                                    Gson jsonParser = new Gson();
                                    // Gson parses the text of data.list into a LinkedList of
                                    // GainCouponVO. A null result skips the popup.
                                    final List<GainCouponVO> list = jsonParser.fromJson(jsonObject.optJSONObject("data").optString("list"), new TypeToken<LinkedList<GainCouponVO>>() {
                                    }.getType());
                                    if (list != null) {
                                        // The popup gets the screen width and a callback that runs
                                        // once for each coupon the user tries to claim.
                                        SharePopupHelper.showCouponPopup(context,list, Constants.width,new CouponCallback2() {
                                            @Override
                                            public void callBack(String infoId, final CouponCallback couponCallBackInterface) {
                                                // Reuses the shared mDialog field for the claim
                                                // request, so it replaces the dialog reference from
                                                // the outer request.
                                                mDialog = DialogHelper.createLoadingDialog(context, null);
                                                mDialog.show();
                                                try {
                                                    ApiManager.getInstance().postThree("receiveCoupon", "user", "offer",RequestJaonUtils.receiveCoupon(infoId), new BaseSubscriber() {
                                                        @Override
                                                        protected void onResult(JSONObject object) {
                                                            if(mDialog != null && mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                                mDialog = null;
                                                            }
                                                            // Status 0 with data.result equal to 1 counts as a
                                                            // claim. Any other result shows the failure toast. A
                                                            // non-empty data.info replaces the default message
                                                            // in either case.
                                                            if(object != null && object.optInt("status", -1) == 0 ) {
                                                                //如果领取成功
                                                                if(object.optJSONObject("data").optInt("result",-1) == 1){
                                                                    Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info"))? "领取成功" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                    try {
                                                                        // Refreshes the list after a claim so the popup
                                                                        // reflects the claimed coupon. This refresh shows no
                                                                        // dialog and ignores a non-zero status.
                                                                        ApiManager.getInstance().postThree("couponReceiveList", "user", "offer",RequestJaonUtils.couponReceiveList(null,shoppingDetailsVO.getProductId()), new BaseSubscriber() {
                                                                            @Override
                                                                            protected void onResult(JSONObject jsonObject) {
                                                                                if(jsonObject != null && jsonObject.optInt("status", -1) == 0 ) {
                                                                                    Gson jsonParser = new Gson();
                                                                                    final List<GainCouponVO> list = jsonParser.fromJson(jsonObject.optJSONObject("data").optString("list"), new TypeToken<LinkedList<GainCouponVO>>() {
                                                                                    }.getType());
                                                                                    if (list != null) {
                                                                                        couponCallBackInterface.updateCoupons(list);
                                                                                    }
                                                                                }
                                                                            }
                                                                        });
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }else{
                                                                    //如果领取失败
                                                                    Toast.makeText(context, UrlUtils.isEmptyString(object.optJSONObject("data").optString("info"))? "领取失败" : object.optJSONObject("data").optString("info"), Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }
                                                    });
                                                } catch (JSONException e) {
                                                    // If building the claim body fails, the dialog is
                                                    // closed and no request is sent.
                                                    if(mDialog != null && mDialog.isShowing()) {
                                                        mDialog.dismiss();
                                                        mDialog = null;
                                                    }
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        if(mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Without coupon text, both the row and its divider are hidden.
            holder.re_get_coupon.setVisibility(View.GONE);
            holder.view_get_coupon.setVisibility(View.GONE);
        }

        // An unavailable product only turns on the sold-out overlay; the countdown panels are left
        // as they were.
        if (!shoppingDetailsVO.isAvailable()) {
            //如果商品已经下架
            holder.re_loot_all.setVisibility(View.VISIBLE);
        } else {
            //商品已经上架的情况下
            if (shoppingDetailsVO.isEarnestProduct()) {
                //是否支持尾款支付
                holder.li_earnest_pay.setVisibility(View.VISIBLE);
                // An earnest product shows the deposit panel and hides the timed-promotion and
                // seckill panels.
                holder.li_is_pre_sell.setVisibility(View.GONE);
                holder.li_second_kill.setVisibility(View.GONE);
                // If either amount is empty, the empty one is shown as 0.00. If both are present,
                // the second value is the coupon price plus the deposit. For example, a deposit of
                // 50 and a coupon price of 100 give 150 with pattern 0; a deposit of 50.5 gives
                // 150.5 with pattern 0.00.
                if (UrlUtils.isEmptyString(shoppingDetailsVO.getEarnestMoney()) || UrlUtils.isEmptyString(shoppingDetailsVO.getEarnestCouponPrice())) {
                    if (!UrlUtils.isEmptyString(shoppingDetailsVO.getEarnestMoney())) {
                        holder.tv_earnest_price.setText(String.format(context.getResources().getString(R.string.price_earn), shoppingDetailsVO.getEarnestMoney(), "0.00"));
                    } else if (!UrlUtils.isEmptyString(shoppingDetailsVO.getEarnestCouponPrice())) {
                        holder.tv_earnest_price.setText(String.format(context.getResources().getString(R.string.price_earn), "0.00", shoppingDetailsVO.getEarnestCouponPrice()));
                    } else {
                        holder.tv_earnest_price.setText(String.format(context.getResources().getString(R.string.price_earn), "0.00", "0.00"));
                    }
                } else {
                    // Double.valueOf throws NumberFormatException if either string is not numeric.
                    double aDouble = Double.valueOf(shoppingDetailsVO.getEarnestCouponPrice()) + Double.valueOf(shoppingDetailsVO.getEarnestMoney());
                    String formatNumber;
                    if (shoppingDetailsVO.getEarnestMoney().contains(".") || shoppingDetailsVO.getEarnestCouponPrice().contains(".")) {
                        formatNumber = NumberUtils.formatNumber(aDouble, "0.00");
                    } else {
                        formatNumber = NumberUtils.formatNumber(aDouble, "0");
                    }

                    holder.tv_earnest_price.setText(String.format(context.getResources().getString(R.string.price_earn), shoppingDetailsVO.getEarnestMoney(), formatNumber));
                }

                if (!UrlUtils.isEmptyString(shoppingDetailsVO.getRestMoneyTip())) {
                    // The regex matches the literal four characters backslash, r, backslash, n in
                    // the server text and turns each match into a real line break.
                    holder.tv_earnest_tip.setText(shoppingDetailsVO.getRestMoneyTip().replaceAll("\\\\r\\\\n", "\n"));
                }
                // The tip is made visible even when no new tip text was set.
                holder.tv_earnest_tip.setVisibility(View.VISIBLE);
                // The target is the earnest end time, and the countdown is set and started only
                // when that time is set (it reads 0 when the server leaves it out).
                if (shoppingDetailsVO.getEndEarnestTime() > 0) {
                    // Example: an end time one hour from now gives endTimeLong 3600000, and tick 4
                    // shows 0 days 1 hour 0 minutes 00 seconds.
                    endTimeLong = Long.valueOf(shoppingDetailsVO.getEndEarnestTime()) - System.currentTimeMillis();
                }

                if (shoppingDetailsVO.getEndEarnestTime() > 0) {
                    // Only the first bind starts the chain. Later binds still recompute
                    // endTimeLong from the clock above, which re-syncs the running chain without
                    // posting a second message.
                    if (isFirst) {
                        isFirst = false;
                        Message message = new Message();
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                }

            } else {
                //不支持预付定金
                holder.li_earnest_pay.setVisibility(View.GONE);
                // A non-earnest product hides the deposit panel and its tip, then picks a panel
                // from the activity type.
                holder.tv_earnest_tip.setVisibility(View.GONE);
                if (shoppingDetailsVO.getActivityInfo() != null) {
                    if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getActivityType())) {
                        // "timed_promation" shows the pre-sell panel with its timed-promotion
                        // views. "sec_kill" shows the seckill bar. Any other type hides both.
                        if ("timed_promation".equals(shoppingDetailsVO.getActivityInfo().getActivityType())) {
                            //是限时特惠
                            holder.li_is_pre_sell.setVisibility(View.VISIBLE);
                            holder.li_second_kill.setVisibility(View.GONE);
                            holder.tv_timed_promation.setVisibility(View.VISIBLE);
                            holder.li_timed_promation.setVisibility(View.VISIBLE);
                            // For notStarted the panel counts to the start time with code 0; any
                            // other status counts to the end time with code 1. Times are compared
                            // with System.currentTimeMillis. For example, a start two minutes
                            // ahead gives 120000, shown as 0, 0, 2 and 00.
                            if ("notStarted".equals(shoppingDetailsVO.getActivityInfo().getStatus())) {
                                //是没有开始
                                holder.tv_start_end.setText("距离开始还剩");
                                if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getStartTime())) {
                                    startTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getStartTime()) - System.currentTimeMillis();
                                    if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getEndTime())) {
                                        // Here endTimeLong holds the activity's length, the end
                                        // time minus the start time, not the time left from now.
                                        endTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getEndTime()) - Long.valueOf(shoppingDetailsVO.getActivityInfo().getStartTime());
                                    }
                                    // Starts the tick chain once; later binds only refresh
                                    // startTimeLong.
                                    if (isFirst) {
                                        isFirst = false;
                                        Message message = new Message();
                                        message.what = 0;
                                        handler.sendMessage(message);
                                    }
                                }
                            } else {
                                holder.tv_start_end.setText("距离结束仅剩");
                                if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getEndTime())) {
                                    // endTimeLong is the end time minus now. Only the first bind
                                    // posts code 1.
                                    endTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getEndTime()) - System.currentTimeMillis();
                                    if (isFirst) {
                                        isFirst = false;
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        } else if ("sec_kill".equals(shoppingDetailsVO.getActivityInfo().getActivityType())) {
                            //是秒杀
                            holder.li_is_pre_sell.setVisibility(View.GONE);
                            // The seckill bar replaces the timed-promotion views. Its countdown
                            // uses codes 2 and 3 and writes one combined text.
                            holder.li_second_kill.setVisibility(View.VISIBLE);
                            holder.tv_timed_promation.setVisibility(View.GONE);
                            holder.li_timed_promation.setVisibility(View.GONE);

                            if ("notStarted".equals(shoppingDetailsVO.getActivityInfo().getStatus())) {
                                //是没有开始
                                holder.tv_start_end_kill.setText("距离开始还剩：");
                                if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getStartTime())) {
                                    // Same timing rules as the timed promotion: a start countdown
                                    // from now and, if an end time exists, the activity length in
                                    // endTimeLong.
                                    startTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getStartTime()) - System.currentTimeMillis();
                                    if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getEndTime())) {
                                        endTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getEndTime()) - Long.valueOf(shoppingDetailsVO.getActivityInfo().getStartTime());
                                    }
                                    if (isFirst) {
                                        isFirst = false;
                                        Message message = new Message();
                                        message.what = 2;
                                        handler.sendMessage(message);
                                    }
                                }
                            } else {
                                holder.tv_start_end_kill.setText("距离结束仅剩：");
                                if (!UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getEndTime())) {
                                    // Counts from now to the end time, and only the first bind
                                    // posts code 3.
                                    endTimeLong = Long.valueOf(shoppingDetailsVO.getActivityInfo().getEndTime()) - System.currentTimeMillis();
                                    if (isFirst) {
                                        isFirst = false;
                                        Message message = new Message();
                                        message.what = 3;
                                        handler.sendMessage(message);
                                    }
                                }
                            }
                        } else {
                            // Any other activity type hides both the pre-sell and seckill panels.
                            holder.li_is_pre_sell.setVisibility(View.GONE);
                            holder.li_second_kill.setVisibility(View.GONE);
                        }
                        // The reminder row appears only for a notStarted timed promotion or
                        // seckill; every other case hides it.
                        if ("notStarted".equals(shoppingDetailsVO.getActivityInfo().getStatus()) && ("timed_promation".equals(shoppingDetailsVO.getActivityInfo().getActivityType()) || "sec_kill".equals(shoppingDetailsVO.getActivityInfo().getActivityType()))) {
                            holder.li_remind_me.setVisibility(View.VISIBLE);
                            boolean flag = false;
                            // Linear scan of the stored ids. A match shows the cancel button and
                            // no match shows the remind button.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String pro_id_old = jsonArray.optString(i);
                                if (pro_id_old.equals(shoppingDetailsVO.getProductId())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                holder.tv_remind_me.setVisibility(View.GONE);
                                holder.tv_cancle_remind_me.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_remind_me.setVisibility(View.VISIBLE);
                                holder.tv_cancle_remind_me.setVisibility(View.GONE);
                            }
                            // The tap first asks for calendar read and write permissions through
                            // RxPermissions. If they are granted and a start time exists, a
                            // calendar reminder is added at that start time. Then the product id
                            // is stored and the row is rebound.
                            holder.tv_remind_me.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //设置系统提醒事项，设置前会请求日历读写权限
                                    new RxPermissions(context).request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean granted) {
                                                    if (granted) {
                                                        // Without a start time, a granted permission leads
                                                        // to nothing: no reminder and no toast.
                                                        if (shoppingDetailsVO.getActivityInfo() != null && !UrlUtils.isEmptyString(shoppingDetailsVO.getActivityInfo().getStartTime())) {
                                                            // A return value of 0 from addReminder is treated as
                                                            // success; any other value shows the failure toast.
                                                            if (CalendarHelper.addReminder(context, "示例商城提醒：" + shoppingDetailsVO.getProductName(), "【示例商城提醒】" + shoppingDetailsVO.getProductName(), Long.valueOf(shoppingDetailsVO.getActivityInfo().getStartTime()))== 0) {
                                                                // The whole preferences file is cleared before the
                                                                // key is written again, so afterwards it holds only
                                                                // the reminder list.
                                                                sharedPreferences.edit().clear().commit();
                                                                jsonArray.put(shoppingDetailsVO.getProductId());
                                                                sharedPreferences.edit().putString(Constants.REMIND, jsonArray.toString()).commit();
                                                                Toast.makeText(context.getApplicationContext(), "设置成功，提前3分钟\n提醒哦", Toast.LENGTH_SHORT).show();
                                                                // Rebinding repeats the scan above, which now finds
                                                                // the id and swaps in the cancel button.
                                                                notifyDataSetChanged();
                                                            }else{
                                                                Toast.makeText(context.getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else {
                                                        Toast.makeText(context.getApplicationContext(), "您没授权访问系统日历，请前往权限设置", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                }
                            });
                            holder.tv_cancle_remind_me.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The reminder is found by title, so this prefix and product
                                    // name must match the title used when it was added.
                                    CalendarHelper.deleteReminder(context, "示例商城提醒："+shoppingDetailsVO.getProductName());
                                    // Each stored entry equal to the product id is removed, then
                                    // the preferences are rewritten and the row is rebound.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String pro_id_old = jsonArray.optString(i);
                                        if (shoppingDetailsVO.getProductId().equals(pro_id_old)) {
                                            try {
                                                // Removes the entry from jsonArray in place, so the
                                                // toString just below already lacks it.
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
                            // Hidden for started activities and for types that have no reminder.
                            holder.li_remind_me.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty activity type hides both countdown panels.
                        holder.li_is_pre_sell.setVisibility(View.GONE);
                        holder.li_second_kill.setVisibility(View.GONE);
                    }
                } else {
                    // A product without activity info shows neither countdown panel.
                    holder.li_is_pre_sell.setVisibility(View.GONE);
                    holder.li_second_kill.setVisibility(View.GONE);
                }
            }
        }
        // Tags are drawn on every bind that has data, whichever branch ran above.
        TagViewHelper.showTags(context, holder.recycler_tag, shoppingDetailsVO.getTagList(), 0);
    }

    /**
     * 回收handler
     */
    public void recycleHandler() {
        // Drops the adapter's references to several countdown views, then removes every pending
        // message. Each countdown is a single self-reposting message, so this stops the tick
        // chain. The handler field is left null.
        tv_day = null;
        tv_day_kill = null;
        tv_start_end = null;
        tv_second = null;
        tv_min = null;
        tv_hour = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Replaces the data and rebinds the row. Passing null makes the bind return early, so the
     * views keep their last content.
     */
    public void setList(ShoppingDetailsVO shoppingDetailsVO) {
        this.shoppingDetailsVO = shoppingDetailsVO;
        notifyDataSetChanged();
    }

    /**
     * A null address is ignored and does not trigger a rebind.
     */
    public void setAddress(MyReceiptAddressBean myReceiptAddressBean) {
        if (myReceiptAddressBean != null) {
            this.myReceiptAddressBean = myReceiptAddressBean;
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty spec is stored but not drawn, because the bind writes only non-empty text.
     */
    public void setStandard(String standardSelect) {
        this.standardSelect = standardSelect;
        notifyDataSetChanged();
    }

    public void start() {
        // Does nothing until a bind has built the banner adapter.
        if (mPagerAdapter != null) {
            mPagerAdapter.startAutoPlay();
        }
    }

    public void stop() {
        // Does nothing until a bind has built the banner adapter.
        if (mPagerAdapter != null) {
            mPagerAdapter.stopAutoPlay();
        }
    }

    /**
     * Loading dialog shared by the coupon requests. Each result or build failure dismisses it and
     * sets it back to null.
     */
    private Dialog mDialog;
}
