package com.quavelor.vip.data_manager.network;

import com.quavelor.vip.utils.RequestJaonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events ("buried points") to the server as event records. The reply is not read.
 */
public class PostBuriedDataPoint {

    public static void postBuriedPoint(String eventId, JSONObject params) {
        postBuriedPoint(eventId, null, params);
    }

    /**
     * Sends the record RequestJaonUtils.addEventRecord builds, with params (when given) under
     * "params". targetId and params may be null.
     */
    public static void postBuriedPoint(String eventId, String targetId, JSONObject params) {
        try {
            JSONObject record = RequestJaonUtils.addEventRecord(eventId, targetId);
            if (params != null) {
                record.put("params", params);
            }
            ApiManager.getInstance().post("addEventRecord", record, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
