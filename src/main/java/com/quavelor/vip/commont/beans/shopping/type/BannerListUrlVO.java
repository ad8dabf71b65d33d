/*
 * Holder for one banner: an image URL and a target string. Both are plain Strings with no checks,
 * and both stay null until set.
 */
package com.quavelor.vip.commont.beans.shopping.type;

public class BannerListUrlVO {
    private String picUrl;
    /**
     * The field name targetUr is used as it stands by both accessors and by toString.
     */
    private String targetUr;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUr() {
        return targetUr;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTargetUr(String targetUr) {
        this.targetUr = targetUr;
    }

    @Override
    public String toString() {
        return "BannerListUrlVO{" +
                "picUrl='" + picUrl + '\'' +
                ", targetUr='" + targetUr + '\'' +
                '}';
    }
}
