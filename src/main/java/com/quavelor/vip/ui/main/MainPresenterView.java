/*
 * A view delegate for the main presenter screen that inflates view_presenter_main and keeps the
 * base widget setup unchanged.
 */
package com.quavelor.vip.ui.main;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.BaseViewDelegate;

public class MainPresenterView extends BaseViewDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.view_presenter_main;
    }
 }
