/*
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api), a customer-service chat SDK that no registry
 * serves. The chat service can't be reached from here, so no chat screen opens; the request is
 * logged.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "customer service chat \"" + title + "\" from " + source.title + " is not available here");
    }
}
