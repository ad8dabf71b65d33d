package com.quavelor.vip.data_manager.network;

import org.json.JSONObject;

/**
 * Receives the JSON reply of one ApiManager call on the main thread. The reply is the server's
 * envelope ({status, data, ...}); it is null when the call failed (no connection, no JSON).
 */
public abstract class BaseSubscriber {

    public BaseSubscriber() {
        this(true);
    }

    /**
     * The sign-in calls pass false. The flag changes nothing in how the reply is delivered.
     */
    public BaseSubscriber(boolean handleError) {
    }

    protected abstract void onResult(JSONObject response);
}
