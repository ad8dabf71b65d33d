package com.quavelor.vip.commont.beans;

import java.io.Serializable;

/**
 * A saved invoice of the user. It travels as the "invoiceInfo" extra and as an EventBus event;
 * an empty one (null id) means "no invoice".
 */
public class InvoiceInfoVO implements Serializable {
    private String id;
    private String issueType;
    private String companyName;
    private String vatCode;
    private InvoiceTitle invoiceTitle;
    private InvoiceContentVO invoiceContent;

    public String getId() {
        return id;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getVatCode() {
        return vatCode;
    }

    public InvoiceTitle getInvoiceTitle() {
        return invoiceTitle;
    }

    public InvoiceContentVO getInvoiceContent() {
        return invoiceContent;
    }

    /**
     * Kind of invoice title: type is "personal" or "company".
     */
    public static class InvoiceTitle implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }
}
