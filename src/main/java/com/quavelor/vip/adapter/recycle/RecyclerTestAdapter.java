/*
 * Feeds a RecyclerView with one header block at position 0, then one header row per shopping
 * group, each followed by one row per product in that group. The header row positions are kept in
 * mGroupPositions, which initGroupPositions rebuilds whenever the group list changes, and which
 * turns a flat adapter position into a group index and a product index. The position-0 block shows
 * a banner pager, a time-slot picker and promotional tiles taken from mOne. Product rows show
 * price and stock and either a buy button or calendar reminder buttons, chosen by the slot in
 * mThree at index timePosition. Product ids that have reminders live in jsonArray, which is loaded
 * from SharedPreferences in the constructor and written back after each add or cancel. Slots must
 * be supplied through initThree and timePosition must be valid before product rows bind, and start
 * and stop drive banner autoplay once a banner has been bound.
 */
package com.quavelor.vip.adapter.recycle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.adapter.RecyclerHomeTimeAdapter;
import com.quavelor.vip.commont.beans.HomeTodayVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeList;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeTitleVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingTimeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.SpecialShoppingBaseActivity;
import com.quavelor.vip.ui.my.AboutQuavelorActivity;
import com.quavelor.vip.ui.shopping.ShoppingDetailsActivity;
import com.quavelor.vip.utils.JumpActivityUtils;
import com.quavelor.vip.utils.NumberUtils;
import com.kymjs.themvp.adapter.BannerPagerAdapter2;
import com.kymjs.themvp.analytics.AnalyticsEvents;
import com.kymjs.themvp.beans.CharDataVO;
import com.kymjs.themvp.dialog.CacheDirUtil;
import com.kymjs.themvp.dialog.CalendarHelper;
import com.kymjs.themvp.dialog.TagViewHelper;
import com.kymjs.themvp.utils.view.MyRecyclerView;
import com.kymjs.themvp.utils.view.StringScrollPicker;
import com.kymjs.themvp.view.ScrollPickerView;

import rx.functions.Action1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 这个Adapter，Group为不悬浮的header，Child为每个item
 */
public class RecyclerTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //私有
    private HomeTodayVO mOne;
    /**
     * Because append drops groups with empty product lists, every group here has at least one
     * product at the time it is added. The counts, the header positions and every bind read this
     * list.
     */
    private List<ShoppingTimeVO> mTwo;//整个页面的内容
    /**
     * Time slots indexed by timePosition. initThree only adds to this list and nothing clears it,
     * so a second call appends the new slots after the old ones.
     */
    private final List<ShoppingTimeTitleVO> mThree = new ArrayList<ShoppingTimeTitleVO>();
    private SharedPreferences sharedPreferences;
    private FragmentManager fragmentManager;
    private Activity context;
    /**
     * Adapter positions of the group headers in ascending order, one per entry in mTwo. For
     * example, groups of 2 and 3 products give [1, 4]. It must be rebuilt after mTwo changes, or
     * the type, group and child lookups point at the wrong rows.
     */
    private final List<Integer> mGroupPositions;
    /**
     * Index into mThree of the selected slot, starting at 0. Product-row binds that pass the null
     * guards call mThree.get with it, so mThree must hold more than timePosition entries by then.
     */
    private int timePosition;
    /**
     * Stays null until a header bind meets a non-empty banner list. start and stop check it before
     * use.
     */
    private BannerPagerAdapter2 mPagerAdapter;
    /**
     * Product ids that have a calendar reminder, in the order they were added. It is stored as a
     * JSON string under the key Constants.REMIND.
     */
    private JSONArray jsonArray;
    /**
     * Row kinds: only position 0 is TYPE_VIEWPAGER. Group headers are TYPE_GROUP, and every other
     * row is a product (TYPE_CHILD).
     */
    private static final int TYPE_VIEWPAGER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * The saved reminder list is read once here. Later changes update jsonArray in memory and
     * rewrite the preferences, so the list is never reread.
     */
    public RecyclerTestAdapter(FragmentManager fragment, Activity context) {
        mOne = new HomeTodayVO();
        mTwo = new ArrayList<ShoppingTimeVO>();
        // The preferences file and the key inside it share the name Constants.REMIND.
        sharedPreferences = context.getSharedPreferences(Constants.REMIND, Context.MODE_PRIVATE);
        fragmentManager = fragment;
        mGroupPositions = new ArrayList<>();
        this.context = context;
        // A missing key starts an empty array. If the stored text does not parse, the exception is
        // printed and jsonArray keeps its default null.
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
     * Replaces all groups and keeps only those whose product list is non-empty. Header positions
     * are rebuilt before the notify, so the row count and the lookups agree when the RecyclerView
     * queries them.
     */
    public void append(List<ShoppingTimeVO> ts) {
        mTwo.clear();
        //判断list为0不添加
        for (ShoppingTimeVO shoppingTimeVO : ts) {
            if (shoppingTimeVO.getList().size() > 0) {
                mTwo.add(shoppingTimeVO);
            }
        }
        initGroupPositions();
        notifyDataSetChanged();
    }

    /**
     * Number of product rows under a group; a null product list counts as 0. An index at or past
     * mTwo.size() throws from List.get.
     */
    public int getChildCount(int groupPosition) {
        if (mTwo == null) return 0;
        List<ShoppingTimeList> list = mTwo.get(groupPosition).getList();
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    /**
     * Subtracts the group's header position, plus one for the header row itself. With headers [1,
     * 4], position 6 falls in group 1 and gives 6 - 4 - 1 = 1, the group's second product.
     */
    int getChildPosition(int position) {
        int groupPosition = getGroupPosition(position);
        return position - mGroupPositions.get(groupPosition) - 1;
    }

    /**
     * One header row per group, so this is also the size of mGroupPositions after
     * initGroupPositions.
     */
    public int getGroupCount() {
        return mTwo.size();
    }

    /**
     * Walks the headers from the last one back and returns the first header at or before the
     * position, which is the group the row belongs to. With headers [1, 4], positions 1 to 3 give
     * 0 and positions 4 to 7 give 1.
     */
    int getGroupPosition(int position) {
        for (int i = mGroupPositions.size() - 1; i >= 0; i--) {
            if (position >= mGroupPositions.get(i)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Adds the position-0 block, all product rows and one header per group, so it agrees with the
     * positions built by initGroupPositions.
     */
    @Override
    public int getItemCount() {
        int first = 1;
        int childCount = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            childCount += getChildCount(i);
        }
        // With products 2 and 3 this gives 1 + 5 + 2 = 8 rows, positions 0 to 7, with headers at 1
        // and 4.
        return first + childCount + getGroupCount();
    }

    /**
     * Types are worked out from the position alone, using the current mGroupPositions. contains
     * scans the list, so each call is linear in the number of groups.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_VIEWPAGER;
        } else if (mGroupPositions.contains(position)) {  //key点1
            return TYPE_GROUP;
        } else {
            return TYPE_CHILD;
        }
    }

    /**
     * Each header sits right after the last product of the previous group, and the +1 on add skips
     * the block at position 0. Tracing counts 2 and 3: i=0 stores 1; at i=1 the running value
     * becomes 0 + 2 + 1 = 3 and 4 is stored.
     */
    public void initGroupPositions() {
        mGroupPositions.clear();
        int groupPosition = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // The running value is relative to position 1; the block at 0 is added only when
            // storing.
            if (i == 0) {
                groupPosition = 0;
            } else {
                groupPosition += getChildCount(i - 1) + 1;
            }
            mGroupPositions.add(groupPosition + 1);    //key点2
        }
    }

    /**
     * Adds slots for the picker and for the reminder logic. The position rebuild depends only on
     * mTwo, and the notify rebinds the position-0 block so the picker receives the slots.
     */
    public void initThree(List<ShoppingTimeTitleVO> three) {
        mThree.addAll(three);
        initGroupPositions();
        notifyDataSetChanged();
    }

    /**
     * Only a GridLayoutManager gets a span lookup here. onViewAttachedToWindow handles
     * StaggeredGridLayoutManager.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The type is fetched through the adapter attached at layout time, not through
                    // this instance directly.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The header block and group headers fill the whole row, while each product
                    // takes one span. With span count 2, products sit two to a row under a
                    // full-width header.
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Shared by the grid span lookup and the staggered full-span setting, so both layouts treat
     * the same rows as full width.
     */
    private boolean isFullSpanType(int viewType) {
        return viewType == TYPE_VIEWPAGER || viewType == TYPE_GROUP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so each cast matches the holder class created
        // for that type.
        switch (getItemViewType(position)) {
            case TYPE_VIEWPAGER:
                onBindViewPagerHolder((ViewPagerHolder) holder);
                break;
            case TYPE_GROUP:
                int groupPosition = getGroupPosition(position);
                onBindGroupHolder((GroupHolder) holder, groupPosition);
                break;
            case TYPE_CHILD:
                groupPosition = getGroupPosition(position);
                int childPosition = getChildPosition(position);
                onBindChildHolder((ChildHolder) holder, groupPosition, childPosition);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (getItemViewType(viewType)) {
            case TYPE_VIEWPAGER:
                holder = new ViewPagerHolder(inflate(parent, R.layout.layout_viewpager));
                break;
            case TYPE_GROUP:
                holder = new GroupHolder(inflate(parent, R.layout.view_home_in_header));//这里是header头
                break;
            case TYPE_CHILD:
                final RecyclerView.ViewHolder viewHolder = holder = new ChildHolder(inflate(parent, R.layout.view_home_in_time_content));//每一行item的布局
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getAdapterPosition();
                    }
                });
                // Holders are reused across rows, so the adapter position is read at click time
                // rather than at creation. It is then turned into a group and a product index, and
                // the product's id opens the details screen as the productId extra.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getAdapterPosition();
                        int groupPosition = getGroupPosition(position);
                        int childPosition = getChildPosition(position);
                        Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                        intent.putExtra("productId", mTwo.get(groupPosition).getList().get(childPosition).getProductId());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return holder;
    }

    /**
     * StaggeredGridLayoutManager has no span lookup. Full-width rows instead get the full-span
     * flag on their layout params when the row attaches.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The type comes from the layout position at attach time. It is checked against the same
        // full-span rule as the grid lookup.
        int type = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
            }
        }
    }

    //私有函数部分
    private View inflate(ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false lets the layout's XML params resolve against the
        // RecyclerView while leaving the adding of the view to it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Fills a product row from the product at mTwo[groupPosition].list[childPosition]. The click
     * listeners capture these two indices from this bind and read them against mTwo as it is when
     * the click happens.
     */
    private void onBindChildHolder(ChildHolder holder, final int groupPosition, final int childPosition) {
        // Any null on the way to the product returns before any view of the holder is set.
        if (mTwo == null) return;
        if (mTwo.get(groupPosition) == null) return;
        if (mTwo.get(groupPosition).getList() == null) return;
        if (mTwo.get(groupPosition).getList().get(childPosition) == null) return;
        TagViewHelper.showTags(context, holder.recycler_tag, mTwo.get(groupPosition).getList().get(childPosition).getTagList(), 0);
        // Only the first picture path is used, appended to a fixed image host prefix. The same
        // default logo serves as placeholder and as error image.
        if (mTwo.get(groupPosition).getList().get(childPosition).getProductPicUrl() != null) {
            if (mTwo.get(groupPosition).getList().get(childPosition).getProductPicUrl().size() > 0) {
                if (mTwo.get(groupPosition).getList().get(childPosition).getProductPicUrl().get(0) != null) {
                    Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mTwo.get(groupPosition).getList().get(childPosition).getProductPicUrl().get(0)).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_photo);
                }
            }
        }
        // Stock is a string. Null, empty or "0" shows the sold-out overlay and re_photo_into; any
        // other value hides both.
        if (mTwo.get(groupPosition).getList().get(childPosition).getStock() != null) {
            if (mTwo.get(groupPosition).getList().get(childPosition).getStock().equals("") || mTwo.get(groupPosition).getList().get(childPosition).getStock().equals("0")) {
                holder.image_photo_sell_out.setVisibility(View.VISIBLE);
                holder.re_photo_into.setVisibility(View.VISIBLE);
            } else {
                holder.image_photo_sell_out.setImageResource(R.mipmap.ic_quavelor_sell_out);
                holder.image_photo_sell_out.setVisibility(View.GONE);
                holder.re_photo_into.setVisibility(View.GONE);
            }
        } else {
            holder.image_photo_sell_out.setVisibility(View.VISIBLE);
            holder.re_photo_into.setVisibility(View.VISIBLE);
        }
        holder.tv_shopping_name.setText(mTwo.get(groupPosition).getList().get(childPosition).getProductName());
        if (mTwo.get(groupPosition).getList().get(childPosition).getProductTags() != null) {
            String tags = "";
            for (int i = 0; i < mTwo.get(groupPosition).getList().get(childPosition).getProductTags().size(); i++) {
                tags += mTwo.get(groupPosition).getList().get(childPosition).getProductTags().get(i);
            }
            holder.tv_name_info.setText(tags);
        }
        holder.tv_name_info.setText(mTwo.get(groupPosition).getList().get(childPosition).getShortDesc());
        // R.string.price is a format string that takes the price text; a null price is passed as
        // an empty string.
        holder.tv_price.setText(String.format(context.getResources().getString(R.string.price), mTwo.get(groupPosition).getList().get(childPosition).getPrice() == null ? "" : mTwo.get(groupPosition).getList().get(childPosition).getPrice()));
        holder.tv_oringe_price.setText(String.format(context.getResources().getString(R.string.price), mTwo.get(groupPosition).getList().get(childPosition).getOriginPrice() == null ? "" : mTwo.get(groupPosition).getList().get(childPosition).getOriginPrice()));
        // Null or empty stock shows "0" remaining, matching the sold-out test above.
        holder.tv_remain_number.setText(String.format(context.getString(R.string.stock_remain), (mTwo.get(groupPosition).getList().get(childPosition).getStock() == null || mTwo.get(groupPosition).getList().get(childPosition).getStock().equals("")) ? "0" : mTwo.get(groupPosition).getList().get(childPosition).getStock()));
        // The buy button opens the same details screen, with the same productId extra, as a tap on
        // the whole row.
        holder.tv_go_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                intent.putExtra("productId", mTwo.get(groupPosition).getList().get(childPosition).getProductId());
                context.startActivity(intent);
            }
        });
        // Slot type "-1" shows only the buy button, whatever the product's pre-sale flag or
        // reminder state. mThree.get throws if timePosition is not below mThree.size().
        if (mThree.get(timePosition).getType().equals("-1")) {
            holder.tv_go_to_buy.setVisibility(View.VISIBLE);
            holder.tv_remind_me.setVisibility(View.GONE);//再次提醒隐藏
            holder.tv_cancle_remind_me.setVisibility(View.GONE);//取消提醒隐藏
        } else {
            // The reminder buttons replace the buy button in three cases: the product is a
            // pre-sale, the selected slot's type is anything but "1", or CacheDirUtil.isTimeReached
            // tells that the slot's start is still ahead. Otherwise the row shows the buy button.
            if (mTwo.get(groupPosition).getList().get(childPosition).isPreSale() || !mThree.get(timePosition).getType().equals("1") || CacheDirUtil.isTimeReached(mThree.get(timePosition).getTime())) {
                // The product counts as reminded when its id equals, as a string, an entry in the
                // saved list. Only one of the remind and cancel buttons is shown.
                boolean isRemended = false;
                for (int j = 0; j < jsonArray.length(); j++) {
                    String productId = jsonArray.optString(j);
                    if (mTwo.get(groupPosition).getList().get(childPosition).getProductId().equals(productId)) {
                        isRemended = true;
                        break;
                    }
                }
                if (isRemended) {
                    holder.tv_go_to_buy.setVisibility(View.GONE);
                    holder.tv_remind_me.setVisibility(View.GONE);//再次提醒隐藏
                    holder.tv_cancle_remind_me.setVisibility(View.VISIBLE);//取消提醒显示
                } else {
                    holder.tv_go_to_buy.setVisibility(View.GONE);
                    holder.tv_remind_me.setVisibility(View.VISIBLE);//再次提醒显示
                    holder.tv_cancle_remind_me.setVisibility(View.GONE);//取消提醒隐藏
                }
                // The listeners are set again on every bind, because reused holders still carry
                // the listeners of the row they showed before.
                holder.tv_remind_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RxPermissions asks for calendar read and write. The subscriber receives
                        // a single Boolean, true only when both are granted.
                        RxPermissions rxPermissions = new RxPermissions(context);
                        rxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        // The reminder time is in milliseconds. A null, "null" or
                                        // empty product start time falls back to
                                        // CacheDirUtil.getTimestamp for the selected slot's time,
                                        // type and id. A 10-digit value is treated as seconds and
                                        // gets "000" appended, so "1234567890" becomes
                                        // 1234567890000; any other length is parsed as is, and
                                        // non-digit text makes Long.valueOf throw
                                        // NumberFormatException.
                                        if (granted) {
                                            // 已经获取权限
                                            long t = mTwo.get(groupPosition).getList().get(childPosition).getStartTime() == null ? CacheDirUtil.getTimestamp(mThree.get(timePosition).getTime(), mThree.get(timePosition).getType(), mThree.get(timePosition).getTimeId()) : ((mTwo.get(groupPosition).getList().get(childPosition).getStartTime().equals("null"))||(mTwo.get(groupPosition).getList().get(childPosition).getStartTime().equals(""))) ? CacheDirUtil.getTimestamp(mThree.get(timePosition).getTime(), mThree.get(timePosition).getType(), mThree.get(timePosition).getTimeId()) : Long.valueOf((mTwo.get(groupPosition).getList().get(childPosition).getStartTime().length()==10) ? mTwo.get(groupPosition).getList().get(childPosition).getStartTime()+"000" : mTwo.get(groupPosition).getList().get(childPosition).getStartTime());
                                            // The title is a fixed prefix plus the product name.
                                            // Cancelling rebuilds the same string to find the
                                            // reminder, so both places must build it the same way.
                                            long result = CalendarHelper.addReminder(context, "商城提醒：" + mTwo.get(groupPosition).getList().get(childPosition).getProductName(), "【商城提醒】" + mTwo.get(groupPosition).getList().get(childPosition).getProductName(), t);
                                            // Only a result of 0 counts as success. Any other
                                            // value leaves the saved list unchanged and shows a
                                            // failure toast.
                                            if (result == 0) {
                                                // clear wipes the whole preferences file before the
                                                // updated array is written in a second commit, and
                                                // both commits write synchronously. The id is
                                                // appended with no duplicate check.
                                                sharedPreferences.edit().clear().commit();
                                                jsonArray.put(mTwo.get(groupPosition).getList().get(childPosition).getProductId());
                                                sharedPreferences.edit().putString(Constants.REMIND, jsonArray.toString()).commit();
                                                Toast.makeText(context, "设置成功，提前3分钟\n提醒哦", Toast.LENGTH_SHORT).show();
                                                // Rebinding redraws this row with the cancel button,
                                                // since its id is now in jsonArray.
                                                notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(context.getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // 未获取权限
                                            Toast.makeText(context.getApplicationContext(),
                                                    "您没授权访问系统日历，请前往权限设置", Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                });
                    }
                });
                holder.tv_cancle_remind_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the same prefix-plus-name title as the add path to locate the
                        // calendar reminder.
                        String reminderName = "商城提醒：" + mTwo.get(groupPosition).getList().get(childPosition).getProductName();
                        CalendarHelper.deleteReminder(context, reminderName);
                        // Entries equal to this product's id are removed in place through
                        // JSONArrayDelete. After each removal the preferences are cleared and
                        // rewritten as on add, and all rows rebind.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String productId = jsonArray.optString(i);
                            if (mTwo.get(groupPosition).getList().get(childPosition).getProductId().equals(productId)) {
                                try {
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
            } else {   //立即购买显示
                // Reached when none of the reminder conditions hold: the slot is open and the
                // product is not a pre-sale.
                holder.tv_go_to_buy.setVisibility(View.VISIBLE);
                holder.tv_remind_me.setVisibility(View.GONE);//再次提醒隐藏
                holder.tv_cancle_remind_me.setVisibility(View.GONE);//取消提醒隐藏
            }
        }
        // The progress bar is set only when both stock and stockCount are present and non-empty,
        // and reset otherwise. Both must parse as numbers, or Double.valueOf throws
        // NumberFormatException.
        if (mTwo.get(groupPosition).getList().get(childPosition).getStock() != null && mTwo.get(groupPosition).getList().get(childPosition).getStockCount() != null && !mTwo.get(groupPosition).getList().get(childPosition).getStock().equals("") && !mTwo.get(groupPosition).getList().get(childPosition).getStockCount().equals("")) {
            // sellOut holds the parsed getStock value and total holds getStockCount; the bar shows
            // their ratio.
            double sellOut = Double.valueOf(mTwo.get(groupPosition).getList().get(childPosition).getStock());
            double total = Double.valueOf(mTwo.get(groupPosition).getList().get(childPosition).getStockCount());
            int layoutDotLength;
            // A zero stockCount draws the bar at full width with "100%" instead of dividing by
            // zero.
            if (total == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.tv_progress.setLayoutParams(params);
                holder.tv_progress.setBackgroundResource(R.drawable.progress_one);
                holder.tv_percent.setText("100%");
            } else {
                // The bar width is the common_dp110 pixel size times the ratio. For example, stock
                // 30 of 120 with common_dp110 at 330 px gives 0.25, an 82 px bar, and
                // formatNumber(25.0) followed by "%". The ratio is not clamped, so stock above
                // stockCount draws wider than common_dp110.
                double percent = sellOut / total;
                layoutDotLength = (int) (context.getResources().getDimensionPixelOffset(R.dimen.common_dp110) * percent);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutDotLength, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.tv_progress.setLayoutParams(params);
                holder.tv_progress.setBackgroundResource(R.drawable.progress_one);
                double dd = percent * 100;
                String o = NumberUtils.formatNumber(dd);
                holder.tv_percent.setText(o + "%");
            }
        } else {
            // When either value is missing the bar collapses to zero width and the text clears, so
            // a reused holder does not keep the previous row's bar.
            holder.tv_progress.setLayoutParams(new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.tv_percent.setText("");
        }
    }

    /**
     * Binds a group header: a horizontal strip of the group's brand products and a banner image. A
     * new layout manager and a new RecyclerHomeTimeAdapter, keyed by the group's brand id, are
     * created on every bind.
     */
    private void onBindGroupHolder(GroupHolder holder, final int groupPosition) {
        if (mTwo != null) {
            if (mTwo.get(groupPosition).getBrandOfProduct() != null) {
                if (mTwo.get(groupPosition).getBrandOfProduct().size() > 0) {
                    // The strip is shown only when the brand product list is non-null and
                    // non-empty; in every other case it is hidden.
                    holder.recy_horilistview.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recy_horilistview.setLayoutManager(linearLayoutManager);
                    RecyclerHomeTimeAdapter adapter = new RecyclerHomeTimeAdapter(context, mTwo.get(groupPosition).getBrandId());
                    holder.recy_horilistview.setAdapter(adapter);
                    adapter.setList(mTwo.get(groupPosition).getBrandOfProduct());
                } else {
                    holder.recy_horilistview.setVisibility(View.GONE);
                }
            } else {
                holder.recy_horilistview.setVisibility(View.GONE);
            }
        } else {
            holder.recy_horilistview.setVisibility(View.GONE);
        }
        // The banner spans Constants.width less two dp_10 margins, with height at 60/132 of that
        // width. With a width of 1080 and dp_10 at 30 px this gives 1020 by 1020*60/132 = 463
        // after integer division.
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - context.getResources().getDimensionPixelOffset(R.dimen.dp_10), (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - context.getResources().getDimensionPixelOffset(R.dimen.dp_10)) * 60 / 132);
        layoutParams0.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
        holder.top_image.setLayoutParams(layoutParams0);
        // The image is hidden when the group or its picture path is null or the path is empty.
        // Otherwise it loads with the fixed host prefix.
        if (mTwo.get(groupPosition) != null) {
            if (mTwo.get(groupPosition).getBrandPicUrl() != null) {
                if (!mTwo.get(groupPosition).getBrandPicUrl().equals("")) {
                    holder.top_image.setVisibility(View.VISIBLE);
                    Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mTwo.get(groupPosition).getBrandPicUrl()).placeholder(R.mipmap.ic_default_logo_two).error(R.mipmap.ic_default_logo_two).into(holder.top_image);
                } else {
                    holder.top_image.setVisibility(View.GONE);
                }
            } else {
                holder.top_image.setVisibility(View.GONE);
            }
        } else {
            holder.top_image.setVisibility(View.GONE);
        }
        // jumpType "1" opens product details with jumpId as productId. "2" opens the
        // special-shopping screen with specialType 100. "3" opens AboutQuavelorActivity as type 7
        // with jumpId as url. Any other value does nothing. Each branch sends event
        // app_brand_banner_into with the brand id.
        holder.top_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mTwo.get(groupPosition).getJumpType())) {
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", mTwo.get(groupPosition).getJumpId());
                    intent.putExtra("eventUpdate", "app_brand_banner_into");
                    intent.putExtra("eventUpdateId", mTwo.get(groupPosition).getBrandId());
                    context.startActivity(intent);
                } else if ("2".equals(mTwo.get(groupPosition).getJumpType())) {
                    Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                    intent.putExtra("activeId", mTwo.get(groupPosition).getJumpId());
                    intent.putExtra("specialType", 100);
                    intent.putExtra("eventUpdate", "app_brand_banner_into");
                    intent.putExtra("eventUpdateId", mTwo.get(groupPosition).getBrandId());
                    intent.putExtra("activeName", mTwo.get(groupPosition).getTitle());
                    context.startActivity(intent);
                } else if ("3".equals(mTwo.get(groupPosition).getJumpType())) {
                    Intent intent = new Intent(context, AboutQuavelorActivity.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("title", "热区");
                    intent.putExtra("url", mTwo.get(groupPosition).getJumpId());
                    intent.putExtra("eventUpdate", "app_brand_banner_into");
                    intent.putExtra("eventUpdateId", mTwo.get(groupPosition).getBrandId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the position-0 block: the slot picker, the topic image, three tiles and the banner
     * pager. The click handlers read mOne when clicked, so after setList they follow the new data.
     * For jumpType "2", each tile falls back to its own specialType when jumpId is null or empty,
     * and sends 4 otherwise.
     */
    private void onBindViewPagerHolder(final ViewPagerHolder holder) {
        if (mThree.size() > 0) {
            // Each slot becomes a CharDataVO whose display text is the slot time plus a newline,
            // with time, type and id copied across. With no slots the picker is not given new
            // data.
            List<CharDataVO> mThreeData = new ArrayList<>();
            for (int m = 0; m < mThree.size(); m++) {
                CharDataVO mDate = new CharDataVO();
                mDate.setTimeId(mThree.get(m).getTimeId());
                mDate.setData(mThree.get(m).getTime() + "\n");
                mDate.setTime(mThree.get(m).getTime());
                mDate.setType(mThree.get(m).getType());
                mThreeData.add(mDate);
            }
            holder.time_scrollView.setData(mThreeData);
        }
        // When AnalyticsEvents.firstLoadDone is set, or on device model "rk3288", the picker gets
        // a fixed durban_dp_70 height, common_dp5 margins, and one text size for both ends of its
        // size range.
        if (AnalyticsEvents.firstLoadDone || Build.MODEL.equals("rk3288")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.durban_dp_70));
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp5);
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp5);
            holder.time_scrollView.setLayoutParams(layoutParams);
            holder.time_scrollView.setTextSizeRange(context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl), context.getResources().getDimensionPixelOffset(R.dimen.common_text_size_xxl));
        }
        holder.time_scrollView.setIsCirculation(false);
        // Selecting a slot here only posts an event; timePosition changes, and product rows switch
        // buttons, only after setTimePosition is called.
        holder.time_scrollView.setSelectedPosition(timePosition);
        // A subscriber for Integer events receives 1770 plus the index, so picking the third slot
        // posts 1772.
        holder.time_scrollView.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                //以事件发出选中时间段的序号（偏移1770）
                EventBus.getDefault().post(1770 + position);
            }
        });

        // Without mOne the picker is still set up, but the topic image, tiles and banner keep
        // whatever the holder showed before.
        if (mOne == null) return;

        if (mOne.getTopic() != null) {
            if (mOne.getTopic().getPicUrl() != null) {
                if (!mOne.getTopic().getPicUrl().equals("")) {
                    // The topic image uses the group banner's width with height at 260/720 of it.
                    // A width of 1020 gives 1020*260/720 = 368 px.
                    RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - context.getResources().getDimensionPixelOffset(R.dimen.dp_10), (Constants.width - context.getResources().getDimensionPixelOffset(R.dimen.dp_10) - context.getResources().getDimensionPixelOffset(R.dimen.dp_10)) * 260 / 720);
                    layoutParams0.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
                    holder.image_activc.setLayoutParams(layoutParams0);
                    holder.image_activc.setVisibility(View.VISIBLE);
                    Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mOne.getTopic().getPicUrl()).placeholder(R.mipmap.ic_default_logo_two).error(R.mipmap.ic_default_logo_two).into(holder.image_activc);
                    holder.image_activc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same jumpType mapping as the group header, with event
                            // app_topic_banner_into. For "2", specialType is 4 when jumpId is
                            // non-empty and 0 otherwise. The "3" branch here sends no title extra.
                            if ("1".equals(mOne.getTopic().getJumpType())) {//单品类型
                                Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                                intent.putExtra("productId", mOne.getTopic().getJumpId());
                                intent.putExtra("eventUpdate", "app_topic_banner_into");
                                intent.putExtra("eventUpdateId", mOne.getTopic().getTopicId());
                                context.startActivity(intent);
                            } else if ("2".equals(mOne.getTopic().getJumpType())) {//专场型
                                Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                                intent.putExtra("activeId", mOne.getTopic().getJumpId());
                                if (mOne.getTopic().getJumpId() != null) {
                                    if (mOne.getTopic().getJumpId().equals("")) {
                                        intent.putExtra("specialType", 0);
                                    } else {
                                        intent.putExtra("specialType", 4);
                                    }
                                } else {
                                    intent.putExtra("specialType", 0);
                                }
                                intent.putExtra("eventUpdate", "app_topic_banner_into");
                                intent.putExtra("eventUpdateId", mOne.getTopic().getTopicId());
                                intent.putExtra("activeName", mOne.getTopic().getTitle());
                                context.startActivity(intent);
                            } else if ("3".equals(mOne.getTopic().getJumpType())) {//H5类型
                                Intent intent = new Intent(context, AboutQuavelorActivity.class);
                                intent.putExtra("type", 7);
                                intent.putExtra("url", mOne.getTopic().getJumpId());
                                intent.putExtra("eventUpdate", "app_topic_banner_into");
                                intent.putExtra("eventUpdateId", mOne.getTopic().getTopicId());
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    holder.image_activc.setVisibility(View.GONE);
                }
            } else {
                holder.image_activc.setVisibility(View.GONE);
            }
        } else {
            holder.image_activc.setVisibility(View.GONE);
        }
        // On "rk3288" the ranking block is placed below image_activc, with a common_dp190 height
        // and an album_dp_15 top margin.
        if (Build.MODEL.equals("rk3288")) {
            RelativeLayout.LayoutParams layoutParams55 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.common_dp190));
            layoutParams55.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dp_10), context.getResources().getDimensionPixelOffset(R.dimen.album_dp_15), context.getResources().getDimensionPixelOffset(R.dimen.dp_10), 0);
            layoutParams55.addRule(RelativeLayout.BELOW, R.id.image_activc);
            holder.re_rank_new.setLayoutParams(layoutParams55);
        }
        //综合
        if (mOne.getRanking() != null) {
            // The ranking click handler is attached only when its picture path is non-null, but
            // title and description are set whenever the ranking exists. For jumpType "2" with an
            // empty or null jumpId, specialType is 1.
            if (mOne.getRanking().getPicUrl() != null) {
                Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mOne.getRanking().getPicUrl()).placeholder(R.mipmap.ic_default_logo_one).error(R.mipmap.ic_default_logo_one).into(holder.image_rank);
                holder.re_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mOne.getRanking().getJumpType())) {//单品类型
                            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                            intent.putExtra("productId", mOne.getRanking().getJumpId());
                            intent.putExtra("eventUpdate", "app_rank_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getRanking().getRankId());
                            context.startActivity(intent);
                        } else if ("2".equals(mOne.getRanking().getJumpType())) {//专场型
                            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                            intent.putExtra("activeId", mOne.getRanking().getJumpId());
                            if (mOne.getRanking().getJumpId() != null) {
                                if (!mOne.getRanking().getJumpId().equals("")) {
                                    intent.putExtra("specialType", 4);
                                } else {
                                    intent.putExtra("specialType", 1);
                                }
                            } else {
                                intent.putExtra("specialType", 1);
                            }
                            intent.putExtra("eventUpdate", "app_rank_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getRanking().getRankId());
                            intent.putExtra("activeName", mOne.getRanking().getTitle());
                            context.startActivity(intent);
                        } else if ("3".equals(mOne.getRanking().getJumpType())) {//H5类型
                            Intent intent = new Intent(context, AboutQuavelorActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("title", "热区");
                            intent.putExtra("url", mOne.getRanking().getJumpId());
                            intent.putExtra("eventUpdate", "app_rank_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getRanking().getRankId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
            holder.tv_top.setText(mOne.getRanking().getTitle());
            holder.tv_title_details.setText(mOne.getRanking().getDesc());
        }
        //每日
        if (mOne.getDaliyNew() != null) {
            // Daily tile: same pattern with event app_top_banner_into. For jumpType "2" with an
            // empty or null jumpId, specialType is 2.
            if (mOne.getDaliyNew().getPicUrl() != null) {
                Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mOne.getDaliyNew().getPicUrl()).placeholder(R.mipmap.ic_default_logo_two).error(R.mipmap.ic_default_logo_two).into(holder.image_daynew);
                holder.re_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mOne.getDaliyNew().getJumpType())) {//单品
                            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                            intent.putExtra("productId", mOne.getDaliyNew().getJumpId());
                            intent.putExtra("eventUpdate", "app_top_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getDaliyNew().getDaliyId());
                            context.startActivity(intent);
                        } else if ("2".equals(mOne.getDaliyNew().getJumpType())) {//专场
                            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                            intent.putExtra("activeId", mOne.getDaliyNew().getJumpId());
                            if (mOne.getDaliyNew().getJumpId() != null) {
                                if (!mOne.getDaliyNew().getJumpId().equals("")) {
                                    intent.putExtra("specialType", 4);
                                } else {
                                    intent.putExtra("specialType", 2);
                                }
                            } else {
                                intent.putExtra("specialType", 2);
                            }
                            intent.putExtra("eventUpdate", "app_top_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getDaliyNew().getDaliyId());
                            intent.putExtra("activeName", mOne.getDaliyNew().getTitle());
                            context.startActivity(intent);
                        } else if ("3".equals(mOne.getDaliyNew().getJumpType())) {//H5
                            Intent intent = new Intent(context, AboutQuavelorActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("title", "热区");
                            intent.putExtra("url", mOne.getDaliyNew().getJumpId());
                            intent.putExtra("eventUpdate", "app_top_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getDaliyNew().getDaliyId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
            holder.tv_daynew_title.setText(mOne.getDaliyNew().getTitle());
            holder.tv_daynew_desc.setText(mOne.getDaliyNew().getDesc());
        }
        //专属
        if (mOne.getCustom() != null) {
            // Custom tile: same pattern with event app_custom_banner_into. For jumpType "2" with
            // an empty or null jumpId, specialType is 3.
            if (mOne.getCustom().getPicUrl() != null) {
                Glide.with(context.getApplicationContext()).load("http://img.shop.example" + mOne.getCustom().getPicUrl()).placeholder(R.mipmap.ic_default_logo_two).error(R.mipmap.ic_default_logo_two).into(holder.image_custom);
                holder.re_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mOne.getCustom().getJumpType())) {//单品类型
                            Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                            intent.putExtra("productId", mOne.getCustom().getJumpId());
                            intent.putExtra("eventUpdate", "app_custom_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getCustom().getCustomId());
                            context.startActivity(intent);
                        } else if ("2".equals(mOne.getCustom().getJumpType())) {//专场型
                            Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                            intent.putExtra("activeId", mOne.getCustom().getJumpId());
                            if (mOne.getCustom().getJumpId() != null) {
                                if (!mOne.getCustom().getJumpId().equals("")) {
                                    intent.putExtra("specialType", 4);
                                } else {
                                    intent.putExtra("specialType", 3);
                                }
                            } else {
                                intent.putExtra("specialType", 3);
                            }
                            intent.putExtra("activeName", mOne.getCustom().getTitle());
                            intent.putExtra("eventUpdate", "app_custom_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getCustom().getCustomId());
                            context.startActivity(intent);
                        } else if ("3".equals(mOne.getCustom().getJumpType())) {//H5类型
                            Intent intent = new Intent(context, AboutQuavelorActivity.class);
                            intent.putExtra("type", 7);
                            intent.putExtra("title", "热区");
                            intent.putExtra("url", mOne.getCustom().getJumpId());
                            intent.putExtra("eventUpdate", "app_custom_banner_into");
                            intent.putExtra("eventUpdateId", mOne.getCustom().getCustomId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
            holder.tv_custom_title.setText(mOne.getCustom().getTitle());
            holder.tv_custom_desc.setText(mOne.getCustom().getDesc());
        }
        //banner
        if (mOne.getBannerList() == null) return;
        // A null or empty banner list ends the bind here, so no pager adapter is created and start
        // and stop stay no-ops.
        if (mOne.getBannerList().size() == 0) return;
        // The first bind of a given ViewPager creates the adapter, sizes the pager to
        // Constants.width by width*340/750 (1080 gives 489), and registers the adapter as the page
        // listener. Later binds only push the prefix and banners through mPagerAdapter.
        if (holder.viewPager.getAdapter() == null) {
            mPagerAdapter = new BannerPagerAdapter2(holder.viewPager, holder.indicators);
            holder.viewPager.setAdapter(mPagerAdapter);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Constants.width, Constants.width * 340 / 750);
            holder.viewPager.setLayoutParams(layoutParams);
            holder.viewPager.addOnPageChangeListener(mPagerAdapter);
            mPagerAdapter.setImagePrefix("http://img.shop.example");
            mPagerAdapter.setBanners(mOne.getBannerList());
        } else {
            mPagerAdapter.setImagePrefix("http://img.shop.example");
            mPagerAdapter.setBanners(mOne.getBannerList());
        }
        // The jump listener is replaced on every bind. It receives the tapped banner's values from
        // BannerPagerAdapter2.
        mPagerAdapter.setJumpListener(new BannerPagerAdapter2.BannerJumpListener() {
            @Override
            public void goToActivity(String jumpValue, String jumpType, String bannerId, String useTag, String activeName, int jumpTitle) {
                // Banners with a null, empty or "null" jump value do nothing when tapped.
                if (jumpValue == null || jumpValue.equals("") || jumpValue.equals("null")) {
                    return;
                }
                if (jumpType.equals("1")) {//单品
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtra("productId", jumpValue);
                    intent.putExtra("eventUpdate", "app_banner_into");
                    intent.putExtra("eventUpdateId", bannerId);
                    context.startActivity(intent);
                } else if (jumpType.equals("2")) {//专场
                    Intent intent = new Intent(context, SpecialShoppingBaseActivity.class);
                    intent.putExtra("activeId", jumpValue);
                    intent.putExtra("specialType", 4);
                    intent.putExtra("eventUpdate", "app_banner_into");
                    intent.putExtra("eventUpdateId", bannerId);
                    context.startActivity(intent);
                } else if (jumpType.equals("3")) { //H5
                    Intent intent = new Intent(context, AboutQuavelorActivity.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("title", "热区");
                    intent.putExtra("url", jumpValue);
                    intent.putExtra("eventUpdate", "app_banner_into");
                    intent.putExtra("eventUpdateId", bannerId);
                    context.startActivity(intent);
                } else {
                    // Jump types other than "1" to "3" are passed with their value to
                    // JumpActivityUtils.jumpActivity.
                    JumpActivityUtils.jumpActivity(context, jumpType, jumpValue);
                }
            }
        });
    }

    // Group holder
    static class GroupHolder extends RecyclerView.ViewHolder {
        /**
         * Views bound by onBindGroupHolder: the brand product strip and the brand banner image.
         */
        MyRecyclerView recy_horilistview;
        ImageView top_image;

        public GroupHolder(View itemView) {
            super(itemView);
            recy_horilistview = itemView.findViewById(R.id.recy_horilistview);
            top_image = itemView.findViewById(R.id.top_image);
        }
    }


    // Child holder
    static class ChildHolder extends RecyclerView.ViewHolder {
        /**
         * Product-row views, looked up once per holder so each bind avoids findViewById.
         */
        ImageView image_photo, image_photo_sell_out;
        TextView tv_shopping_name, tv_name_info, tv_oringe_price, tv_price, tv_remain_number, tv_percent, tv_progress, tv_go_to_buy,
                tv_remind_me, tv_cancle_remind_me;
        RecyclerView recycler_tag;
        RelativeLayout re_photo_into;

        public ChildHolder(View itemView) {
            super(itemView);
            image_photo = itemView.findViewById(R.id.image_photo);
            image_photo_sell_out = itemView.findViewById(R.id.image_photo_sell_out);
            re_photo_into = itemView.findViewById(R.id.re_photo_into);
            tv_shopping_name = itemView.findViewById(R.id.tv_shopping_name);
            tv_name_info = itemView.findViewById(R.id.tv_name_info);
            tv_oringe_price = itemView.findViewById(R.id.tv_oringe_price);
            // ORs the strike-through flag into the existing paint flags, so the original price is
            // drawn crossed out while the other flags stay set.
            tv_oringe_price.getPaint().setFlags(tv_oringe_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_name_info = itemView.findViewById(R.id.tv_name_info);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_remain_number = itemView.findViewById(R.id.tv_remain_number);
            tv_percent = itemView.findViewById(R.id.tv_percent);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            tv_go_to_buy = itemView.findViewById(R.id.tv_go_to_buy);
            tv_remind_me = itemView.findViewById(R.id.tv_remind_me);
            tv_cancle_remind_me = itemView.findViewById(R.id.tv_cancle_remind_me);
            recycler_tag = itemView.findViewById(R.id.recycler_tag);
        }
    }


    // ViewPager holder
    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        /**
         * Views for the position-0 block; viewPager and indicators are handed to
         * BannerPagerAdapter2 on the first banner bind.
         */
        ViewPager viewPager;
        ViewGroup indicators;
        FrameLayout banner_top;
        StringScrollPicker time_scrollView;
        ImageView image_activc, image_rank, image_daynew, image_custom;
        TextView tv_top, tv_title_details, tv_daynew_title, tv_daynew_desc, tv_custom_title, tv_custom_desc;
        RelativeLayout re_one, re_two, re_three;
        LinearLayout re_rank_new;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
            indicators = itemView.findViewById(R.id.indicators);
            banner_top = itemView.findViewById(R.id.banner_top);
            time_scrollView = itemView.findViewById(R.id.time_scrollView);
            image_activc = itemView.findViewById(R.id.image_activc);
            image_rank = itemView.findViewById(R.id.image_rank);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_title_details = itemView.findViewById(R.id.tv_title_details);
            tv_daynew_title = itemView.findViewById(R.id.tv_daynew_title);
            tv_daynew_desc = itemView.findViewById(R.id.tv_daynew_desc);
            image_daynew = itemView.findViewById(R.id.image_daynew);
            tv_custom_title = itemView.findViewById(R.id.tv_custom_title);
            tv_custom_desc = itemView.findViewById(R.id.tv_custom_desc);
            image_custom = itemView.findViewById(R.id.image_custom);
            re_one = itemView.findViewById(R.id.re_one);
            re_two = itemView.findViewById(R.id.re_two);
            re_three = itemView.findViewById(R.id.re_three);
            re_rank_new = itemView.findViewById(R.id.re_rank_new);
        }
    }

    /**
     * Starts banner autoplay only once a bind with banners has created the pager adapter; before
     * that it does nothing.
     */
    public void start() {
        if (mPagerAdapter != null) {
            mPagerAdapter.startAutoPlay();
        }
    }

    /**
     * Stops autoplay on the same adapter; it does nothing if no banner has been bound.
     */
    public void stop() {
        if (mPagerAdapter != null) {
            mPagerAdapter.stopAutoPlay();
        }
    }

    /**
     * 设置数据
     *
     * @param one 广告位与图片
     * @param two item商品信息
     */
    public void setList(HomeTodayVO one, List<ShoppingTimeVO> two) {
        // Replaces the header data and the groups. append's notify also rebinds the position-0
        // block with the new mOne.
        mOne = one;
        append(two);
    }

    /**
     * Rebinds all rows, so product rows pick their buttons for the new slot and the picker shows
     * the selection. The index must be below mThree.size() before product rows bind.
     */
    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
        notifyDataSetChanged();
    }

    //数组删除
    public void JSONArrayDelete(int index) throws Exception {
        // Removes one element from jsonArray in place. It reads the private list field "values" of
        // org.json.JSONArray through reflection and removes from it directly. A negative or
        // out-of-range index returns with the array unchanged.
        if (index < 0) {
            return;
        }
        // getDeclaredField throws NoSuchFieldException if the JSONArray class has no field of that
        // name. That exception reaches the caller, which prints it.
        Field field = JSONArray.class.getDeclaredField("values");
        field.setAccessible(true);
        List list = (List) field.get(jsonArray);
        if (index >= list.size()) {
            return;
        }
        list.remove(index);
    }

}
