/*
 * Supplies the view_my_message layout for the message page delegate and adds nothing else.
 */
package com.quavelor.vip.view.fragment.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 消息页面
 */

public class MyMessageView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_my_message;
    }

}
