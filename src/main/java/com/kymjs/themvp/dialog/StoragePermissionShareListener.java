/*
 * On click, requests the write and read external storage permissions through RxPermissions and
 * subscribes a PermissionSaveCallback built with this listener.
 */
package com.kymjs.themvp.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 存储权限分享监听器
 */
final class StoragePermissionShareListener implements View.OnClickListener {
    final Activity activity;
    final DialogHelper.ShoppingItemCallback callback;
    final Dialog dialog;

    StoragePermissionShareListener(Activity activity,
                                   DialogHelper.ShoppingItemCallback callback,
                                   Dialog dialog) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both permissions are requested in one call. The outcome goes to the subscriber, which is
        // handed this listener and thereby its package-visible activity, callback and dialog
        // fields.
        new com.tbruyelle.rxpermissions.RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionSaveCallback(this));
    }
}
