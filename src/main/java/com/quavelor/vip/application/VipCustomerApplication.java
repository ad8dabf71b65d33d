package com.quavelor.vip.application;

import android.app.Application;
import android.content.Context;

import com.quavelor.vip.constants.Constants;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

/**
 * The app's Application: gives the app context to code without one, holds a push message that
 * arrived before the main screen, and ties the signed-in phone to this device's push alias.
 */
public class VipCustomerApplication extends Application {
    public static VipCustomerApplication INSTANCE;
    /** A push message opened before the main screen ran; MainActivity routes and clears it. */
    public static UMessage ums;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        Constants.TOKENDEVICE = PushAgent.getInstance(this).getRegistrationId();
    }

    public static Context getContext() {
        return INSTANCE;
    }

    public static void setALias(String phone, String type) {
        PushAgent.getInstance(INSTANCE).setAlias(phone, type, null);
    }

    public static void deleteAlias(String phone, String type) {
        PushAgent.getInstance(INSTANCE).deleteAlias(phone, type, null);
    }
}
