package com.kymjs.themvp.beans;

/**
 * A product's promotion (activityType e.g. "timed_promation", status e.g. "notStarted"); the
 * times are epoch milliseconds as text.
 */
public class ActivityInfoVO {
    private String activityType;
    private String status;
    private String startTime;
    private String endTime;
    private String startTimeText;
    /** 0 or -1: no limit. */
    private int purchaseLimit;

    public String getActivityType() {
        return activityType;
    }

    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }
}
