package com.quavelor.vip.commont.beans;

/**
 * One hot search word; heat "2" marks a hot one.
 */
public class SearchVO {
    private String keywords;
    private String heat;

    public String getKeywords() {
        return keywords;
    }

    public String getHeat() {
        return heat;
    }
}
