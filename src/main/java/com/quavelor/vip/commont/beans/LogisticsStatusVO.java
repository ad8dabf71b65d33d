package com.quavelor.vip.commont.beans;

/**
 * One tracking step of a parcel: when it happened and what happened.
 */
public class LogisticsStatusVO {
    private String time;
    private String desc;

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
