/*
 * Stand-in for Umeng push's PushAgent. The push service can't be reached from here: this device's
 * registration id is made locally, and aliases are kept in memory so that the app's sign-in and
 * sign-out can set and remove them.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String registrationId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> aliases = new HashSet<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean added = aliases.add(type + ":" + alias);
        if (callBack != null) {
            callBack.onMessage(added, added ? "alias set" : "alias already set");
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = aliases.remove(type + ":" + alias);
        if (callBack != null) {
            callBack.onMessage(removed, removed ? "alias removed" : "no such alias");
        }
    }

    /** Whether the alias is set, for tests of sign-in and sign-out. */
    public boolean hasAlias(String alias, String type) {
        return aliases.contains(type + ":" + alias);
    }
}
