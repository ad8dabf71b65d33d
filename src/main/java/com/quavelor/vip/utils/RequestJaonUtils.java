/*
 * Builds the JSON request bodies that the app's network calls send, with one static factory method
 * per server operation and no state of its own. Each method creates a fresh org.json JSONObject
 * and usually adds the session token from UserInfo.getToken() when that token is neither null nor
 * empty. It then copies its arguments under fixed key names and returns the object. A
 * JSONException from put is caught and printed, and the method still returns whatever was built
 * before it. Android's JSONObject.put removes the key when given a null value, so any null
 * argument is absent from the body rather than sent as JSON null.
 */
package com.quavelor.vip.utils;

import com.quavelor.vip.commont.beans.ShoppingCarUpdateAmountVO;
import com.quavelor.vip.commont.beans.UserInfo;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarCreateVO;
import com.quavelor.vip.commont.beans.shopping.ShoppingCarDeleteVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.kymjs.themvp.dialog.ActivityStack;
import com.kymjs.themvp.dialog.UrlUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers need no instance. The only shared state read
 * here is what UserInfo, ActivityStack and Constants hold. The token guard is written inline in
 * most methods rather than shared, so a change to how the token is attached has to be repeated in
 * each of them.
 */
public class RequestJaonUtils {
    /**
     * All four arguments are sent as given. rating stays a String, so a caller holding a number
     * must convert it first, and a null argument drops that key from the body.
     */
    public static JSONObject addCommnent(String productId, String itemId, String rating, String comment){//评论
        JSONObject json = new JSONObject();
        try {
            // When getToken() returns null or an empty string, the token key is left out entirely
            // rather than sent empty. Every guarded method in the class follows this same rule.
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("productId", productId);
            json.put("itemId", itemId);
            json.put("rating", rating);
            json.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * targetId is added only when UrlUtils.isEmptyString(targetId) is false. eventId and the device model from
     * android.os.Build.MODEL are always added.
     */
    public static JSONObject addEventRecord(String eventId,String targetId){
        JSONObject json = new JSONObject();
        try {
            // eventId is put without any check. Because put drops a key whose value is null, a
            // null eventId leaves the body with no eventId key at all.
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")){
                json.put("token", UserInfo.getToken());
            }
            if (!UrlUtils.isEmptyString(targetId)) {
               json.put("targetId", targetId);
            }
            json.put("eventId",eventId);
            // Build.MODEL is the device model string supplied by the Android framework. It is read
            // fresh on every call.
            json.put("mobileModel", android.os.Build.MODEL);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return json;
    }
    /**
     * number is passed through as a String such as "2". No range check is made here, so zero or
     * negative quantities reach the server unchanged.
     */
    public static JSONObject addProductToCart(String skuId, String productId, String number){//购物车
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("skuId", skuId);
            json.put("productId", productId);
            json.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * These are the same keys that updReceiveAddress sends, except that this body has no
     * addressId. That missing key is the only difference between the two bodies.
     */
    public static JSONObject addReceiveAddress(String receiveName, String receivePhone, String province, String city, String region, String street, String defaultAddress){//添加收货地址
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("receiveName", receiveName);
            json.put("receivePhone", receivePhone);
            json.put("province", province);
            json.put("city", city);
            json.put("region", region);
            json.put("street", street);
            json.put("defaultAddress", defaultAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Both values are sent as given; a null coinId or shareType drops that key.
     */
    public static JSONObject addShareRecord(String coinId, String shareType){//分享记录
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("coinId", coinId);
            json.put("shareType", shareType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * nonceStr and dataClear are copied verbatim. No nonce is generated here, so the caller must
     * supply it.
     */
    public static JSONObject advertActivity(String nonceStr, String dataClear){
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("nonceStr", nonceStr);
            json.put("dataClear", dataClear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * All three keys are put without checks. A null desc therefore leaves only applyId and status
     * next to the token.
     */
    public static JSONObject agreeReturn(String applyId, String status, String desc){
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("applyId", applyId);
            json.put("status", status);
            json.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The same method serves a first application and one that carries an applyId. A null applyId
     * leaves that key out, while any non-null value, even "", is sent. The explicit null checks
     * below have the same effect as put's own null handling, so each optional field is either
     * present with its value or absent.
     */
    public static JSONObject applyAfterSale(String applyId, String orderNumber,String afterSaleType, String afterSaleReason, String orderItemId, String isReceived, String productId, String afterSaleQuantity, String returnAmount, String afterSaleExplain, JSONArray picUrls){//申请售后
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if(applyId!=null) {
                json.put("applyId", applyId);
            }
            // These five fields are put unconditionally. They are still dropped individually when
            // null, because of how put handles null.
            json.put("orderNumber", orderNumber);
            json.put("afterSaleType", afterSaleType);
            json.put("afterSaleReason", afterSaleReason);
            json.put("orderItemId", orderItemId);
            json.put("isReceived", isReceived);
            if(returnAmount!=null) {
                json.put("returnAmount", returnAmount);//退款金额
            }
            if(productId!=null) {
                json.put("productId", productId);//产品id
            }
            if(afterSaleQuantity!=null) {
                json.put("afterSaleQuantity", afterSaleQuantity);//售后数量
            }
            if(afterSaleExplain!=null) {
                json.put("afterSaleExplain", afterSaleExplain);//售后说明
            }
            // picUrls is nested as a JSONArray value, so the body holds a real array under
            // afterSalePicUrl rather than a joined string. An empty array is still sent as [].
            if(picUrls!=null) {
                json.put("afterSalePicUrl", picUrls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject authenName(String realName, String cardId, String gender, String cardFaceImgUrl, String cardBackImgUrl){//实名认证
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("realName", realName);
            json.put("cardId", cardId);
            // A null or empty gender becomes 0. Otherwise Integer.valueOf parses it, so "1"
            // becomes the JSON number 1, not the string "1". A non-numeric value such as "m"
            // throws NumberFormatException. The catch below handles only JSONException, so that
            // exception propagates to the caller.
            json.put("gender", gender==null||gender.equals("")?0:Integer.valueOf(gender));
            json.put("cardFaceImgUrl", cardFaceImgUrl);
            json.put("cardBackImgUrl", cardBackImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * list must be non-null, since list.size() is called on it. An empty list still sends skuList
     * as an empty array alongside orderId.
     */
    public static JSONObject combineOrder(String orderId, List<ShoppingCarCreateVO> list){//重新下单
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderId", orderId);
            JSONArray jsonArray = new JSONArray();
            // Each entry becomes one object holding skuId, productId and number, kept in list
            // order. For example, two cart entries produce a skuList of two such objects.
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("skuId", list.get(i).getSkuId());
                jsonObj.put("productId", list.get(i).getProductId());
                jsonObj.put("number", list.get(i).getNumber());
                jsonArray.put(jsonObj);
            }
            json.put("skuList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Twelve String arguments are matched by position only. Swapping two adjacent money or id
     * arguments still compiles and silently sends values under the wrong keys.
     */
    public static JSONObject compeleteNew(String orderId, String feed, String addressId, String expressId, String cartId, String payType, String couponId, String coinId, String orderMoney, String orderPayMoney, String freightMoney, String id){//确认订单
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderId", orderId);
            // feed and cartId are left out when null or empty, so a blank remark or a purchase
            // that did not come from the cart sends no key for them.
            if (feed!=null&&!feed.equals("")){
                json.put("feed", feed);
            }
            json.put("addressId", addressId);
            json.put("expressId", expressId);
            if (cartId!=null&&!cartId.equals("")) {
                json.put("cartId", cartId);
            }

            json.put("payType", payType);
            // couponId, coinId and id are tested only for null, unlike feed and cartId above. An
            // empty string is therefore still sent as "" under these keys.
            if(couponId!=null) {
                json.put("couponId", couponId);
            }
            if(coinId!=null) {
                json.put("coinId", coinId);
            }
            if(id!=null) {
                json.put("id", id);
            }
            // The three money amounts are copied as given. Nothing here computes them or checks
            // that orderPayMoney agrees with orderMoney and freightMoney.
            json.put("orderMoney",orderMoney);
            json.put("orderPayMoney", orderPayMoney);
            json.put("freightMoney", freightMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * cartId and productId are each added only when UrlUtils.isEmptyString returns false for that value, so the body
     * may carry either, both or neither.
     */
    public static JSONObject couponReceiveList(String cartId, String productId){//领取优惠券
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if (!UrlUtils.isEmptyString(cartId)) {
                json.put("cartId", cartId);
            }
            if (!UrlUtils.isEmptyString(productId)) {
                json.put("productId", productId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * All twelve keys are put without checks, so the verification code travels in the same body as
     * the giver, recipient and address details. Any null argument drops only its own key.
     */
    public static JSONObject createGiftOrder(String skuId, String presentProductId, String presentSkuId, String realName, String phone, String checkCode, String receiveName, String receivePhone, String street, String province, String city, String region){//创建订单（赠送）
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("skuId", skuId);//礼品卡产品skuId
            json.put("presentProductId", presentProductId);//送礼产品的productId
            json.put("presentSkuId", presentSkuId);//送礼产品的SkuId
            json.put("realName", realName);//赠送人姓名
            json.put("phone", phone);//赠送人电话
            json.put("checkCode", checkCode);//验证码
            json.put("receiveName", receiveName);//接收人姓名
            json.put("receivePhone", receivePhone);//收货人电话
            json.put("street", street);//街道
            json.put("province", province);//省
            json.put("city", city);//城市
            json.put("region", region);//地区
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * index selects the shape of every element. When index is 1, each element carries skuId,
     * productId and number from its VO. For any other value, such as 0 or 2, each element carries
     * cartId and itemId instead. One call cannot mix the two shapes.
     */
    public static JSONObject createOrder(List<ShoppingCarCreateVO> list, int index){//创建订单肯定是传多个productId
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<list.size();i++) {
                JSONObject jsonObj = new JSONObject();
                if (index==1) {
                    jsonObj.put("skuId", list.get(i).getSkuId());
                    jsonObj.put("productId", list.get(i).getProductId());
                    jsonObj.put("number", list.get(i).getNumber());
                }else{
                    jsonObj.put("cartId", list.get(i).getCartId());
                    jsonObj.put("itemId", list.get(i).getItemId());
                }
                jsonArray.put(jsonObj);
            }
           // The array goes under productList whichever element shape was chosen. An empty list
           // sends an empty array.
           json.put("productList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Although the outer key is itemIds, each element is an object with both itemId and productId,
     * not a bare id. For example, one VO yields a single-element array of such an object. list
     * must be non-null.
     */
    public static JSONObject deleteCartOfProduct(List<ShoppingCarDeleteVO> list){//删除购物车
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<list.size();i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("itemId", list.get(i).getItemId());
                jsonObj.put("productId", list.get(i).getProductId());
                jsonArray.put(jsonObj);
            }
            json.put("itemIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null id leaves a body holding at most the token.
     */
    public static JSONObject deleteInvoice(String id){//删除报销凭证
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if(id!=null) {
                json.put("id",id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * orderNumber is the only payload key; null leaves just the token.
     */
    public static JSONObject deleteOrder(String orderNumber){//删除订单
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderNumber",orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * shareId is copied as given.
     */
    public static JSONObject deleteShare(String shareId){//删除分享
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("shareId", shareId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The id is stored under the key adressId. This differs from the addressId key used by
     * updReceiveAddress and getPostFee, so the spelling must not be aligned with those without
     * changing the server side.
     */
    public static JSONObject deltReceiveAddress(String addressId){//删除收货地址
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("adressId", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Parameters come in the order status, size, index. getCoupon and getQuavelor take index before
     * size, so a call with the values swapped still builds but sends them under the wrong keys.
     * status is omitted when null.
     */
    public static JSONObject getAfterSaleList(String status, String size, String index){//申请售后列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if(status!=null) {
                json.put("status", status); //申请状态 1申请中 2审核通过 3审核拒绝 4物流中 5退款中 6已退款 7换货成功
            }
            json.put("size", size);//大小
            json.put("index", index);//偏移量

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * applyId is the only payload key besides the token.
     */
    public static JSONObject getApplicationDetails(String applyId){//获取某条售后记录详情
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("applyId", applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The body is the token alone, or an empty object when no token is stored. getShopUserInfo,
     * getToken and getUserInfo build the same body.
     */
    public static JSONObject getAreaInfo(){//获取区域信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The body has only userPhone, with no token even when one is stored.
     */
    public static JSONObject getCheckCode(String userPhone) {//获取验证码
        JSONObject json = new JSONObject();
        try {
            json.put("userPhone", userPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * status is put without a null check, but put still drops the key when status is null.
     * Parameter order is index then size, while the keys are written size first; key order does
     * not matter in a JSON object.
     */
    public static JSONObject getCoupon(String status, String index, String size){//个人优惠券
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("status", status);
            json.put("size", size);
            json.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * orderId is always put. orderSn is added only when UrlUtils.isEmptyString(orderSn) is false.
     */
    public static JSONObject getExpress(String orderId, String orderSn){//选择物流
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderId", orderId);//订单Id
            if (!UrlUtils.isEmptyString(orderSn)) {
                json.put("orderSn", orderSn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * For the same arguments this builds exactly the same body as getCoupon.
     */
    public static JSONObject getQuavelor(String status, String index, String size){//个人券
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("status", status);
            json.put("size", size);
            json.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * status is copied as given; a null status leaves only the token.
     */
    public static JSONObject getQuavelorCoin(String status){//查询购物币充值列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("status", status); //类型、 1-购物币、2-双十币
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The ints are turned into Strings with +"", so index 0 and size 20 become "0" and "20". This
     * is the same form that the String-based list builders send.
     */
    public static JSONObject getGuessLikeProductList(int index , int size){//猜你喜欢产品列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("index", index+"");
            json.put("size", size+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The token here comes from UserInfo.getCodeToken() rather than getToken(), and it has no
     * guard. A null code token drops the key, but an empty one is sent as "".
     */
    public static JSONObject getInviterShop(String inviteCode){//获取邀请人店铺
        JSONObject json = new JSONObject();
        try {
            json.put("inviteCode", inviteCode);
            json.put("token", UserInfo.getCodeToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * index and size are stringified the same way as in getGuessLikeProductList. type is copied as
     * given.
     */
    public static JSONObject getMessageType(String type, int index, int size){//业务小标志
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("type",type);//类型
            json.put("index", index+"");//偏移量
            json.put("size", size+"");//显示查询笔数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * index and size are passed as Strings without parsing or bounds checks.
     */
    public static JSONObject getMyCartOfProductNew(String index, String size){//查看我的购物车
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("index",index);
            json.put("size",size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * orderNumber is the only payload key.
     */
    public static JSONObject getOrderDetail(String orderNumber){//获取订单详情
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderNumber", orderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * size comes before index in the parameter list, the reverse of getCoupon and getQuavelor.
     */
    public static JSONObject getOrderList(String status,String size, String index){//获取我的订单
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("status", status);// 1:全部，2:未支付，3:已支付，4:待发货，5:已发货，6:已完成，7:已关闭
            json.put("size", size);
            json.put("index", index);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * This matches getOrderList apart from searchStr. A null searchStr drops that key, so the body
     * becomes identical to getOrderList's.
     */
    public static JSONObject getOrderListsearchStr(String status, String searchStr,String size, String index){//获取我的订单
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("status", status);// 1:全部，2:未支付，3:已支付，4:待发货，5:已发货，6:已完成，7:已关闭
            json.put("searchStr", searchStr);
            json.put("size", size);
            json.put("index", index);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Both ids are sent as given, and neither is checked.
     */
    public static JSONObject getPostFee(String orderId,String addressId){//查询邮费
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
           json.put("orderId", orderId);
            json.put("addressId", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * payWay is a String passed through. orderCheckOut sends the same keys plus orderId.
     */
    public static JSONObject getPrepayOrder(String orderNumber, String payWay) {//获取预付单信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderNumber", orderNumber);
            json.put("payWay", payWay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * brandId is the only payload key.
     */
    public static JSONObject getProductByBrandId(String brandId) {// 获取品牌产品列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("brandId", brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Only index is sent for paging; this body never carries a size key.
     */
    public static JSONObject getProductByKeywords(String keywords, String index){//关键字查询产品
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("keywords",keywords);
            json.put("index",index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * productId is the only payload key.
     */
    public static JSONObject getProductInfo(String productId) {//获取产品详细信息,商品详情
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * This is the same as getProductInfo plus phone. A null phone leaves a body equal to
     * getProductInfo's.
     */
    public static JSONObject getProductInfoDetails(String productId,String phone) {//首页获取产品详细信息,商品详情
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("productId", productId);
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * activeId, index and size are copied as given.
     */
    public static JSONObject getProductListByActive(String activeId, String index, String size){//根据活动ID查询产品列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("activeId", activeId);
            json.put("index", index);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The sort argument is used only when ActivityStack reports no ClassifyListActivity. While
     * that screen is on the stack, sort is ignored and the key comes from Constants.SORTORDERTYPE
     * instead.
     */
    public static JSONObject getProductListByCategory(String categoryId,String index,String size, String sort) {// 根据分类的ID获取分类下的所有产品
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("categoryId", categoryId);
            json.put("index", index);
            json.put("size", size);
                // 分类列表页已打开时按其选择的排序方式，否则用传入的排序
                if (ActivityStack.getInstance().hasActivity(ClassifyListActivity.class)){
                    // SORTORDERTYPE 1 adds no sort key. 2 adds LEVELNEW, 3 adds PRICEDEDSC and 4
                    // adds PRICEDASC. Any other value falls through the switch and also adds
                    // nothing. For example, with the screen open, SORTORDERTYPE 3 and sort "x",
                    // the body carries sort = Constants.PRICEDEDSC and "x" is discarded.
                    switch (Constants.SORTORDERTYPE) {
                        case 1:
                            break;
                        case 2:
                            json.put("sort", Constants.LEVELNEW);
                            break;
                        case 3:
                            json.put("sort", Constants.PRICEDEDSC);
                            break;
                        case 4:
                            json.put("sort", Constants.PRICEDASC);
                            break;
                    }

                }else {
                    json.put("sort", sort);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getProductOfCategoryList(String level) {//根据分类的Level 获取分类下的所有产品
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // appType is always the integer 2, sent as a JSON number and not taken from the
            // caller.
            json.put("appType", 2);
            json.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * index and size are sent as given Strings.
     */
    public static JSONObject getShopOfPorduct(String index,String size){
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("index", index);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getShopUserInfo(){
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * All eight location and paging fields are put unchecked, with lat and lng as Strings. Any
     * null value drops only that key.
     */
    public static JSONObject getStoreInfo(String type, String lat, String lng, String province, String city, String region, String index, String size){//查询自提点
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("type", type);
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("province", province);
            json.put("city", city);
            json.put("region", region);
            json.put("index", index);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * orderId is the only payload key.
     */
    public static JSONObject getTakeApartExpress(String orderId){//查询拆单中物流信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Despite sharing its name with UserInfo.getToken, this returns a request body holding just
     * the token, not the token itself.
     */
    public static JSONObject getToken(){
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getTokenPictureType(String pictureType){//获取配置图片
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("pictureType", pictureType);//logo图片类型：1-首页logo；2-个人中心logo
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getTokenRefresh(boolean isRefresh) {// 刷新Token
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // refresh is added only when isRefresh is true. A false value is left out rather than
            // sent as false.
            if (isRefresh) {
                json.put("refresh", isRefresh);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getTokenType(String level){//首页产品
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // The level argument is sent under the key type.
            json.put("type", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getTokenTypeId(String typeId){//获取文章类别列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // typeId is copied as given.
            json.put("typeId", typeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject getUpOrderProductList(int index, int size){//更多发货列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // The ints are stringified with +"", the same way as in getGuessLikeProductList.
            json.put("index", index+"");
            json.put("size", size+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The body holds only the token when one is present.
     */
    public static JSONObject getUserInfo(){//获取用户信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static JSONObject hotAreaInfo(String appType) {//初始化热区信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            // The appType argument is stored under the key url.
            json.put("url", appType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * orderNumber, orderId and payWay are all sent unchecked.
     */
    public static JSONObject orderCheckOut(String orderNumber, String orderId, String payWay){//订单付款
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("orderNumber", orderNumber);
            json.put("orderId", orderId);
            json.put("payWay", payWay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * couponCode is sent under the key couponId, and only when UrlUtils.isEmptyString returns false for it.
     * Otherwise the body holds just the token, if one is set.
     */
    public static JSONObject receiveCoupon(String couponCode) {// 优惠券兑换
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken() != null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if (!UrlUtils.isEmptyString(couponCode)) {
                json.put("couponId", couponCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * timeId is the only payload key.
     */
    public static JSONObject rushPurchaseProduct(String timeId){//抢购列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("timeId", timeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * id and vatCode are left out only when null, so "" is still sent. companyName and the other
     * fields are always put, and dropped only if they are null.
     */
    public static JSONObject saveInvoice(String id, String issueType, String invoiceTitle, String companyName, String vatCode, String invoiceContent){//保存报销凭证
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if(id!=null) {
                json.put("id", id);
            }
            json.put("issueType", issueType);//开票类型：0无需开、1电子、2纸质
            json.put("invoiceTitle", invoiceTitle); //发票抬头类型：0个人、1单位
            json.put("companyName", companyName); //抬头名称
            if(vatCode!=null) {
                json.put("vatCode", vatCode); //纳税人识别号
            }
            json.put("invoiceContent", invoiceContent);//发票内容 目前只有一种类型0
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * index and size are copied as given.
     */
    public static JSONObject shareList(String index, String size){//分享列表
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("index",index);
            json.put("size",size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The body is the same as addReceiveAddress plus addressId. A null addressId therefore
     * produces the add-address body.
     */
    public static JSONObject updReceiveAddress(String addressId, String receiveName, String receivePhone, String province, String city, String region, String street, String defaultAddress){//编辑收货地址
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("addressId", addressId);
            json.put("receiveName", receiveName);
            json.put("receivePhone", receivePhone);
            json.put("province", province);
            json.put("city", city);
            json.put("region", region);
            json.put("street", street);
            json.put("defaultAddress", defaultAddress); //是否默认 0否1是
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Each element carries itemId, productId and number, and the array goes under the key list.
     * list must be non-null; an empty list sends an empty array.
     */
    public static JSONObject updateCartOfProductNumber(List<ShoppingCarUpdateAmountVO> list){//修改购物车
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<list.size();i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("itemId", list.get(i).getItemId());
                jsonObj.put("productId", list.get(i).getProductId());
                jsonObj.put("number", list.get(i).getNumber());
                jsonArray.put(jsonObj);
            }
            json.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * headImg is copied as given.
     */
    public static JSONObject updateHead(String headImg) {//修改用户头像
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null && !UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("headImg", headImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Phone is sent as userPhone and tag as userTag. deviceToken is copied as given.
     */
    public static JSONObject updatePushToken(String deviceToken, String Phone, String tag){//修改pushToken
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("deviceToken", deviceToken);
            json.put("userPhone", Phone);
            json.put("userTag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * applyId is put last, but key order is irrelevant in a JSON object. All four values are
     * unchecked.
     */
    public static JSONObject updateReturnInfo(String applyId, String expressCompany, String expressNo, String remark){//编辑物流信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            json.put("expressCompany", expressCompany);
            json.put("expressNo", expressNo);
            json.put("remark", remark);
            json.put("applyId", applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Only non-null fields are added, so a call can send just the fields being changed. A non-null
     * gender is parsed with Integer.valueOf. Unlike authenName, an empty gender is not turned into
     * 0 here: it throws NumberFormatException, which escapes the JSONException catch.
     */
    public static JSONObject updateUserInfo(String nickName, String birthday, String gender, String province, String city, String region)   {//修改用户信息
        JSONObject json = new JSONObject();
        try {
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
            if(nickName!=null) {
                json.put("nickName", nickName);
            }
            if(birthday!=null) {
                json.put("birthday", birthday);
            }
            if(gender!=null) {
                json.put("gender", Integer.valueOf(gender));
            }
            if(province!=null) {
                json.put("province", province);
            }
            if(city!=null) {
                json.put("city", city);
            }
            if(region!=null) {
                json.put("region", region);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The address argument is sent as userPhone. No token is added, even when one is stored.
     */
    public static JSONObject userRegister(String address, String checkCode,String inviteCode) {//注册
        JSONObject json = new JSONObject();
        try {
            json.put("userPhone", address);
            json.put("checkCode", checkCode);
            json.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * As in userRegister, address becomes userPhone and no token is sent.
     */
    public static JSONObject userlogin(String address, String checkCode){//登录
        JSONObject json = new JSONObject();
        try {
            json.put("userPhone", address);
            json.put("checkCode", checkCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * The keys match userRegister, but here the token is added when one is present.
     */
    public static JSONObject validateInvitationCode(String phone, String checkCode, String inviteCode) {//校验发展人邀请码的有效性
        JSONObject json = new JSONObject();
        try {
            json.put("userPhone", phone);
            json.put("checkCode", checkCode);
            json.put("inviteCode", inviteCode);
            if (UserInfo.getToken()!=null&&!UserInfo.getToken().equals("")) {
                json.put("token", UserInfo.getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
