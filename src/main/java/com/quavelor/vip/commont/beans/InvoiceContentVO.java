package com.quavelor.vip.commont.beans;

import java.io.Serializable;

/**
 * Kind of invoice content: type is the code sent to the server ("product_detail" or
 * "product_type"), friendlyType the text shown for it.
 */
public class InvoiceContentVO implements Serializable {
    private String type;
    private String friendlyType;

    public String getType() {
        return type;
    }

    public String getFriendlyType() {
        return friendlyType;
    }
}
