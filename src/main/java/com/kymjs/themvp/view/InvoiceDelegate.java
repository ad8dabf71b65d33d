package com.kymjs.themvp.view;

import com.kymjs.themvp.R;

/**
 * Invoice form: personal or company title, name or company and taxpayer number, content type,
 * and the save button; the title bar offers delete for an existing invoice.
 */
public class InvoiceDelegate extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_invoice;
    }
}
