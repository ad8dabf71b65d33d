/*
 * Groups two text labels with a list of OffshoreBean entries. setList stores the caller's list
 * reference and getList hands back that same reference, so adding to or removing from the returned
 * list changes this object's contents.
 */
package com.quavelor.vip.commont.beans.index;

import java.util.List;

public class OffshoreInfo {
    private String title;
    private String enTitle;
    private List<OffshoreBean> list;


    public String getEnTitle() {
        return enTitle;
    }

    public List<OffshoreBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }


    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setList(List<OffshoreBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The list prints through each OffshoreBean's own toString, or as "null" when no list was
        // set.
        return "OffshoreInfo{" +
                "title='" + title + '\'' +
                ", enTitle='" + enTitle + '\'' +
                ", list=" + list +
                '}';
    }
}
