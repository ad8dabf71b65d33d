package com.kymjs.themvp.utils.view;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.adapter.MailAddressAdapter;

/**
 * Sets up the address picker's list.
 */
public class RecyclerViewHelper {

    /**
     * A vertical list of the adapter's areas.
     */
    public static void setup(Activity activity, RecyclerView recyclerView, MailAddressAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }
}
