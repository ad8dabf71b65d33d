package com.quavelor.vip.commont.beans.message;

/**
 * One activity or order message: its text and when it was released.
 */
public class ActiveMessageVO {
    private String content;
    private String releaseTime;

    public String getContent() {
        return content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }
}
