/*
 * Process-wide cache of the signed-in user's session: the token, code token and phone are static
 * strings loaded from SharedPreferencesManager, while the User profile and GetStoreInfoVO shop
 * data live on a lazily created singleton. getUserInfo and getShopBaseInfo post the stored token
 * to the "user" API, parse the "data" object of a status-0 reply, store it through init or
 * shopUser, and only then hand the singleton to the caller's Action. getUser and getShopUser never
 * return null, falling back to new empty objects. clearInfo wipes preferences and the static
 * strings and drops the cached User, but keeps the singleton, its shop data and the share info.
 */
package com.quavelor.vip.commont.beans;

import android.text.TextUtils;

import com.quavelor.vip.application.VipCustomerApplication;
import com.quavelor.vip.commont.Action;
import com.quavelor.vip.constants.Constants;
import com.quavelor.vip.data_manager.network.ApiManager;
import com.quavelor.vip.data_manager.network.BaseSubscriber;
import com.quavelor.vip.data_manager.share_preference.SharedPreferencesManager;
import com.quavelor.vip.utils.GsonUtils;
import com.quavelor.vip.utils.RequestJaonUtils;
import com.kymjs.themvp.dialog.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据token 获取并缓存的用户数据
 */
public class UserInfo {

    private        GetStoreInfoVO     mGetStoredInfoVO;

    private        User               mUser;
    private static ShareAndQuestionInfo shareAndQuestionInfo;
    /**
     * An empty string means not yet loaded; getToken and getPHONE re-read preferences while
     * UrlUtils.isEmptyString reports their field empty.
     */
    private static String TOKEN     = "";
    private static String CODETOKEN = "";
    private static String PHONE     = "";

    private UserInfo() {
    }

    private static UserInfo INSTANCE;

    /**
     * Wipes stored strings through clearString, resets the three static strings and forgets the
     * cached User; mGetStoredInfoVO and shareAndQuestionInfo stay set, so getShopUser keeps
     * returning the old shop data until shopUser replaces it.
     */
    public static void clearInfo() {
        SharedPreferencesManager.getInstance().clearString();
        TOKEN = "";
        CODETOKEN = "";
        PHONE = "";
        if (INSTANCE != null) {
            INSTANCE.mUser = null;
        }
    }

    public static String getCodeToken() {
         // Unlike getToken and getPHONE, this reads the preference on every call and overwrites
         // CODETOKEN, so the static field is never served as a cache here.
         CODETOKEN = SharedPreferencesManager.getInstance().getString("codetoken", "");
         return CODETOKEN;
}

    public static String getPHONE() {
        // Reads "userPhone" only while PHONE is empty; once it holds a value, that cached value
        // wins and later changes in preferences are not seen until clearInfo resets it.
        if (UrlUtils.isEmptyString(PHONE)) {
            PHONE = SharedPreferencesManager.getInstance().getString("userPhone", "");
            return PHONE;
        }
        return PHONE;
    }

    public static ShareAndQuestionInfo getShareAndQuestionInfo() {
        // Creates an empty holder on first read, so callers never get null but may get all-null
        // URLs before setShareAndQuestionInfo runs.
        if (shareAndQuestionInfo == null) {
            shareAndQuestionInfo = new ShareAndQuestionInfo();
        }
        return shareAndQuestionInfo;
    }

    public static void setShareAndQuestionInfo(ShareAndQuestionInfo shareAndQuestionInfo1) {
        shareAndQuestionInfo = shareAndQuestionInfo1;
    }

    public static void getShopBaseInfo(final Action<UserInfo> action) {
        // Without a token nothing is sent and action is never called.
        if (getToken() != null && !getToken().equals("")) {
            try {
                JSONObject object = new JSONObject();
                object.put("token", getToken());
                ApiManager.getInstance().postTwo("getShopBaseInfo", "user", object, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        if (object != null) {
                            // Only status 0 with a "data" object that parses to a non-null value
                            // counts as success; any other reply ends without storing anything or
                            // calling action.
                            if (object.optInt("status", -1) == 0) {
                                JSONObject obj = object.optJSONObject("data");
                                if (obj != null) {
                                    GetStoreInfoVO getStoreInfoVO = GsonUtils.fromJson(obj.toString(), GetStoreInfoVO.class);
                                    if (getStoreInfoVO != null) {
                                        UserInfo.shopUser(getStoreInfoVO);
                                        // INSTANCE is non-null here because shopUser has just
                                        // created it if needed.
                                        action.call(INSTANCE);
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public static GetStoreInfoVO getShopUser() {
        if (INSTANCE != null && INSTANCE.mGetStoredInfoVO != null) {
            return INSTANCE.mGetStoredInfoVO;
        }
        return new GetStoreInfoVO();

    }

    public static String getToken() {
        if (UrlUtils.isEmptyString(TOKEN)) {
            // The default is null, not the empty string, so callers must check for both, as
            // getShopBaseInfo and getUserInfo do.
            TOKEN = SharedPreferencesManager.getInstance().getString("token", null);
            return TOKEN;
        }
        return TOKEN;
    }


    public static User getUser() {
        if (INSTANCE != null && INSTANCE.mUser != null) {
            return INSTANCE.mUser;
        }

        return new User();
    }


    public static void getUserInfo(final Action<UserInfo> action) {
        if (getToken() != null && !getToken().equals("")) {
            try {
                JSONObject object = new JSONObject();
                object.put("token", getToken());
                ApiManager.getInstance().postTwo("getUserInfo", "user", object, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject object) {
                        if (object != null) {
                            if (object.optInt("status", -1) == 0) {
                                JSONObject obj = object.optJSONObject("data");
                                if (obj != null) {
                                    User user = GsonUtils.fromJson(obj.toString(), User.class);

                                    if (user != null) {
                                        // The user is stored before the push-token request, the
                                        // event post and the callback, so getUser inside any of
                                        // them already sees the new profile.
                                        UserInfo.init(user);
                                        VipCustomerApplication.setALias(UserInfo.getPHONE(), "VIP");
                                        // The push token is sent only while "UPDATETOKENDEVICE" is
                                        // empty in preferences; the reply handler saves
                                        // Constants.TOKENDEVICE there whatever the reply contains,
                                        // so later fetches skip this request until preferences are
                                        // cleared.
                                        if (SharedPreferencesManager.getInstance().getString("UPDATETOKENDEVICE", "").equals("")) {
                                            try {
                                                ApiManager.getInstance().postTwo("updatePushToken", "user", RequestJaonUtils.updatePushToken(Constants.TOKENDEVICE, getPHONE(), "VIP"), new BaseSubscriber() {
                                                    @Override
                                                    protected void onResult(JSONObject object) {
                                                        SharedPreferencesManager.getInstance().saveString("UPDATETOKENDEVICE", Constants.TOKENDEVICE);
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Subscribers for User events receive the same object now
                                        // held in the singleton.
                                        EventBus.getDefault().post(user);
                                        action.call(INSTANCE);
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the task at once when the user's higherCustomerId is known, otherwise once the user
     * info has been fetched, so share links never carry "null" for it.
     */
    public static void withHigherCustomerId(final Runnable task) {
        // A non-null higherCustomerId runs task at once on the caller's thread; otherwise task
        // runs inside the getUserInfo callback, which is skipped entirely when there is no token
        // or the reply is not a success, so the task may then never run.
        if (getUser().getHigherCustomerId() == null) {
            getUserInfo(new Action<UserInfo>() {
                @Override
                public void call(UserInfo userInfo) {
                    task.run();
                }
            });
        } else {
            task.run();
        }
    }

    /**
     * True only after init has stored a non-null User and clearInfo has not run since.
     */
    public static boolean hasUserInfo() {
        return INSTANCE != null && INSTANCE.mUser != null;
    }


    public static void init(User mUser) {
        // The outer check skips locking once INSTANCE exists; the inner one stops two threads that
        // both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (UserInfo.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInfo();
                }
            }
        }
        // Assigned outside the lock, so with concurrent callers the last one wins; passing null
        // clears the cached User much as clearInfo does.
        INSTANCE.mUser = mUser;

    }

    /**
     * 是否是登陆用户，直接查看本地是否存储了token
     */
    public static boolean isLogin(){
        // TextUtils.isEmpty treats both the null default from preferences and an empty token as
        // logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Same lazy creation as init, but it sets only the shop data and leaves mUser untouched.
     */
    public static void shopUser(GetStoreInfoVO mgetStoredInfoVO){
        if (INSTANCE == null) {
            synchronized (UserInfo.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInfo();
                }
            }
        }
        INSTANCE.mGetStoredInfoVO = mgetStoredInfoVO;
    }


}
