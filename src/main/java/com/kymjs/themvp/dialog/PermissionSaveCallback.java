/*
 * Receives the storage permission result. When granted it reports code 2 to the callback; when
 * denied it shows a toast saying saving is impossible. The dialog is cancelled in both cases.
 */
package com.kymjs.themvp.dialog;

import android.widget.Toast;

class PermissionSaveCallback implements rx.functions.Action1<Boolean> {
    final StoragePermissionShareListener holder;

    PermissionSaveCallback(StoragePermissionShareListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Boolean granted) {
        if (granted) {
            // The callback runs before the dialog is cancelled.
            holder.callback.onClick(2);
            holder.dialog.cancel();
        } else {
            Toast.makeText(holder.activity, "没有读写权限，无法保存！", Toast.LENGTH_LONG).show();
            holder.dialog.cancel();
        }
    }

}
