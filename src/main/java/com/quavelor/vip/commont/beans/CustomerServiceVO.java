/*
 * Read-only entry for one after-sale application in a list. All values are Strings with getters
 * and no setters, so they are filled by reflection, as a JSON mapper does, and nothing here checks
 * them.
 */
package com.quavelor.vip.commont.beans;

/**
 * One after-sale application in the after-sale list (data.list of getAfterSaleList).
 */
public class CustomerServiceVO {
    private String applyId;
    /**
     * A check status with its own text is carried beside a separate statusText; this class does
     * not relate them.
     */
    private String highLevelCheckStatus;
    private String highLevelCheckStatusText;
    private String statusText;
    private String name;
    private String specInfo;
    private String number;
    /**
     * Price stays a String, with no parsing or formatting here.
     */
    private String price;
    private String picUrl;

    public String getApplyId() {
        return applyId;
    }

    public String getHighLevelCheckStatus() {
        return highLevelCheckStatus;
    }

    public String getHighLevelCheckStatusText() {
        return highLevelCheckStatusText;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getName() {
        return name;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
