/*
 * Pairs a content string, spelled contennt in its accessors, with an int type that defaults to 0;
 * nothing here interprets either.
 */
package com.quavelor.vip.commont.beans;

public class WebUrlVO {
    private String  contennt;
    private int type;

    public String getContennt() {
        return contennt;
    }

    public int getType() {
        return type;
    }

    public void setContennt(String contennt) {
        this.contennt = contennt;
    }

    public void setType(int type) {
        this.type = type;
    }

}
