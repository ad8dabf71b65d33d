/*
 * String constants for analytics event keys, covering search, start and pop-up adverts, several
 * banner kinds, goods detail pages, sharing, orders, invitations, gift and shop sharing, plus
 * Android package names of other apps and first-load markers. The class has no methods; other code
 * reads the fields directly. Each static final String set from a literal is a compile-time
 * constant, so the compiler copies its value into every class that uses it, and editing a value
 * needs those classes recompiled. EMPTY_KEY, firstLoadKey, firstHomeLoadKey and firstLoadDone are
 * not such constants and are read at run time.
 */
package com.kymjs.themvp.analytics;

public class AnalyticsEvents {

    /**
     * Holds null, not an empty string, so a caller passing it as a key passes a null reference;
     * null is not a constant expression, so this field is not inlined into callers.
     */
    public static final String EMPTY_KEY = null;

    /**
     * 搜索结果
     */
    public static final String SEARCH_RESULT = "app_search_result";
    /**
     * 搜索按钮
     */
    public static final String SEARCH_BUTTON = "app_search_button";
    /**
     * 选择分类目录
     */
    public static final String SEARCH_CATEGORY = "app_search_catetory";
    /**
     * 分类目录中搜索商品并点击跳转至详情页
     */
    public static final String SEARCH_CATEGORY_CUSTOM_KEY =
            "app_search_catetory_custom_key";
    /**
     * 自定义关键词搜索
     */
    public static final String SEARCH_CUSTOM_KEY = "app_search_custom_key";
    /**
     * 热门关键词搜索
     */
    public static final String SEARCH_HOT_KEY = "app_search_hot_key";

    /**
     * 点击导航广告跳转
     */
    public static final String START_ADVERT_JUMP = "app_start_advert_jump";

    /**
     * 导航广告显示
     */
    public static final String START_ADVERT_INTO = "app_start_advert_into";
    /**
     * 弹出广告显示
     */
    public static final String POP_ADVERT_INTO = "app_pop_advert_into";
    /**
     * 关闭弹出广告
     */
    public static final String POP_ADVERT_BACK = "app_pop_advert_back";

    /**
     * Brand banner events come as an into, finish and back trio under one shared prefix; the
     * custom, plain, top, topic and rank banner groups below repeat this trio.
     */
    public static final String BRAND_BANNER_INTO = "app_brand_banner_into";
    public static final String BRAND_BANNER_FINISH =
            "app_brand_banner_finish";
    public static final String BRAND_BANNER_BACK = "app_brand_banner_back";

    public static final String GOODS_INFO_INTO = "app_goods_info_into";
    public static final String GOODS_INFO_SALE = "app_goods_info_sale";
    public static final String GOODS_INFO_BUY = "app_goods_info_buy";
    public static final String GOODS_INFO_IN_CART = "app_goods_info_in_cart";
    public static final String GOODS_INFO_BUY_NOW = "app_goods_info_buy_now";
    /**
     * A bare word without the app_ prefix of its neighbours, in the same style as BANNER, INVITE
     * and ORDER further down.
     */
    public static final String GOODS = "goods";
    public static final String GOODS_INTO = "app_goods_into";

    public static final String CUSTOM_BANNER_INTO =
            "app_custom_banner_into";// 自定义banner
    public static final String CUSTOM_BANNER_FINISH =
            "app_custom_banner_finish";
    public static final String CUSTOM_BANNER_BACK =
            "app_custom_banner_back";

    /**
     * 返回服务事件
     */
    public static final String APP_BACK_SERVICE = "app_back_service";
    /**
     * APP 退出
     */
    public static final String APP_EXIT = "app_exit";
    /**
     * 商品相关信息
     */
    public static final String GOODS_NOTES_INTO = "app_goods_notes_into";// 使用说明
    /**
     * Goods notes and goods param have only into and finish keys, and goods material only an into
     * key, so none of these three groups has a back event like the banner trios.
     */
    public static final String GOODS_NOTES_FINISH =
            "app_goods_notes_finish";
    public static final String GOODS_MATERIAL_INTO =
            "app_goods_material_into";// 材质说明
    public static final String GOODS_PARAM_INTO =
            "app_goods_param_into";// 参考参数
    public static final String GOODS_PARAM_FINISH = "app_goods_param_finish";

    /**
     * banner 相关事件
     */
    public static final String BANNER = "banner";
    public static final String BANNER_INTO = "app_banner_into";
    public static final String BANNER_FINISH = "app_banner_finish";
    public static final String BANNER_BACK = "app_banner_back";

    /**
     * 顶部banner
     */
    public static final String TOP_BANNER_INTO = "app_top_banner_into";
    public static final String TOP_BANNER_FINISH = "app_top_banner_finish";
    public static final String TOP_BANNER_BACK = "app_top_banner_back";

    /**
     * topic banner
     */
    public static final String TOPIC_BANNER_INTO = "app_topic_banner_into";
    public static final String TOPIC_BANNER_FINISH =
            "app_topic_banner_finish";
    public static final String TOPIC_BANNER_BACK = "app_topic_banner_back";

    /**
     * rank banner
     */
    public static final String RANK_BANNER_INTO = "app_rank_banner_into";
    public static final String RANK_BANNER_FINISH =
            "app_rank_banner_finish";
    public static final String RANK_BANNER_BACK = "app_rank_banner_back";

    /**
     * From here most sharing, order, invite, gift and shop keys drop the app_ prefix; GET_SMS_CODE
     * and the goods detail into, finish and back keys keep it.
     */
    public static final String GOODS_DETAIL_SHARE = "goods_detail_share";// 分享
    public static final String COPY_URL = "copy_url";
    public static final String WEIXIN_SHARE = "weixi_share";
    public static final String WEIXIN_MINI_SHARE = "weixi_mini_share";
    public static final String WEIBO_SHARE = "weibo_share";
    public static final String QQ_SHARE = "qq_share";
    /**
     * 订单支付前确认
     */
    public static final String ORDER_COMMIT = "order_commit";
    public static final String CART_COMPLETE = "cart_complete";
    public static final String ORDER_PAY = "order_pay";// 付款
    public static final String GOODS_SAVE_IMG = "goods_save_img"; // 商品详情保存图片
    public static final String GET_SMS_CODE = "app_get_sms_code";
    public static final String LOGIN = "login";
    /**
     * 邀请好友界面
     */
    public static final String INVITE = "invite";
    /**
     * Invite, gift and shop sharing each put their own prefix on the same channel names (copy
     * link, QR code, saved image and the social apps), so one channel's events stay distinct per
     * screen.
     */
    public static final String INVITE_VIP = "invite_vip"; // 分享赚会员费
    public static final String INVITE_VIP_COPY_URL = "invite_vip_copy_url"; // 复制链接
    public static final String INVITE_VIP_QQ = "invite_vip_qq"; // qq 分享
    public static final String INVITE_VIP_WEIXIN = "invite_vip_weixin"; // 微信分享
    public static final String INVITE_VIP_WEIBO = "invite_vip_weibo"; // 微博分享
    public static final String INVITE_VIP_SAVE_IMG = "invite_vip_save_img"; // 二维码分享 保存图片
    public static final String INVITE_VIP_QRCODE = "invite_vip_qrcode"; // 二维码分享
    public static final String GIFT_SHARE = "gift_share"; // 礼品分享
    public static final String GIFT_DETAIL_SHARE = "gift_detail_share"; // 礼品详情分享
    public static final String GIFT_SHARE_WEIXIN = "gift_share_weixin"; // 微信分享
    public static final String GIFT_SHARE_QQ = "gift_share_qq";
    public static final String GIFT_SHARE_WEIBO = "gift_share_weibo"; // 微博分享
    public static final String GIFT_SHARE_COPY_URL = "gift_share_copy_url";// 复制链接
    public static final String GIFT_SHARE_QRCODE = "gift_share_qrcode";// 生成二维码
    public static final String GIFT_SHARE_SAVE_IMG = "gift_share_save_img"; // 二维码分享 保存图片
    /**
     * 订单流向事件
     */
    public static final String ORDER = "order";
    public static final String ORDER_USE_COIN = "order_use_coin";
    public static final String BANNER_SHARE = "banner_share";
    public static final String GOODS_QRCODE_SHARE = "goods_qrcode_share";// 二维码分享
    public static final String GOODS_DETAIL_FINISH = "app_goods_detail_finish";
    public static final String GOODS_BACK = "app_goods_back";
    public static final String GOODS_DETAIL_INTO = "app_goods_detail_into";
    public static final String SHOP_SAVE_IMG = "shop_save_img";
    public static final String SHOP_SHARE = "shop_share";
    public static final String SHOP_SHARE_WEIXIN = "shop_share_weixin";
    public static final String SHOP_SHARE_QQ = "shop_share_qq";
    public static final String SHOP_SHARE_WEIBO = "shop_share_weibo";
    public static final String SHOP_SHARE_COPY_URL = "shop_share_copy_url";
    public static final String SHOP_SHARE_QRCODE = "shop_share_qrcode";
    /**
     * Android package names of other apps rather than event keys; they follow the same
     * final-string pattern, so they are inlined like the event constants.
     */
    public static final String XIAOMI_MARKET_PACKAGE = "com.xiaomi.market";
    public static final String TENCENT_MARKET_PACKAGE =
            "com.tencent.android.qqdownloader";
    public static final String BBK_APP_STORE_PACKAGE = "com.bbk.appstore";
    public static final String OPPO_MARKET_PACKAGE = "com.oppo.market";
    public static final String HUAWEI_MARKET_PACKAGE =
            "com.huawei.appmarket";
    public static final String MEIZU_STORE_PACKAGE = "com.meizu.mstore";
    public static final String UC_MOBILE_PACKAGE = "com.UCMobile";

    /**
     * 第一次加载标识的key
     */
    public static String firstLoadKey = "isFirstLoad";
    /**
     * Static and not final: it is false when the class loads, and once any code sets it every
     * reader in the process sees the new value until it is reassigned. Unlike the two key fields
     * beside it, it holds state rather than a key name.
     */
    public static boolean firstLoadDone;

    /**
     * 第一次进入首页标识
     */
    public static String firstHomeLoadKey = "isFirstHomeLoad";
}
