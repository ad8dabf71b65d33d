package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of showSharedQuavelorDialog: reports 4 with the dialog's link and titles, then
 * closes the dialog. The shared flag is set first, so the dismiss report (5) that follows tells
 * that a button was used.
 */
final class QuavelorCloseListener implements View.OnClickListener {
    final boolean[] common;
    final DialogHelper.ShareCallback callback;
    final String link;
    final String title;
    final String title1;
    final Dialog dialog;

    QuavelorCloseListener(boolean[] common, DialogHelper.ShareCallback callback, String link,
            String title, String title1, Dialog dialog) {
        this.common = common;
        this.callback = callback;
        this.link = link;
        this.title = title;
        this.title1 = title1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        common[0] = true;
        callback.onShareAction(4, link, title, title1, true);
        dialog.dismiss();
    }
}
