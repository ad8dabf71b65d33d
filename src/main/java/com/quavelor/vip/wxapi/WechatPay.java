package com.quavelor.vip.wxapi;

import com.quavelor.vip.application.VipCustomerApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a WeChat app payment from the pay info that the server returns for an order.
 */
public class WechatPay {

    /**
     * Builds the payment request from the pay info JSON (appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign) and hands it to the WeChat app. Without the WeChat app nothing
     * is paid and the order stays unpaid.
     */
    public static void pay(String payInfo) {
        try {
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(VipCustomerApplication.getContext(), req.appId);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
