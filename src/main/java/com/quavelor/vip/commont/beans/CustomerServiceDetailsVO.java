/*
 * Read-only holder of one after-sale application. It has no setters or constructor, so its private
 * fields can only be filled by reflection, as a JSON mapper does. Every value, amounts and counts
 * included, is a String that callers must parse or format themselves.
 */
package com.quavelor.vip.commont.beans;

import java.util.List;

/**
 * Details of one after-sale application (data of getApplicationDetails).
 */
public class CustomerServiceDetailsVO {
    private String applyId;
    /**
     * Status and status text arrive as separate fields; neither is derived from the other here.
     */
    private String applyStatus;
    private String applyStatusText;
    private String applyReason;
    private String applyRemark;
    private String name;
    private String specInfo;
    private String number;
    /**
     * Money is kept as a String, so no rounding or parsing happens here.
     */
    private String applyMoney;
    private String orderNumber;
    private String picUrl;
    /**
     * Paths of the attached pictures; this can be null, as nothing here sets a default.
     */
    private List<String> applyPicture;

    public String getApplyId() {
        return applyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusText() {
        return applyStatusText;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getApplyRemark() {
        return applyRemark;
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

    public String getApplyMoney() {
        return applyMoney;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getApplyPicture() {
        return applyPicture;
    }
}
