package com.kymjs.themvp.beans;

/**
 * One flash-sale time slot as the time picker shows it: data is the label, time/type/timeId
 * give the slot's status.
 */
public class CharDataVO {
    private String data;
    private String time;
    private String type;
    private String timeId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }
}
