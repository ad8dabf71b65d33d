/*
 * Groups two text labels with a list of OptimizationProductInfo entries. setList and getList pass
 * the same list reference in and out without copying it, so a change made through either side is
 * seen by the other.
 */
package com.quavelor.vip.commont.beans.index;

import java.util.List;

public class OptimizationInfo {
    private String title;
    private String enTitle;
    private List<OptimizationProductInfo> list;

    public String getEnTitle() {
        return enTitle;
    }

    public List<OptimizationProductInfo> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }


    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setList(List<OptimizationProductInfo> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The list is printed through each OptimizationProductInfo's toString, so the whole nested
        // product lists end up in this string.
        return "OptimizationInfo{" +
                "title='" + title + '\'' +
                ", enTitle='" + enTitle + '\'' +
                ", list=" + list +
                '}';
    }
}
