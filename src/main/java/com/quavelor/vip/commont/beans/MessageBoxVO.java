package com.quavelor.vip.commont.beans;

/**
 * One kind of message in the message box (data of getUnReadMessageCount). type, icon and title
 * are what OrderMessageBase is opened with.
 */
public class MessageBoxVO {
    private String type;
    private String icon;
    private String title;
    /** Unread messages of this kind, shown as a badge */
    private int unReadCount;

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
