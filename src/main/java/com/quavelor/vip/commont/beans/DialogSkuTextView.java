package com.quavelor.vip.commont.beans;

import android.widget.TextView;

/**
 * One option label of the SKU dialog: the TextView, the group it belongs to and whether it is
 * selected (type 1) or not (type 0).
 */
public class DialogSkuTextView {
    private TextView textView;
    private int postion;
    private int type;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
