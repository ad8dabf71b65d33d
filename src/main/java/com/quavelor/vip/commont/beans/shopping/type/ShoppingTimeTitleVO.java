/*
 * Describes one time-slot heading: an id, a time string, a type string, and main and secondary
 * titles. It is Serializable, and each accessor only stores or returns a field.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.io.Serializable;

public class ShoppingTimeTitleVO implements Serializable {
    private String timeId;
    /**
     * time and type are free strings; nothing here parses the time or restricts which type values
     * are allowed.
     */
    private String time;
    private String type;
    private String viceTitle;
    private String masterTitle;

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public String getMasterTitle() {
        return masterTitle;
    }

    public void setMasterTitle(String masterTitle) {
        this.masterTitle = masterTitle;
    }

    public void setTimeId(String timeId) {

        this.timeId = timeId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeId() {

        return timeId;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * The output shows timeId, time and type only; the two titles are not printed.
     */
    @Override
    public String toString() {
        return "ShoppingTimeTitleVO{" +
                "timeId='" + timeId + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
