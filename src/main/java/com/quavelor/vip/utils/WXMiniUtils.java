/*
 * Shares a shop product as a WeChat mini-program card, for either a ShoppingDetailsVO or a
 * ShoppingActiveVO. Each share method starts a background thread that builds a WXMiniProgramObject
 * carrying the product id and the stored user phone. It then wraps the object in a WXMediaMessage
 * with a title and a price line. For the thumbnail it blocks on a Glide download, compressed by
 * getBytesByBitmap, and falls back to the launcher icon. The request goes out through one lazily
 * created IWXAPI held in the static field.
 */
package com.quavelor.vip.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quavelor.vip.R;
import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.beans.shopping.details.ShoppingDetailsVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingActiveVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

public class WXMiniUtils {
    /**
     * Created on first use by getWXApi and reused for every later share.
     */
    private static IWXAPI api;

    /**
     * Appends the current time in milliseconds to the type, for example "miniProgram" followed by
     * the millis, so repeated shares get distinct transaction ids; an empty type yields the millis
     * alone.
     */
    private static String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns an empty array for a null bitmap instead of throwing.
     */
    private static byte[] getBytesByBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "".getBytes();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bitmap.getByteCount());
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, options, byteArrayOutputStream);   //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到byteArrayOutputStream中
        // The first pass is PNG; each further pass re-encodes as JPEG at the current quality and
        // then lowers it by 10. Tracing from 100, the qualities tried are 100, 90, down to 20,
        // after which options reaches 10 and the loop stops even if the data is still over 100 KB.
        while (byteArrayOutputStream.toByteArray().length > 100 * 1024 && options != 10) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            byteArrayOutputStream.reset();
            //重置byteArrayOutputStream即清空byteArrayOutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);  //这里压缩options%，把压缩后的数据存放到byteArrayOutputStream中
            options -= 10;          //每次都减少10
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Uses Glide's submit().get(), which blocks until the image arrives, so this runs only on the
     * thread started by shareToWXMiniProgram.
     */
    private static byte[] getThumb(final Activity context, final ShoppingDetailsVO shoppingDetailsVO) {
        Bitmap bitmap = null;
        // Only the first picture path is used, and it is appended to the fixed image host.
        if (!UrlUtils.isEmptyString(shoppingDetailsVO.getProductPicUrl().get(0))) {
            try {
                // Integer.MIN_VALUE requests the original image size
                bitmap = Glide.with(context).asBitmap().load("http://img.shop.example" + shoppingDetailsVO.getProductPicUrl().get(0)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        // Reached when the path is empty or the download failed or was interrupted; the launcher
        // icon keeps the card from going without a thumbnail.
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, options);
        }
        return getBytesByBitmap(bitmap);
    }

    /**
     * Same steps as getThumb, reading the picture path from a ShoppingActiveVO.
     */
    private static byte[] getThumbTwo(final Activity context, final ShoppingActiveVO shoppingDetailsVO) {
        Bitmap bitmap = null;
        if (!UrlUtils.isEmptyString(shoppingDetailsVO.getProductPicUrl().get(0))) {
            try {
                // Integer.MIN_VALUE requests the original image size
                bitmap = Glide.with(context).asBitmap().load("http://img.shop.example" + shoppingDetailsVO.getProductPicUrl().get(0)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, options);
        }
        return getBytesByBitmap(bitmap);
    }

    /**
     * Registers the app with WeChat only when the instance is created. It uses the application
     * instance rather than an Activity, so the cached object does not hold a screen.
     */
    public static IWXAPI getWXApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(VipCustomerApplication.INSTANCE, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    public static void shareToWXMiniProgram(final Activity context, final ShoppingDetailsVO shoppingDetailsVO) {
        // The work runs on a new thread because getThumb blocks on the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = "http://dev.miniapp.example/pages/router/router";
                miniProgram.miniprogramType = Constants.WXMINITYPE;
                miniProgram.userName = Constants.WXMINIID;
                // The mini-program reads the query: jump=product with the product id, plus the
                // saved userPhone or an empty value when none is stored.
                miniProgram.path = Constants.WXMINIPATH + "?jump=product&id=" + shoppingDetailsVO.getProductId() + "&phone=" + SharedPreferencesManager.getInstance().getString("userPhone", "");
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = shoppingDetailsVO.getProductName();
                // A price that is not numeric throws here, which ends the thread before sendReq,
                // so nothing is shared. The "##0.00" format turns "12.5" into "¥12.50 | " followed
                // by the short description.
                float price = Float.valueOf(shoppingDetailsVO.getPrice());//单位元
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                msg.description = "¥" + decimalFormat.format(price) + " | " + shoppingDetailsVO.getShortDesc();
                msg.thumbData = getThumb(context, shoppingDetailsVO);
                //构建Req在向微信终端发送消息的时候需要用到Req，它的子类到底发哪种Req则又取决于你想干啥。
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // Scene 0 is the SDK's chat-session scene, so the card is sent to a chat.
                req.scene = 0;
                getWXApi().sendReq(req);
            }
        }).start();
    }

    /**
     * Mirrors shareToWXMiniProgram for a ShoppingActiveVO and takes its thumbnail from
     * getThumbTwo.
     */
    public static void shareToWXMiniProgramTwo(final Activity context, final ShoppingActiveVO shoppingDetailsVO) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = "http://dev.miniapp.example/pages/router/router";
                miniProgram.miniprogramType = Constants.WXMINITYPE;
                miniProgram.userName = Constants.WXMINIID;
                miniProgram.path = Constants.WXMINIPATH + "?jump=product&id=" + shoppingDetailsVO.getProductId() + "&phone=" + SharedPreferencesManager.getInstance().getString("userPhone", "");
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = shoppingDetailsVO.getProductName();
                float price = Float.valueOf(shoppingDetailsVO.getPrice());//单位元
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                msg.description = "¥" + decimalFormat.format(price) + " | " + shoppingDetailsVO.getShortDesc();
                msg.thumbData = getThumbTwo(context, shoppingDetailsVO);
                //构建Req在向微信终端发送消息的时候需要用到Req，它的子类到底发哪种Req则又取决于你想干啥。
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = 0;
                getWXApi().sendReq(req);
            }
        }).start();
    }
}
