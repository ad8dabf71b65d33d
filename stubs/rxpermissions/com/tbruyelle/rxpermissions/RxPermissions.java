/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1 flavour), which no registry
 * serves. It does not show the system permission prompt: request() reads the permissions' real
 * state with ContextCompat.checkSelfPermission when it is subscribed to and emits whether all of
 * them are granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
