/*
 * Keeps small app and user settings in one private SharedPreferences file named after the
 * application's package. Callers get the single shared instance from getInstance. The typed
 * getters fall back to the default passed in, and each setter writes at once with commit.
 * SPCommons collects the key names.
 */
package com.quavelor.vip.data_manager.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavelor.vip.application.VipCustomerApplication;

import java.util.Set;

/**
 * 应用设置 和 用户设置
 */
public class SharedPreferencesManager {

    /**
     * These strings are the actual keys in the file, so renaming one leaves values saved under the
     * old key unread.
     */
    public interface SPCommons {
        String TOKEN = "token";
        String CODETOKEN = "codetoken";
        String IS_FIRST_INSTALL_APP = "is_first_install_app";
        String SEARCH_HISTORY = "search_history";
        String IMEI = "imei";
        String UPDATETOKENDEVICE = "UPDATETOKENDEVICE";
        String USER_PHONE = "userPhone";
    }

    private String SP_NAME = "";
    private SharedPreferences sp;

    private static SharedPreferencesManager INSTANCE;

    // 单例模式，保证该实例的唯一性
    private SharedPreferencesManager() {
        // The application context must already exist on first use, because both the file name and
        // the handle come from it.
        if (sp == null) {
            SP_NAME = VipCustomerApplication.getContext().getPackageName();
            sp = VipCustomerApplication.getContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferencesManager getInstance() {
        // Once the instance exists, the outer check skips the lock. The inner check under the
        // class lock stops two first callers from both constructing one.
        if (INSTANCE == null) {
            synchronized (SharedPreferencesManager.class){
                if(INSTANCE == null){
                    INSTANCE = new SharedPreferencesManager();
                }
            }
        }
        return INSTANCE;
    }


    public void clearString() {
        // Removes every key in the file, not only strings, so the token and flag values go too.
        sp.edit().clear().commit();
    }


    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public Set<String> getSet(String key, Set<String> defValue) {
        return sp.getStringSet(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // commit writes to disk on the calling thread before returning; its boolean result is
        // ignored in every setter here.
        sp.edit().putBoolean(key, value).commit();
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void saveLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public void saveSet(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).commit();
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
    /**
     * The two pairs go out in two separate commits, one after the other.
     */
    public void saveString(String key, String value,String key2, String value2) {
        sp.edit().putString(key, value).commit();
        sp.edit().putString(key2, value2).commit();
    }

}
