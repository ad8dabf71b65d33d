/*
 * Builds the app's modal UI from static helpers: bottom sheets made from Dialogs for sharing,
 * photo choice, payment passwords and wheel pickers; centered PopupWindows for confirm, edit, help
 * and code prompts; a loading dialog; and opening a store page or a browser for an app package.
 * Each show method inflates a layout, fills it from its arguments, shows it, and attaches listener
 * objects that hold the dialog and one of the nested callback interfaces. Results reach the caller
 * only through those callbacks. State is shared through static fields that outlive each dialog:
 * popupWindow holds the latest popup, and the wheel views, opening selections and pickerType are
 * rewritten by showDatePicker and showWheelPicker. A type 11 wheel needs setRefundReasons to have
 * been called first.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.kymjs.themvp.R;
import com.kymjs.themvp.adapter.QuestionAdapter;
import com.kymjs.themvp.beans.QuavelorCodeVO;
import com.kymjs.themvp.beans.OfferCodeVO;
import com.kymjs.themvp.beans.help.QTHelp;
import com.kymjs.themvp.utils.view.ChangeTextViewSpace;
import com.kymjs.themvp.utils.view.picker.WheelPicker;
import com.kymjs.themvp.utils.view.picker.widgets.WheelDayPicker;
import com.kymjs.themvp.utils.view.picker.widgets.WheelMonthPicker;
import com.kymjs.themvp.utils.view.picker.widgets.WheelYearPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so there is no per-instance state; the static fields below persist
 * across dialogs for as long as the class stays loaded.
 */
public class DialogHelper {
    /**
     * Text of the coupon row selected when a type 3 wheel opened; set to empty when that wheel had
     * no rows.
     */
    static String couponValue;
    /**
     * Replaced by every popup method (showCouponDetails, showPopupDialog, showHelpDetailsPopup,
     * showCodePopup, showColoredPopupDialog, showEditPopup). The anonymous handlers in
     * showCouponDetails read this field at click time, so they dismiss whichever popup was stored
     * last.
     */
    public static PopupWindow popupWindow;
    /**
     * Text of the coin row selected when a type 4 wheel opened; set to empty when that wheel had
     * no rows.
     */
    static String quavelorValue;
    /**
     * Row text selected when a type 10, 11, 12 or 13 wheel opened; all four types share this one
     * field.
     */
    static String refundValue;
    /**
     * Row text selected when a type 1 or type 5 wheel opened; the two types use different label
     * lists for the same codes.
     */
    static String sexValue;
    /**
     * One listener instance, created at class load, attached to all three date wheels and all
     * three generic wheels.
     */
    static WheelPicker.OnItemSelectedListener wheelListener = new WheelPickerSelectionListener();
    /**
     * The last type passed to showWheelPicker, stored before that dialog is built; it is 0 until
     * the first call and is also read by showSharedLongPhotoTwo.
     */
    static int pickerType = 0;
    /**
     * Reset by each showDatePicker call to the class-load date, then to the parsed date argument
     * when that date has three dash-separated parts.
     */
    static int selectedDay;
    static int selectedMonth;
    static int selectedYear;
    /**
     * Held by reference from setRefundReasons and copied into the wheel rows only when a type 11
     * picker opens.
     */
    private static List<String> refundReasons;
    /**
     * These three values are computed once, when the class initializes, so a process that keeps
     * running past midnight still uses the earlier day.
     */
    private static int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, hence the + 1: a May instance gives 4, which is stored as 5.
     */
    private static int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * Point at the wheels of the most recent date dialog and keep those views reachable after that
     * dialog closes.
     */
    private static WheelYearPicker pickerLeftYear;
    private static WheelMonthPicker pickerCenterMonth;
    private static WheelDayPicker pickerRightDay;
    /**
     * Copied from the class-load date at the start of each showDatePicker call.
     */
    private static int currentLeftYear;
    private static int currentCenterMonth;
    private static int currentRightDay;
    /**
     * Wheels of the most recent showWheelPicker dialog, replaced on every call.
     */
    private static WheelPicker main_wheel_one;
    private static WheelPicker main_wheel_two;
    private static WheelPicker main_wheel_three;

    /**
     * Picks a store by ROM type. For each of the five recognised ROM types, it opens that ROM's
     * store package if it is installed; otherwise, and for any other ROM, it falls through to
     * openInAppStoreOrBrowser. RomUtils2.getRomType() is evaluated again for each comparison, and
     * the boolean returned by openMarketOrBrowser is not checked anywhere in this method.
     */
    public static void openAppStore(final Activity mActivity, final String url, final String pkg, final ConfirmCallback confirmCallback) {
        if ("sys_miui".equals(RomUtils2.getRomType())) {
            if (isAppInstalled(mActivity, "com.xiaomi.market")) {
                openMarketOrBrowser(mActivity, pkg, "com.xiaomi.market", url);
            } else {
                openInAppStoreOrBrowser(mActivity, pkg, url);
            }
        } else if ("sys_flyme".equals(RomUtils2.getRomType())) {
            if (isAppInstalled(mActivity, "com.meizu.mstore")) {
                openMarketOrBrowser(mActivity, pkg, "com.meizu.mstore", url);
            } else {
                openInAppStoreOrBrowser(mActivity, pkg, url);
            }
        } else if ("sys_emui".equals(RomUtils2.getRomType())) {
            if (isAppInstalled(mActivity, "com.huawei.appmarket")) {
                openMarketOrBrowser(mActivity, pkg, "com.huawei.appmarket", url);
            } else {
                openInAppStoreOrBrowser(mActivity, pkg, url);
            }
        } else if ("sys_vivo".equals(RomUtils2.getRomType())) {
            if (isAppInstalled(mActivity, "com.bbk.appstore")) {
                openMarketOrBrowser(mActivity, pkg, "com.bbk.appstore", url);
            } else {
                openInAppStoreOrBrowser(mActivity, pkg, url);
            }
        } else if ("sys_oppo".equals(RomUtils2.getRomType())) {
            if (isAppInstalled(mActivity, "com.oppo.market")) {
                openMarketOrBrowser(mActivity, pkg, "com.oppo.market", url);
            } else {
                openInAppStoreOrBrowser(mActivity, pkg, url);
            }
        } else {
            // Any ROM type not matched above goes straight to the two fallback stores and then the
            // URL.
            openInAppStoreOrBrowser(mActivity, pkg, url);
        }
    }

    /**
     * Shows a full-screen, non-focusable popup with two texts and two buttons, and dims the
     * activity window to 0.4 opacity while it is up. Both buttons dismiss the popup and restore
     * opacity to 1. Only tv_check_details then calls confirmCallback, which must therefore be
     * non-null whenever that button can be pressed.
     */
    public static void showCouponDetails(final Activity mActivity, String message, String tip, final ConfirmCallback confirmCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_popup_coupon_details, null);

        final TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) view.findViewById(R.id.tv1_two);

        final TextView btn_i_copy = (TextView) view.findViewById(R.id.tv_check_details);
        final TextView btn_i_ok = (TextView) view.findViewById(R.id.tv_i_kone);

        tv1.setText(message);
        tv2.setText(tip);
        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);
        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // lp is the activity window's own attribute object; it is kept final so both click
        // handlers can set the same object back to alpha 1 and reapply it.
        final WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.4f;
        mActivity.getWindow().setAttributes(lp);
        // Left non-focusable, so the popup does not take input focus from the activity window;
        // showEditPopup is the one popup that needs focus.
        popupWindow.setFocusable(false);

        btn_i_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static field rather than a local, so it acts on whatever
                // popup is stored there when the click happens.
                popupWindow.dismiss();
                lp.alpha = 1f;

                mActivity.getWindow().setAttributes(lp);
            }
        });

        btn_i_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                lp.alpha = 1f;

                mActivity.getWindow().setAttributes(lp);
                confirmCallback.onClick();
            }
        });
        // Anchors to the activity's li_all view, so the activity layout must contain that id. The
        // popup is MATCH_PARENT both ways and centered with zero offsets.
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }

    /**
     * Bottom sheet of share targets. index 6 hides the li_shopping_code row, and each of the four
     * buttons gets its own listener holding the dialog and mCenterCallback.
     */
    public static void showSharedShoppingImage(final Activity mActivity, int index, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_shopping_image, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        // Content is full width and wraps its height; the window attributes below repeat this at
        // the window level.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the main_menu_animstyle animation and offsets the window down by the full display
        // height with x at 0, which together give the slide-up bottom-sheet look shared by every
        // Dialog in this class.
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Only the value 6 changes the layout; any other index leaves it as inflated.
        if (index == 6) {
            view.findViewById(R.id.li_shopping_code).setVisibility(View.GONE);

        }

        // Each target has its own listener class, and the index reported to mCenterCallback is
        // decided inside those classes.
        view.findViewById(R.id.image_shopping_wx).setOnClickListener(new
                DialogChoice1AltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_link).setOnClickListener(new
                DialogChoice2AltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_code).setOnClickListener(new
                DialogChoice3AltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogChoice4AltListener(dialog, mCenterCallback));
    }

    /**
     * Same bottom-sheet setup as showSharedShoppingImage over the long-photo layout: four buttons
     * and no rows that depend on an argument.
     */
    public static void showSharedLongPhoto(final Activity mActivity, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_long_photo, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Listener class names do not follow screen order: image_shopping_link gets the Report3
        // class and image_long_save the Report2 class.
        view.findViewById(R.id.image_shopping_wx).setOnClickListener(new
                DialogCancelReport1Click(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_link).setOnClickListener(new
                DialogCancelReport3Click(dialog, mCenterCallback));
        view.findViewById(R.id.image_long_save).setOnClickListener(new
                DialogCancelReport2Click(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogCancelReport4Click(dialog, mCenterCallback));
    }


    /**
     * Bottom sheet over the details_three layout, with three rows and a close icon, each wired to
     * its own DialogChoice listener.
     */
    public static void showSharedShoppingDetailsThree(final Activity mActivity, int alpha, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_shopping_details_three, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        view.findViewById(R.id.li_one).setOnClickListener(new
                DialogChoice1Listener(dialog, mCenterCallback));

        view.findViewById(R.id.li_two).setOnClickListener(new
                DialogChoice2Listener(dialog, mCenterCallback));
        view.findViewById(R.id.li_three).setOnClickListener(new
                DialogChoice3Listener(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogChoice4Listener(dialog, mCenterCallback));
    }

    public static void openInAppStoreOrBrowser(Context context, String packageName, String
            packageUrl) {
        // Tries the two fallback stores in a fixed order, then a plain ACTION_VIEW of the URL when
        // there is one. The URL intent has no NEW_TASK flag, so context must be an Activity for that
        // branch.
        if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
            // Only the first installed fallback store is tried. If starting it fails,
            // openMarketOrBrowser returns false and the URL branch is not reached.
            openMarketOrBrowser(context, packageName, "com.tencent.android.qqdownloader",
                    packageUrl);
        } else if (isAppInstalled(context, "com.UCMobile")) {
            openMarketOrBrowser(context, packageName, "com.UCMobile", packageUrl);
        } else if (packageUrl != null) {
            Intent intent1 = new Intent();
            Uri uri = Uri.parse(packageUrl);
            intent1.setAction(Intent.ACTION_VIEW);
            intent1.setData(uri);
            context.startActivity(intent1);
        }
    }

    /**
     * 跳转到应用商店
     *
     * @param packageName     应用包名
     * @param marketPackage   应用商店包名
     * @param noMarketGoToWeb 没有应用商店，去网页版应用('+url+')
     */
    public static boolean openMarketOrBrowser(Context context, String packageName, String
            marketPackage, String noMarketGoToWeb) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context start the store activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits resolution to that one store, so a missing or refusing store raises an
        // exception instead of showing a chooser; the exception is caught and reported as false.
        if (null != marketPackage) {
            intent.setPackage(marketPackage);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        } else {
            // This branch always returns true, lets any exception from startActivity propagate,
            // and its intent has no NEW_TASK flag.
            Intent intent1 = new Intent();
            Uri uri1 = Uri.parse(noMarketGoToWeb);
            intent1.setAction(Intent.ACTION_VIEW);
            intent1.setData(uri1);
            context.startActivity(intent1);
            return true;
        }
    }

    /**
     * Fills the details_two layout according to alpha before the dialog is built. Values 1, 5 and
     * 6 show the earnings text for message with the amount in red; 2 and 4 hide the earnings
     * block; 3 blanks the amount and shows an invitation line. Any other value leaves the layout
     * as inflated. All share buttons are then wired to the DialogCancel listeners.
     */
    public static void showWinMoneyDetailsTwo(final Activity mActivity, String message, int alpha, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_shopping_details_two, null);
        TextView mTvWinMoneyOne = (TextView) view.findViewById(R.id.tv_win_money_one);
        final LinearLayout linWinMoney = (LinearLayout) view.findViewById(R.id.li_win_money);
        LinearLayout linWxMini = (LinearLayout) view.findViewById(R.id.li_wx_mini);
        LinearLayout linWxMiniTwo = (LinearLayout) view.findViewById(R.id.li_wx_mini_two);
        LinearLayout linWxMiniThree = (LinearLayout) view.findViewById(R.id.li_wx_mini_three);
        TextView mTvWinMoneyTwo =
                (TextView) view.findViewById(R.id.tv_win_money_two);
        TextView teCode = view.findViewById(R.id.tv_code);

        // Null or empty message falls back to 0.00: message "12.5" shows 赚12.5元, and an empty
        // message shows 赚0.00元.
        switch (alpha) {
            case 1:
                mTvWinMoneyOne.setText(TextUtils.isEmpty(message) ? "赚" + "0.00" + "元" :
                        "赚" + message + "元");
                // tv_win_money_two is a format resource filled with the same amount string. Its
                // result must contain 少 before 元, because the red span covers the text between
                // them.
                String formatString = String.format(mActivity.getString(R.string
                        .tv_win_money_two),
                        TextUtils.isEmpty(message) ? "0.00" : message);
                SpannableString spannableStringTwo = new SpannableString
                        (formatString);
                ForegroundColorSpan colorSpan_two = new ForegroundColorSpan(mActivity
                        .getResources().getColor(R.color.red_ec3c4c));
                // The span runs from just after the first 少 to just before the first 元. If 少 is
                // missing the start becomes 0; if 元 is missing the end is -1 and setSpan throws.
                spannableStringTwo.setSpan(colorSpan_two, formatString.indexOf("少") + 1,
                        formatString.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWinMoneyTwo.setText(spannableStringTwo);
                break;
            case 2:
                linWinMoney.setVisibility(View.GONE);
                // Besides hiding the earnings block, alpha 2 relabels tv_code.
                teCode.setText("店铺二维码");
                break;
            case 3:
                mTvWinMoneyOne.setText("");
                mTvWinMoneyTwo.setText("好友通过您的邀请链接注册即可成为您的vip");
                break;
            case 4:
                linWinMoney.setVisibility(View.GONE);
                break;
            case 5:
                // Produces the same text as case 1, with the empty check moved inside the
                // concatenation. It also makes li_three fully opaque; that row's click handler is
                // attached after show() by the alpha == 5 check below.
                mTvWinMoneyOne.setText("赚" + (TextUtils.isEmpty(message) ? "0.00" : message) + "元");
                String formatStringFive = String.format(mActivity.getString(R.string
                        .tv_win_money_two),
                        TextUtils.isEmpty(message) ? "0.00" : message);
                SpannableString spannableStringFive = new SpannableString
                        (formatStringFive);
                ForegroundColorSpan colorSpanFive = new ForegroundColorSpan(mActivity
                        .getResources().getColor(R.color.red_ec3c4c));
                spannableStringFive.setSpan(colorSpanFive, formatStringFive.indexOf("少") + 1,
                        formatStringFive.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWinMoneyTwo.setText(spannableStringFive);
                view.findViewById(R.id.li_three).setAlpha(1f);

                break;
            case 6:
                mTvWinMoneyOne.setText(TextUtils.isEmpty(message) ? "赚" + "0.00" + "元" :
                        "赚" + message + "元");
                String formatStringSix = String.format(mActivity.getString(R.string
                        .tv_win_money_two),
                        TextUtils.isEmpty(message) ? "0.00" : message);
                SpannableString spannableStringSix = new SpannableString
                        (formatStringSix);
                ForegroundColorSpan colorSpanSix = new ForegroundColorSpan(mActivity
                        .getResources().getColor(R.color.red_ec3c4c));
                spannableStringSix.setSpan(colorSpanSix, formatStringSix.indexOf("少") + 1,
                        formatStringSix.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWinMoneyTwo.setText(spannableStringSix);
                // Swaps the share rows: li_wx_mini and li_wx_mini_three are shown, and
                // li_wx_mini_two and li_three are hidden.
                linWxMini.setVisibility(View.VISIBLE);
                linWxMiniTwo.setVisibility(View.GONE);
                linWxMiniThree.setVisibility(View.VISIBLE);
                view.findViewById(R.id.li_three).setVisibility(View.GONE);


                break;
        }
        // The dialog is created only after the content is filled, so it opens already in its final
        // state.
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Listeners go on all eight buttons whatever alpha is, including those in rows hidden
        // above; a GONE view receives no clicks.
        view.findViewById(R.id.image_shopping_wx).setOnClickListener(new
                DialogCancelIndexOneListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_link).setOnClickListener(new
                DialogCancelClick2(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_code).setOnClickListener(new
                DialogCancelClick3(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogCancelClick4(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_qq).setOnClickListener(new
                DialogCancelClick5(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_weibo).setOnClickListener(new
                DialogCancelClick6(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_weibo_two).setOnClickListener(new
                DialogCancelClick6Alt(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_wx_mini).setOnClickListener(new
                DialogCancelClick8(dialog, mCenterCallback));
        // li_three becomes clickable only for alpha 5, the same case that made it opaque.
        if (alpha == 5) {
            view.findViewById(R.id.li_three).setOnClickListener(new
                    DialogCancelListener2(dialog, mCenterCallback));
        }
    }

    //检查是否安装app
    public static boolean isAppInstalled(Context context, String packagename) {
        // Collects every installed package name into a list and tests membership, so each call is
        // linear in the number of installed packages.
        PackageManager pm = context.getPackageManager();

        // Flag 0 requests basic package info; packageName is the only field read. A null result is
        // treated as an empty list and gives false.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    /**
     * Builds but does not show a loading dialog that the back key cannot cancel; the caller must
     * call show() and later dismiss() on the returned object.
     */
    public static Dialog createLoadingDialog(Activity mActivity, String message) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        // A null message leaves tv1 with the text from the layout.
        if (message != null) {
            TextView tv = (TextView) v.findViewById(R.id.tv1);
            tv.setText(message);// 设置加载信息
        }
        ProgressBar bar = (ProgressBar) v.findViewById(R.id.progress);
        Dialog loadingDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);// 创建自定义样式dialog
        // requestWindowFeature has to run before setContentView, as the platform requires.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                        .MATCH_PARENT));// 设置布局

        //获取手机屏幕分辨率
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams;
        dialogParams = loadingDialog.getWindow().getAttributes();
        // Size follows the display: a 1080 by 1920 display gives a window 432 wide and 1152 high,
        // truncated to int.
        dialogParams.height = (int) (display.getHeight() * 0.6); // 高度设置为屏幕的0.6
        dialogParams.width = (int) (display.getWidth() * 0.4); // 宽度设置为屏幕的0.4

        // setAttributes writes the new size back to the window before the caller shows it.
        loadingDialog.getWindow().setAttributes(dialogParams);
        return loadingDialog;
    }

    /**
     * Centered popup with a message, optional secondary content, and up to two buttons. Cancel
     * shows only when cancle is non-null and non-empty; ok shows whenever ok is non-null, even if
     * empty. Both listeners receive cancle and confirmCallback, and the activity must contain
     * li_all.
     */
    public static void showPopupDialog(final Activity mActivity, String message, String ok, String
            cancle, String content, final ConfirmCallback confirmCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_popup, null);

        final TextView tv1 = (TextView) view.findViewById(R.id.tv1);

        final TextView btn_i_ok = (TextView) view.findViewById(R.id.btn_i_ok);
        final TextView btn_i_cancel = (TextView) view.findViewById(R.id.btn_i_cancle);

        tv1.setText(message);
        // Every optional view is hidden first and shown again below only when its argument calls
        // for it.
        view.findViewById(R.id.tv).setVisibility(View.GONE);
        btn_i_ok.setText(ok);
        btn_i_cancel.setVisibility(View.GONE);
        view.findViewById(R.id.view1).setVisibility(View.GONE);
        if (cancle != null) {
            if (!cancle.equals("")) {
                btn_i_cancel.setVisibility(View.VISIBLE);
                btn_i_cancel.setText(cancle);
                view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
            }
        } else {
            btn_i_cancel.setVisibility(View.GONE);
            view.findViewById(R.id.view1).setVisibility(View.GONE);

        }

        // This block runs last, so it alone decides the divider view1: a non-null ok shows it even
        // when cancel is hidden, and a null ok hides it even when cancel is shown. Example: ok
        // "OK" with cancle null gives one button plus the divider.
        if (ok != null) {
            btn_i_ok.setVisibility(View.VISIBLE);
            btn_i_ok.setText(ok);
            view.findViewById(R.id.view1).setVisibility(View.VISIBLE);

        } else {
            btn_i_ok.setVisibility(View.GONE);
            view.findViewById(R.id.view1).setVisibility(View.GONE);
        }
        // A null or empty content keeps tv hidden.
        if (content != null) {
            if (!content.equals("")) {
                view.findViewById(R.id.tv).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv)).setText(content);
            }

        }

        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);

        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Non-focusable like the other popups except showEditPopup.
        popupWindow.setFocusable(false);

        btn_i_cancel.setOnClickListener(new PopupCancelListener(cancle, confirmCallback));
        btn_i_ok.setOnClickListener(new EmptyCheckClick(cancle, confirmCallback));
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }

    /**
     * Bottom sheet over the long_photo_two layout, reusing the DialogCancelClick listener classes
     * of showWinMoneyDetailsTwo for most of its buttons.
     */
    public static void showSharedLongPhotoTwo(final Activity mActivity, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_long_photo_two, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        view.findViewById(R.id.image_shopping_wx).setOnClickListener(new
                DialogChoice1Listener2(dialog, mCenterCallback));

        view.findViewById(R.id.image_shopping_link).setOnClickListener(new
                DialogCancelClick2(dialog, mCenterCallback));
        view.findViewById(R.id.image_long_save).setOnClickListener(new
                DialogCancelClick3(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogCancelClick4(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_qq).setOnClickListener(new
                DialogCancelClick5(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_weibo).setOnClickListener(new
                DialogCancelClick6(dialog, mCenterCallback));
        // Reads the static pickerType left by the most recent showWheelPicker call: li_three gets
        // a listener only if that call used type 5, and never before the first call.
        if (pickerType == 5) {
            view.findViewById(R.id.li_three).setOnClickListener(new
                    DialogCancelListener2(dialog, mCenterCallback));
        }
    }


    /**
     * Centered popup that lists qtHelp's entries in a vertical RecyclerView under its title.
     * qtHelp must be non-null, and its getList() result goes to QuestionAdapter as returned.
     */
    public static void showHelpDetailsPopup(final Activity mActivity, QTHelp qtHelp, final ConfirmCallback confirmCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_popup_details, null);
        TextView btn_i_ok = (TextView) view.findViewById(R.id.btn_i_ok);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        tv.setText(qtHelp.getTitle());
        QuestionAdapter questionAdapter = new QuestionAdapter(mActivity, qtHelp.getList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(questionAdapter);

        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);

        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);

        // The same listener class closes showCodePopup.
        btn_i_ok.setOnClickListener(new DismissDialogPopupActionListener(confirmCallback));
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }

    /**
     * Shows payStr both as a QR bitmap and as letter-spaced text in a centered popup.
     */
    public static void showCodePopup(final Activity mActivity, final String payStr, int i, final ConfirmCallback confirmCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_code, null);

        final TextView tvClose = (TextView) view.findViewById(R.id.tv_close);


        ChangeTextViewSpace mTvCode =
                (ChangeTextViewSpace) view.findViewById(R.id.tv_code);
        ImageView imgCode = (ImageView) view.findViewById(R.id.image_code);
        // The third argument is i * 98 / 235 in integer arithmetic: i = 470 gives 196, and any i
        // from 0 to 2 gives 0.
        Bitmap mBitmap = QrCodeUtils.createQrCode(payStr, i, i * 98 / 235, false);
        imgCode.setImageBitmap(mBitmap);
        mTvCode.setSpacing(7);
        mTvCode.setText(payStr);
        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);

        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);

        tvClose.setOnClickListener(new DismissDialogPopupActionListener(confirmCallback));
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }

    /**
     * Uses the same layout and visibility rules as showPopupDialog, adds a centered message and
     * sets button colors from alpha. Each button reports through its own listener class to
     * mCenterCallback.
     */
    public static void showColoredPopupDialog(final Activity mActivity, String message, String ok, String cancle, String content, int alpha, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_popup, null);

        final TextView tv1 = (TextView) view.findViewById(R.id.tv1);

        final TextView btn_i_ok = (TextView) view.findViewById(R.id.btn_i_ok);
        final TextView btn_i_cancle = (TextView) view.findViewById(R.id.btn_i_cancle);
        tv1.setText(message);
        tv1.setGravity(Gravity.CENTER);
        view.findViewById(R.id.tv).setVisibility(View.GONE);
        btn_i_ok.setText(ok);

        switch (alpha) {
            case 0:
                // Case 0 picks colors by label. ok "重新输入" makes both buttons
                // quavelor_major_24201f. Otherwise, cancle "使用邀请码注册" gives a major ok and an
                // assist cancel, and anything else gives a commonly ok and a major cancel. ok must
                // be non-null here, and cancle too unless ok matched.
                if (ok.equals("重新输入")) {
                    btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));
                    btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));
                } else if (cancle.equals("使用邀请码注册")) {
                    btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));

                    btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_assist_ee2532));
                } else {
                    btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_commonly_bfbfbf));
                    btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));
                }

                break;
            // Cases 1 to 3 ignore the labels: 1 is assist ok with major cancel, 2 the reverse, 3
            // assist on both. Any other alpha keeps the layout colors.
            case 1:
                btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_assist_ee2532));
                btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));
                break;
            case 2:
                btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_major_24201f));
                btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_assist_ee2532));
                break;
            case 3:
                btn_i_ok.setTextColor(mActivity.getResources().getColor(R.color.quavelor_assist_ee2532));
                btn_i_cancle.setTextColor(mActivity.getResources().getColor(R.color.quavelor_assist_ee2532));
                break;

        }

        btn_i_cancle.setVisibility(View.GONE);
        view.findViewById(R.id.view1).setVisibility(View.GONE);
        if (cancle != null) {
            if (!cancle.equals("")) {
                btn_i_cancle.setVisibility(View.VISIBLE);
                btn_i_cancle.setText(cancle);
                view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
            }
        } else {
            btn_i_cancle.setVisibility(View.GONE);
            view.findViewById(R.id.view1).setVisibility(View.GONE);

        }

        // As in showPopupDialog, this block runs last and so controls view1.
        if (ok != null) {
            btn_i_ok.setVisibility(View.VISIBLE);
            btn_i_ok.setText(ok);
            view.findViewById(R.id.view1).setVisibility(View.VISIBLE);

        } else {
            btn_i_ok.setVisibility(View.GONE);
            view.findViewById(R.id.view1).setVisibility(View.GONE);
        }
        if (content != null) {
            if (!content.equals("")) {
                view.findViewById(R.id.tv).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv)).setText(content);
            }

        }

        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);

        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);

        // The listeners carry only the callback; which index each button reports is decided in
        // those classes.
        btn_i_cancle.setOnClickListener(new PopupCallback2Listener(mCenterCallback));
        btn_i_ok.setOnClickListener(new PopupCallback1Listener(mCenterCallback));
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }


    /**
     * Focusable popup with an EditText and up to three buttons. btn_i_ok always shows with ok's
     * text, while cancle and three_name each show their button and divider only when non-null and
     * non-empty. The activity is dimmed to 0.4 opacity, and each listener receives the same lp
     * object together with the activity.
     */
    public static void showEditPopup(final Activity mActivity, String ok, String three_name, String cancle, String content, final EditConfirmCallback confirmCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_popup_edit, null);

        final EditText et_one = view.findViewById(R.id.et_one);
        final TextView btn_i_ok = (TextView) view.findViewById(R.id.btn_i_ok);
        final TextView btn_i_cancle = (TextView) view.findViewById(R.id.btn_i_cancle);
        final TextView btn_i_center = (TextView) view.findViewById(R.id.btn_i_center);

        // btn_i_ok is never hidden here; with a null ok it shows empty text.
        view.findViewById(R.id.tv).setVisibility(View.GONE);
        btn_i_ok.setText(ok);
        btn_i_cancle.setVisibility(View.GONE);
        btn_i_center.setVisibility(View.GONE);
        view.findViewById(R.id.view1).setVisibility(View.GONE);
        view.findViewById(R.id.view3).setVisibility(View.GONE);
        if (cancle != null) {
            if (!cancle.equals("")) {
                btn_i_cancle.setVisibility(View.VISIBLE);
                btn_i_cancle.setText(cancle);
                view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
            }
        }
        if (three_name != null) {
            if (!three_name.equals("")) {
                btn_i_center.setVisibility(View.VISIBLE);
                btn_i_center.setText(three_name);
                view.findViewById(R.id.view3).setVisibility(View.VISIBLE);
            }
        }

        if (content != null) {
            if (!content.equals("")) {
                view.findViewById(R.id.tv).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv)).setText(content);
            }

        }


        popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);

        popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Null background, unlike the other popups, which pass an empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(null);

        final WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // ADJUST_RESIZE lets the popup resize when the keyboard opens, and setFocusable(true)
        // below is what lets et_one take text input.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.4f;
        mActivity.getWindow().setAttributes(lp);
        popupWindow.setFocusable(true);

        // Cancel and center share et_one and the callback but each gets its own label; which index
        // reaches onEditConfirm is set inside those classes.
        btn_i_cancle.setOnClickListener(new InputConfirmListener(cancle, et_one, confirmCallback, mActivity, lp));
        btn_i_center.setOnClickListener(new InputConfirmListener2(three_name, et_one, confirmCallback, mActivity, lp));
        btn_i_ok.setOnClickListener(new DismissHelperPopupListener(lp, mActivity));

        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.li_all), Gravity.CENTER, 0, 0);

    }


    /**
     * Bottom sheet with cancel, camera and gallery buttons. requestCode goes to both photo
     * listeners along with the activity, and cancel gets a listener holding only the dialog.
     */
    public static void showChoosePhotoDialog(final Activity mActivity, int requestCode) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_choose_photo, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0; //新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btn_quxiao = (Button) view.findViewById(R.id.btn_quxiao);
        Button btn_open_photo = (Button) view.findViewById(R.id.open_photo);
        Button btn_local_photo = (Button) view.findViewById(R.id.local_photo);
        btn_quxiao.setOnClickListener(new DialogCancelOnlyListener(dialog));
        btn_open_photo.setOnClickListener(new OpenCameraListener
                (dialog, mActivity, requestCode));
        btn_local_photo.setOnClickListener(new
                LocalPhotoListener(dialog, mActivity, requestCode));
    }

    /**
     * Bottom sheet with a title and two share rows. Both row listeners receive the dialog, the
     * callback and link; the close text gets a listener holding only the dialog.
     */
    public static void showSharedDialog(final Activity mActivity, final String link, String title, final ShareItemCallback
            callback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared, null);
        LinearLayout li_shared_one = (LinearLayout) view.findViewById(R.id.li_shared_one);
        LinearLayout li_shared_two = (LinearLayout) view.findViewById(R.id.li_shared_two);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_shared = (TextView) view.findViewById(R.id.tv_shared);
        tv_shared.setText(title);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        li_shared_one.setOnClickListener(new SharedOneListener
                (dialog, callback, link));
        li_shared_two.setOnClickListener(new SharedTwoListener
                (dialog, callback, link));
        tv_close.setOnClickListener(new DialogCancelOnlyListener(dialog));
    }

    /**
     * Two-row bottom sheet with no close button, so it is closed by a row's listener or by a touch
     * outside.
     */
    public static void showGoMapDialog(final Activity mActivity, final ShareItemCallback callback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_go_mapview, null);
        LinearLayout li_shared_one = (LinearLayout) view.findViewById(R.id.li_shared_one);
        LinearLayout li_shared_two = (LinearLayout) view.findViewById(R.id.li_shared_two);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        li_shared_one.setOnClickListener(new DialogCancelTextOneListener(dialog, callback));
        li_shared_two.setOnClickListener(new DialogCancelTextTwoListener(dialog, callback));

    }

    /**
     * Bottom sheet whose alpha 6 variant shows the wx_mini rows and hides the code row; every
     * other value hides li_wx_mini.
     */
    public static void showSharedShoppingDetails(final Activity mActivity, int alpha, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_shopping_details, null);
        final LinearLayout li_wx_mini = (LinearLayout) view.findViewById(R.id.li_wx_mini);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Turns on both the row and its image for alpha 6, so image_shared_wx_mini can be pressed.
        if (alpha == 6) {
            li_wx_mini.setVisibility(View.VISIBLE);

            view.findViewById(R.id.li_shopping_code).setVisibility(View.GONE);
            view.findViewById(R.id.li_shared_wx_mini).setVisibility(View.VISIBLE);
            view.findViewById(R.id.image_shared_wx_mini).setVisibility(View.VISIBLE);
        } else {
            li_wx_mini.setVisibility(View.GONE);
        }

        // Codes as the callers read them: 8 WeChat web card, 3 link, 2 picture with the code, 4
        // close, 1 mini program.
        view.findViewById(R.id.image_shopping_wx).setOnClickListener(new
                DialogCancelIndexEightListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_link).setOnClickListener(new
                DialogCancelIndexThreeAltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_code_two).setOnClickListener(new
                DialogCancelIndexTwoAltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shopping_code).setOnClickListener(new
                DialogCancelIndexTwoListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogCancelIndexFourAltListener(dialog, mCenterCallback));
        view.findViewById(R.id.image_shared_wx_mini).setOnClickListener(new
                DialogCancelIndexOneAltListener(dialog, mCenterCallback));
    }

    /**
     * Bottom sheet of share buttons. Every button listener and the dismiss listener receive the
     * same callback, link, title, title1 and one-element flag array.
     */
    public static void showSharedQuavelorDialog(final Activity mActivity, final String link, String title, final String title1, final
    ShareCallback callback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_quavelor, null);

        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // common is a one-element array, so the dismiss listener and all four button listeners
        // share one mutable flag through a final reference; it starts false for each dialog.
        final boolean[] common = new boolean[1];
        common[0] = false;

        // Set before show(), so it runs on every kind of dismissal, including a touch outside the
        // sheet.
        dialog.setOnDismissListener(new ReportDismissListener(callback, link, title, title1, common
        ));

        dialog.show();

        view.findViewById(R.id.image_wx).setOnClickListener(new
                QuavelorWxListener(common, callback, link, title, title1, dialog));
        view.findViewById(R.id.image_shared_qq).setOnClickListener(new
                QuavelorQqListener(common, callback, link, title, title1, dialog));
        view.findViewById(R.id.image_shared_weibo).setOnClickListener(new
                QuavelorWeiboListener(common, callback, link, title, title1, dialog));
        view.findViewById(R.id.image_close).setOnClickListener(new
                QuavelorCloseListener(common, callback, link, title, title1, dialog));
    }

    /**
     * Fills the same earnings text and red span as case 1 of showWinMoneyDetailsTwo, over the
     * details_three layout. Only li_two's listener, StoragePermissionShareListener, also receives
     * the activity.
     */
    public static void showWinMoneyDetailsThree(final Activity mActivity, String message, int alpha, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_shopping_details_three, null);
        TextView mTvWinMoneyOne = (TextView) view.findViewById(R.id.tv_win_money_one);
        LinearLayout liOne = (LinearLayout) view.findViewById(R.id.li_one);
        LinearLayout liTwo = (LinearLayout) view.findViewById(R.id.li_two);
        LinearLayout liThree = (LinearLayout) view.findViewById(R.id.li_three);

        TextView mTvWinMoneyTwo =
                (TextView) view.findViewById(R.id.tv_win_money_two);
        TextView teCode = view.findViewById(R.id.tv_code);

        mTvWinMoneyOne.setText(TextUtils.isEmpty(message) ? "赚" + "0.00" + "元" :
                "赚" + message + "元");
        String formatString = String.format(mActivity.getString(R.string
                .tv_win_money_two),
                TextUtils.isEmpty(message) ? "0.00" : message);
        SpannableString spannableStringTwo = new SpannableString
                (formatString);
        ForegroundColorSpan colorSpan_two = new ForegroundColorSpan(mActivity
                .getResources().getColor(R.color.red_ec3c4c));
        // Same span rule as above: the formatted string needs 少 before 元.
        spannableStringTwo.setSpan(colorSpan_two, formatString.indexOf("少") + 1,
                formatString.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWinMoneyTwo.setText(spannableStringTwo);

        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        view.findViewById(R.id.li_one).setOnClickListener(new
                DialogDismissListener(dialog, mCenterCallback));
        view.findViewById(R.id.li_two).setOnClickListener(new StoragePermissionShareListener(mActivity, mCenterCallback, dialog));
        view.findViewById(R.id.li_three).setOnClickListener(new
                DialogChoice3Listener2(dialog, mCenterCallback));
        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogChoice4Listener2(dialog, mCenterCallback));
    }

    /**
     * Three-button bottom sheet reusing the index listener classes from showSharedShoppingDetails
     * and showWinMoneyDetailsTwo.
     */
    public static void showSharedLongPhotoThree(final Activity mActivity, final ShoppingItemCallback mCenterCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_shared_long_photo_three, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        view.findViewById(R.id.li_goods_code).setOnClickListener(new
                DialogCancelIndexOneListener(dialog, mCenterCallback));

        view.findViewById(R.id.li_goods_copy).setOnClickListener(new
                DialogCancelIndexTwoListener(dialog, mCenterCallback));

        view.findViewById(R.id.image_close).setOnClickListener(new
                DialogCancelIndexFourListener(dialog, mCenterCallback));
    }


    /**
     * Bottom sheet for a payment password over a GridPasswordView, showing mMoney through the
     * my_get_money format resource.
     */
    public static void showPasswordDialog(final Activity mActivity, String mMoney, final PasswordCallback passwordCallback) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.password_bottom_common, null);
        TextView tv_my_get_money = (TextView) view.findViewById(R.id.tv_my_get_money);

        tv_my_get_money.setText(String.format(mActivity.getString(R.string.my_get_money), mMoney));
        ImageView closeImg = (ImageView) view.findViewById(R.id.img_close);
        GridPasswordView pswView = (GridPasswordView) view.findViewById(R.id.pswView);

        // psw is a one-element array handed to both the watcher and the confirm listener, giving
        // them one shared mutable slot; it starts as null.
        final String[] psw = new String[1];
        final TextView tv_get_from_money_bank = (TextView) view.findViewById
                (R.id.tv_get_from_money_bank);
        TextView tv_forget_pass = (TextView) view.findViewById(R.id.tv_forget_pass);


        // The watcher also receives the confirm text view tv_get_from_money_bank.
        pswView.setOnPasswordChangedListener(new PasswordInputWatcher(psw, tv_get_from_money_bank));

        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        // ActionBar.LayoutParams is a MarginLayoutParams subtype, so it works here as content
        // params with full width and wrapped height.
        dialog.setContentView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // ADJUST_RESIZE resizes the window when the keyboard opens instead of leaving the sheet
        // underneath it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();

        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        // Close dismisses without calling passwordCallback.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_get_from_money_bank.setOnClickListener(new PasswordConfirmListener(psw, mActivity,
                passwordCallback, dialog));
        // The forget-password listener gets the callback and the dialog but not psw.
        tv_forget_pass.setOnClickListener(new PasswordClearDismissListener
                (passwordCallback, dialog));
    }


    /**
     * Year-month-day wheel sheet. It resets the selected fields to the class-load date, then to
     * date when it has the form year-month-day. DatePickerConfirmListener on image_canel gets the
     * dialog and wheelDataCallback, while image_enter gets DialogCancelListener with only the
     * dialog.
     */
    public static void showDatePicker(final Activity mActivity, String date, final WheelDataCallback wheelDataCallback) {
        // The current* values come from static fields computed once at class load, so they give
        // the date the class was initialized.
        currentLeftYear = currentYear;
        currentCenterMonth = currentMonth;
        currentRightDay = currentDay;

        selectedYear = currentLeftYear;
        selectedMonth = currentCenterMonth;
        selectedDay = currentRightDay;
        View view = mActivity.getLayoutInflater().inflate(R.layout.date_wheel_bottom, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();

        // Picker views are stored in static fields, replacing those of any earlier date dialog,
        // and all three share wheelListener.
        pickerLeftYear = (WheelYearPicker) view.findViewById(R.id.main_wheel_left_year1);
        pickerLeftYear.setOnItemSelectedListener(wheelListener);
        pickerCenterMonth = (WheelMonthPicker) view.findViewById(R.id.main_wheel_center_month1);
        pickerCenterMonth.setOnItemSelectedListener(wheelListener);
        pickerRightDay = (WheelDayPicker) view.findViewById(R.id.main_wheel_right_day1);
        pickerRightDay.setOnItemSelectedListener(wheelListener);

        pickerLeftYear.setIndicator(true);
        pickerLeftYear.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        pickerLeftYear.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R.dimen
                .common_line_height_big));

        pickerCenterMonth.setIndicator(true);
        pickerCenterMonth.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        pickerCenterMonth.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R
                .dimen.common_line_height_big));

        pickerRightDay.setIndicator(true);
        pickerRightDay.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        pickerRightDay.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R.dimen
                .common_line_height_big));

        //年份范围
        pickerLeftYear.setYearStart(1901);
        // The year range runs from 1901 up to the class-load year plus 40.
        pickerLeftYear.setYearEnd(currentLeftYear + 40);

        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            String[] split = date.split("-");
            // Each part goes through Integer.valueOf, so leading zeros are accepted ("05" gives 5)
            // and a non-numeric part throws NumberFormatException; a dashed string with other than
            // three parts is ignored.
            if (split.length == 3) {
                pickerLeftYear.setSelectedYear(Integer.valueOf(split[0]));
                selectedYear = Integer.valueOf(split[0]);
                pickerCenterMonth.setSelectedMonth(Integer.valueOf(split[1]));
                selectedMonth = Integer.valueOf(split[1]);
                pickerRightDay.setSelectedDay(Integer.valueOf(split[2]));
                selectedDay = Integer.valueOf(split[2]);
            }

        }


        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();

        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        // Only image_canel's listener receives wheelDataCallback; image_enter's holds just the
        // dialog.
        TextView image_canel = (TextView) view.findViewById(R.id.image_canel);
        image_canel.setOnClickListener(new DatePickerConfirmListener
                (wheelDataCallback, dialog));
        view.findViewById(R.id.image_enter).setOnClickListener(new
                DialogCancelListener(dialog));
    }

    /**
     * Stores the reference, not a copy, so later changes to list show up in the next type 11
     * picker.
     */
    public static void setRefundReasons(List<String> list) {
        refundReasons = list;
    }

    /**
     * Wheel sheet whose rows, title and first selection depend on type. data supplies the
     * preselected value under a per-type key: sex, coupon, quavelor or data. Each case records its
     * opening row in a static value field. The confirm listener receives list, quavelorList, the
     * callback and the dialog.
     */
    public static void showWheelPicker(final Activity mActivity, int type, Map<String, String> data,
                                       List<OfferCodeVO> list,
                                       List<QuavelorCodeVO> quavelorList, final WheelDataCallback wheelDataCallback) {
        // Stored before anything else, so it stays set after the dialog opens, including for
        // showSharedLongPhotoTwo.
        pickerType = type;
        View view = mActivity.getLayoutInflater().inflate(R.layout.wheel_bottom_common, null);
        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();


        // The static wheel references are replaced on each call, and all three share
        // wheelListener.
        main_wheel_one = (WheelPicker) view.findViewById
                (R.id.main_wheel_one);
        main_wheel_one.setOnItemSelectedListener(wheelListener);
        main_wheel_two = (WheelPicker) view.findViewById
                (R.id.main_wheel_two);

        main_wheel_two.setOnItemSelectedListener(wheelListener);
        main_wheel_three = (WheelPicker) view.findViewById
                (R.id.main_wheel_three);
        main_wheel_three.setOnItemSelectedListener(wheelListener);

        main_wheel_one.setIndicator(true);
        main_wheel_one.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        main_wheel_one.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R.dimen
                .common_line_height_big));
        main_wheel_two.setIndicator(true);
        main_wheel_two.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        main_wheel_two.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R.dimen
                .common_line_height_big));
        main_wheel_three.setIndicator(true);
        main_wheel_three.setIndicatorColor(mActivity.getResources().getColor(R.color
                .common_text_color_black_c));
        main_wheel_three.setIndicatorSize(mActivity.getResources().getDimensionPixelSize(R.dimen
                .common_line_height_big));
        TextView tv_update_time = (TextView) view.findViewById(R.id.tv_update_time1);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);

        TextView tv_amount_quavelor = (TextView) view.findViewById(R.id.tv_amount1);

        // Types not listed here (0, 6 to 9, above 13) give no rows and set no value field.
        switch (pickerType) {
            case 1:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("选择性别");
                List<String> listSex = new ArrayList<>();
                listSex.add("未知");
                listSex.add("男");
                listSex.add("女");
                main_wheel_one.setData(listSex);
                // data must be non-null for type 1. Codes 0, 1 and 2 select 未知, 男 and 女; any other
                // code leaves the wheel at its own initial position, which sexValue then records.
                if (data.get("sex") != null) {
                    if (data.get("sex").equals("0")) {
                        main_wheel_one.setSelectedItemPosition(0);
                    } else if (data.get("sex").equals("1")) {
                        main_wheel_one.setSelectedItemPosition(1);
                    } else if (data.get("sex").equals("2")) {
                        main_wheel_one.setSelectedItemPosition(2);
                    }
                }
                sexValue = listSex.get(main_wheel_one.getCurrentItemPosition());
                break;
            // Type 2 only makes all three wheels visible; it fills no rows and sets no value
            // field.
            case 2:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.VISIBLE);
                main_wheel_three.setVisibility(View.VISIBLE);

                break;
            case 3:
                List<String> listCoupon = new ArrayList<>();
                if (data != null) {
                    if (data.get("coupon") != null) {
                        // Row 0 is 不使用优惠券, added just before the first coupon, so coupon i sits at
                        // row i + 1: two coupons give three rows.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                listCoupon.add("不使用优惠券");
                            }
                            listCoupon.add(String.format(mActivity.getResources().getString(R
                                    .string.price), list.get(i).getOfferValue()) + " " + list.get
                                    (i).getOfferCodeName());
                        }
                        main_wheel_one.setData(listCoupon);
                        for (int i = 0; i < list.size(); i++) {
                            // Only the formatted price is compared, not the name, and the loop
                            // keeps going, so the last coupon with that price wins. Example: data
                            // coupon equal to the second coupon's price selects row 2.
                            if (data.get("coupon").equals(String.format(mActivity.getResources()
                                    .getString(R.string.price), list.get(i).getOfferValue()))) {
                                main_wheel_one.setSelectedItemPosition(i + 1);
                            }
                        }
                    }
                }
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                // If data is null, has no "coupon" entry, or list is empty, listCoupon stays empty
                // and couponValue is empty, so confirming sends only "type".
                couponValue = listCoupon.isEmpty() ? "" : listCoupon.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 4:
                List<String> listQuavelor1 = new ArrayList<>();

                if (data != null) {
                    if (data.get("quavelor") != null) {
                        for (int i = 0; i < quavelorList.size(); i++) {
                            // The "不使用娇币" row is put at index 0 before the first coin, so the
                            // wheel holds quavelorList.size() + 1 rows.
                            if (i == 0) {
                                listQuavelor1.add("不使用娇币");
                            }
                            listQuavelor1.add(String.format(mActivity.getResources().getString(R
                                    .string.price), quavelorList.get(i).getParValue()) + " " +
                                    quavelorList
                                            .get(i).getCoinName());
                        }
                        main_wheel_one.setData(listQuavelor1);
                        // Same rule as coupons: compares the formatted par value only, and the
                        // last match wins.
                        for (int i = 0; i < quavelorList.size(); i++) {
                            if (data.get("quavelor").equals(String.format(mActivity.getResources()
                                    .getString(R.string.price), quavelorList.get(i).getParValue()))) {
                                main_wheel_one.setSelectedItemPosition(i + 1);
                            }
                        }
                    }
                }
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                // If data is null, has no "quavelor" entry, or quavelorList is empty, listQuavelor1 is
                // empty and quavelorValue is empty, so confirming sends only "type".
                quavelorValue = listQuavelor1.isEmpty() ? "" : listQuavelor1.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 5:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("选择性别");
                List<String> listGender = new ArrayList<>();
                // Type 5 maps the same codes differently from type 1: 0, 1 and 2 select 男, 女 and
                // 保密.
                listGender.add("男");
                listGender.add("女");
                listGender.add("保密");
                main_wheel_one.setData(listGender);
                if (data.get("sex") != null) {
                    if (data.get("sex").equals("0")) {
                        main_wheel_one.setSelectedItemPosition(0);
                    } else if (data.get("sex").equals("1")) {
                        main_wheel_one.setSelectedItemPosition(1);
                    } else if (data.get("sex").equals("2")) {
                        main_wheel_one.setSelectedItemPosition(2);
                    }
                }
                sexValue = listGender.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 10:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("");
                List<String> listRefundTwo = new ArrayList<>();
                listRefundTwo.add("仅退款");
                listRefundTwo.add("退货退款");
                main_wheel_one.setData(listRefundTwo);
                // data must be non-null; code 1 selects 仅退款 and code 2 selects 退货退款.
                if (data.get("data") != null) {
                    if (data.get("data").equals("1")) {
                        main_wheel_one.setSelectedItemPosition(0);
                    } else if (data.get("data").equals("2")) {
                        main_wheel_one.setSelectedItemPosition(1);
                    }
                }
                refundValue = listRefundTwo.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 11:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("");
                List<String> listRefund = new ArrayList<>();
                // Copies refundReasons into a new list, so setRefundReasons must already hold a
                // non-null list. Type 11 alone null-checks data, and it matches by reason text,
                // with the last equal entry winning.
                listRefund.addAll(refundReasons);
                main_wheel_one.setData(listRefund);
                if (data != null && data.get("data") != null) {
                    main_wheel_one.setData(listRefund);
                    for (int i = 0; i < listRefund.size(); i++) {
                        if (data.get("data").equals(listRefund.get(i))) {
                            main_wheel_one.setSelectedItemPosition(i);
                        }
                    }
                }
                // refundReasons needs at least one entry, since a row is read from the current
                // position.
                refundValue = listRefund.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 12:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("");
                List<String> listReceive = new ArrayList<>();
                // Type 12 uses the same codes: 1 selects 未收到 and 2 selects 收到.
                listReceive.add("未收到");
                listReceive.add("收到");
                main_wheel_one.setData(listReceive);
                if (data.get("data") != null) {
                    if (data.get("data").equals("1")) {
                        main_wheel_one.setSelectedItemPosition(0);
                    } else if (data.get("data").equals("2")) {
                        main_wheel_one.setSelectedItemPosition(1);
                    }
                }
                refundValue = listReceive.get(main_wheel_one.getCurrentItemPosition());
                break;
            case 13:
                main_wheel_one.setVisibility(View.VISIBLE);
                main_wheel_two.setVisibility(View.GONE);
                main_wheel_three.setVisibility(View.GONE);
                tv_update_time.setText("");
                // Type 13 offers only the 仅退款 row.
                List<String> listRefundTwoImpoverished = new ArrayList<>();
                listRefundTwoImpoverished.add("仅退款");
                main_wheel_one.setData(listRefundTwoImpoverished);
                if (data.get("data") != null) {
                    if (data.get("data").equals("1")) {
                        main_wheel_one.setSelectedItemPosition(0);
                    } else if (data.get("data").equals("2")) {
                        main_wheel_one.setSelectedItemPosition(1);
                    }
                }
                refundValue = listRefundTwoImpoverished.get(main_wheel_one.getCurrentItemPosition());
                break;
        }

        // Window setup comes after the wheels are filled, as in the other bottom sheets.
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();

        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        // The confirm listener receives list and quavelorList again, along with the callback and
        // the dialog.
        TextView image_canel = (TextView) view.findViewById(R.id.image_canel);
        image_canel.setOnClickListener(new OptionSelectListener
                (list, mActivity, quavelorList, wheelDataCallback, dialog));
        view.findViewById(R.id.image_enter).setOnClickListener(new
                DialogResetCancelListener(dialog));
    }

    /**
     * Taken by showPasswordDialog; its methods are reached only through the listener classes
     * attached there.
     */
    public interface PasswordCallback {
        void onPasswordInput(String password);
        void onForgetPasswordClick();
    }

    /**
     * Receives a string map from the confirm listeners of showDatePicker and showWheelPicker.
     */
    public interface WheelDataCallback {
        void getWheelData(Map<String, String> data);
    }

    /**
     * Taken by showSharedDialog, whose row listeners hold link, and by showGoMapDialog.
     */
    public interface ShareItemCallback {
        void onClick(int index, String link);
    }

    /**
     * Taken by the share and earnings sheets; index identifies the pressed target, with values
     * chosen inside the listener classes.
     */
    public interface ShoppingItemCallback {
        void onClick(int index);
    }

    /**
     * No-argument callback for the popup methods; showCouponDetails calls it directly from its
     * tv_check_details button.
     */
    public interface ConfirmCallback {
        void onClick();
    }

    /**
     * Taken only by showSharedQuavelorDialog, whose listeners hold its title, title1, link and
     * shared flag array.
     */
    public interface ShareCallback {
        void onShareAction(int i, String title, String msg, String url, boolean flag);
    }

    /**
     * Taken by the two showEditPopup listeners that also hold et_one and their button label.
     */
    public interface EditConfirmCallback {
        void onEditConfirm(String s, int index);
    }
}
