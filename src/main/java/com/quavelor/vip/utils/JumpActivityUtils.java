/*
 * Sends the user to a destination chosen by a string type code: the store location screen, a mini
 * program, an external browser, the second-level category list, or an update event. The
 * mini-program branch reads static Constants.WXMINIID and WXMINITYPE. If they cannot be used, it
 * fetches them from the server, stores them back into Constants and retries the launch in the
 * callback. The category branch shows a loading dialog and requests the category list. initData
 * then finds the matching top-level category and an optional sub-category title before starting
 * ClassifyListActivity. getWXApi creates and registers one shared IWXAPI the first time it is
 * called.
 */
package com.quavelor.vip.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.beans.shopping.type.LevelTypeSubVO;
import com.quavelor.vip.commont.beans.shopping.type.ShoppingLevelTypeVO;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.ui.second_classify.ClassifyListActivity;
import com.quavelor.vip.ui.store.StoreLocationInfoBase;
import com.kymjs.themvp.beans.UpdateTypeVO;
import com.kymjs.themvp.beans.wx.WXMiniBeans;
import com.kymjs.themvp.dialog.DialogHelper;
import com.kymjs.themvp.dialog.UrlUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JumpActivityUtils {

    /**
     * Stays null until the first getWXApi call; after that the same instance is reused.
     */
    private static IWXAPI api;

    public static IWXAPI getWXApi() {
        if (null == api) {
            // Created with the application context, not the calling Activity.
            api = WXAPIFactory.createWXAPI(VipCustomerApplication.getContext(), "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        return api;
    }

    /**
     * 跳转Activity
     *
     * @param mContext
     * @param type     4：门店位置页；5：小程序；6：H5；7：二级分类；8：发送更新事件
     * @param data     跳转所需参数
     */
    public static void jumpActivity(final Activity mContext, String type, String ... data) {

        // When UrlUtils.isEmptyString reports the type as empty, the method returns without
        // navigating.
        if(UrlUtils.isEmptyString(type)) return;

        switch (type) {
            case "4":
                mContext.startActivity(new Intent(mContext, StoreLocationInfoBase.class));
                break;
            case "5": // 跳转到小程序
                // A WXMINITYPE of 3 marks the type as unknown; the server fetch below also stores
                // 3 when no type is returned, so either a missing id or type 3 leads to the fetch.
                if(!UrlUtils.isEmptyString(Constants.WXMINIID) && Constants.WXMINITYPE != 3) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = Constants.WXMINIID;  // 填小程序原始id
                    // Needs at least one data argument; with none, data[0] throws
                    // ArrayIndexOutOfBoundsException.
                    req.path = data[0];////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    // Maps WXMINITYPE 0 to 0 and 1 to 1; any other value, such as 2 or 5, becomes
                    // 2.
                    int miniType = 2;
                    if(Constants.WXMINITYPE == 0){
                        miniType = 0;
                    }else if(Constants.WXMINITYPE == 1){
                        miniType = 1;
                    }
                    req.miniprogramType = miniType;// 可选打开 开发版，体验版和正式版
                    getWXApi().sendReq(req);
                } else {
                    // 小程序信息未知时先从服务端获取
                    try {
                        ApiManager.getInstance().postTwo("getMiniProgramProductShareInfo", "sysPara", RequestJaonUtils.getToken(), new BaseSubscriber(false) {
                            @Override
                            protected void onResult(JSONObject jsonObject) {
                                if (jsonObject != null && jsonObject.optInt("status", -1) == 0) {
                                    WXMiniBeans miniBeans = new Gson().fromJson(jsonObject.optString("data"), WXMiniBeans.class);
                                    if (miniBeans != null) {
                                        Constants.WXMINIID = miniBeans.getMiniProgramId();
                                        // An empty type string is stored as 3, which makes the
                                        // check below skip the launch; a type that is not numeric
                                        // makes Integer.valueOf throw NumberFormatException.
                                        Constants.WXMINITYPE = Integer.valueOf(UrlUtils.isEmptyString(miniBeans.getMiniProgramType()) ? "3" : miniBeans.getMiniProgramType());
                                    }
                                }
                                // Checked again after the update: if the server gave no usable id
                                // or type, nothing is launched and no message is shown.
                                if (!UrlUtils.isEmptyString(Constants.WXMINIID) && Constants.WXMINITYPE != 3) {
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = Constants.WXMINIID;
                                    req.path = data[0];
                                    int miniType = Constants.WXMINITYPE;
                                    // Uses the same 0→0, 1→1, otherwise→2 mapping as the direct
                                    // branch above.
                                    req.miniprogramType = miniType != 0 ? miniType == 1 ? 1 : 2 : 0;
                                    JumpActivityUtils.getWXApi().sendReq(req);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "6": // 跳转到H5
                // data[0] is parsed as a URI and handed to whatever app handles ACTION_VIEW; if no
                // app can handle it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(data[0]);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case "7": // 跳转到二级分类
                // With one argument there is no sub-category; with two, the second is the
                // sub-category id. With zero or more than two arguments, nothing happens.
                if(data.length == 1) {
                    jumpClassSecond(mContext, data[0], null);
                }else if(data.length ==2){
                    jumpClassSecond(mContext, data[0], data[1]);
                }
                break;
            case "8"://发送类型33的更新事件
                UpdateTypeVO updateVO = new UpdateTypeVO();
                // Posts an UpdateTypeVO of type 33 on the default EventBus; the subscribers handle
                // the update.
                updateVO.setType(33);
                EventBus.getDefault().post(updateVO);
                break;
            default:
                break;
        }
    }

    private static Dialog mDialog;
    // @param categoryId 设置二级ID代表跳二级页面
    private static void jumpClassSecond(final Activity context, final String id, final String categoryId) {
        // The dialog is closed in the result callback when the call succeeds, or in the catch
        // block if building the request fails.
        final Dialog dialog = DialogHelper.createLoadingDialog(context, (String) null);
        dialog.show();
        try {
            ApiManager.getInstance().postThree("getProductOfCategoryList", "product", "category", RequestJaonUtils.getProductOfCategoryList("2"), new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Only status 0 goes on to initData; any other response only closes the
                    // dialog.
                    if(jsonObject != null && jsonObject.optInt("status", -1) == 0){
                        initData(context, jsonObject.optString("data"), id, categoryId);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Parses data as a LinkedList of ShoppingLevelTypeVO. A null list or an empty id stops here
     * without navigating.
     */
    private static void initData(final Activity context, final String data, final String id, final String categoryId){
        Gson mGson = new Gson();
        Type type = new TypeToken<LinkedList<ShoppingLevelTypeVO>>() {
        }.getType();
        List<ShoppingLevelTypeVO> mList = mGson.fromJson(data, type);
        if (mList == null || UrlUtils.isEmptyString(id))
            return;
        Intent mIntent = new Intent(context, ClassifyListActivity.class);
        mIntent.putExtra("bigID", id);
        mIntent.putExtra("categoryId", categoryId);
        List<LevelTypeSubVO> list = null;
        String title = null;
        // Example: for id "12" and categoryId "34", the loop finds category 12 and takes its sub
        // list and name, then replaces the title with sub-category 34's name if it exists. If no
        // category matches "12", the activity still starts, with a null title and a null list.
        for (ShoppingLevelTypeVO shoppingLevelType : mList) {
            if(id.equals(shoppingLevelType.getCategoryId())) {
                list = shoppingLevelType.getSub();
                title = shoppingLevelType.getCategoryName();
                if(!UrlUtils.isEmptyString(categoryId)) {
                    // The inner loop does not break, so if two sub-categories share an id, the
                    // last one's name is used.
                    for (LevelTypeSubVO vo : shoppingLevelType.getSub()) {
                        if (categoryId.equals(vo.getCategoryId())) {
                            title = vo.getCategoryName();
                        }
                    }
                }
                break;
            }
        }
        mIntent.putExtra("title", title);
        // The cast makes putExtra use its Serializable overload, so the list's runtime type must
        // be serializable.
        mIntent.putExtra("list", (Serializable) list);
        context.startActivity(mIntent);
    }

}
