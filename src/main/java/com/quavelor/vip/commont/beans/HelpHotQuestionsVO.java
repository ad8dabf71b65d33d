package com.quavelor.vip.commont.beans;

/**
 * One hot help question: its title and the content id that opens its text.
 */
public class HelpHotQuestionsVO {
    private String contentTitle;
    private String contentId;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentId() {
        return contentId;
    }
}
