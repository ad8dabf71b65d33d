/*
 * Plain data holder for an activity pop-up entry, with a getter and setter for each of its eight
 * fields and no validation.
 */
package com.kymjs.themvp.beans;

public class ActiveBean {
    private int active;
    private String activityId;
    private String alertType;
    private String imageUrl;
    /**
     * An int rather than a boolean; this class attaches no meaning to particular values.
     */
    private int isAlert;//是否弹出
    private String returnAppType;//跳转类型
    private String targetUrl;//跳转的url
    /**
     * Initialised to false, which is already the default; its accessors are isClose and setClose,
     * so JavaBeans tools see a property named close.
     */
    private boolean isClose=false;

    public int getActive() {
        return active;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAlert() {
        return isAlert;
    }

    public String getReturnAppType() {
        return returnAppType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public void setReturnAppType(String returnAppType) {
        this.returnAppType = returnAppType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
