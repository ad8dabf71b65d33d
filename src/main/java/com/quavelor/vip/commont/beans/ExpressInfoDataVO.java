/*
 * Holds a list of ExpressInfoVO entries plus one tip string, with plain accessors; either may be
 * null until set.
 */
package com.quavelor.vip.commont.beans;

import java.util.List;

public class ExpressInfoDataVO {

    private List<ExpressInfoVO> list;
    private String              topTip;

    public List<ExpressInfoVO> getList() {
        return list;
    }

    public String getTopTip() {
        return topTip;
    }

    public void setList(List<ExpressInfoVO> list) {
        this.list = list;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    @Override
    public String toString() {
        // Prints topTip before the list, and each list entry through its own toString.
        return "ExpressInfoDataVO{" + "topTip='" + topTip + '\'' + ", list=" + list + '}';
    }
}
