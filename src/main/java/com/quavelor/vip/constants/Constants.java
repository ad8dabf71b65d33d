package com.quavelor.vip.constants;

import com.kymjs.themvp.beans.ProviceAddressModel;

import java.util.List;

/**
 * App-wide keys, protocol values and the screen and session values that screens share.
 */
public class Constants {
    /** SharedPreferences name and key of the search history. */
    public static final String HISTORY = "history";
    /** SharedPreferences name and key of the flash-sale reminders. */
    public static final String REMIND = "remind";
    /** SharedPreferences key of the device id. */
    public static final String SP_DEVICES_ID = "sp_devices_id";
    /** Share page of a product; the inviting customer's id follows. */
    public static final String SHAREDURL = "https://share.example/m/share?higherCustomerId=";
    /** Offer type, and coupon name, of a free-postage coupon. */
    public static final String FIX_PRICE = "FIX_PRICE";
    /** Sort values sent as the "sort" field of product lists. */
    public static final String LEVELNEW = "levelNew";
    public static final String PRICEDEDSC = "priceDesc";
    public static final String PRICEDASC = "priceAsc";
    public static final String ARCHIVEDTIME = "archivedTime";
    /** Delay between two polls of a payment result, in ms. */
    public static final int CIRCLESECOND = 2000;

    /** Screen size in px, read at launch. */
    public static int width;
    public static int height;
    public static int width_ban;
    public static int screenWidth;
    public static int screenHeight;
    /** Sort chosen in the category list: 1 default, 2 newest, 3 price down, 4 price up. */
    public static int SORTORDERTYPE = 1;
    /** Mini-program share target; 3 means not known yet. */
    public static String WXMINIID;
    public static String WXMINIPATH;
    public static int WXMINITYPE = 3;
    /** True when the pay screen offers WeChat Pay; otherwise Alipay is its only choice. */
    public static boolean isWxPay = true;
    public static String readDeviceID;
    /** Push token of this device. */
    public static String TOKENDEVICE;
    /** Gift package data of the open-a-store pages, as JSON. */
    public static String giftInfoNew;
    public static String giveGiftInfo;
    /** Area tree from getAreaInfo, kept once loaded. */
    public static List<ProviceAddressModel> proviceAddressModel;
}
