/*
 * Holds styling for the top area as six independent Strings, stored as given, and is nested in
 * both HomeAppStyleVO and HomeBaseVO.
 */
package com.quavelor.vip.commont.beans.home;

public class TopStyleVO {

    private String iconType;
    private String topBackColor;
    private String topBackType;
    /**
     * A timestamp kept as text, with no parsing or format enforced here. Comparing two values as
     * Strings orders them correctly only if both use the same fixed-width format.
     */
    private String updateTimeStamp;
    private String topFontType;
    private String topTitleBackImg;

    public String getTopTitleBackImg() {
        return topTitleBackImg;
    }

    public void setTopTitleBackImg(String topTitleBackImg) {
        this.topTitleBackImg = topTitleBackImg;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getTopBackColor() {
        return topBackColor;
    }

    public void setTopBackColor(String topBackColor) {
        this.topBackColor = topBackColor;
    }

    public String getTopBackType() {
        return topBackType;
    }

    public void setTopBackType(String topBackType) {
        this.topBackType = topBackType;
    }

    public String getTopFontType() {
        return topFontType;
    }

    public void setTopFontType(String topFontType) {
        this.topFontType = topFontType;
    }

    public String getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    @Override
    public String toString() {
        // Leaves out topTitleBackImg, so that field never appears in logged output.
        return "TopStyleVO{" +
                "iconType='" + iconType + '\'' +
                ", topBackColor='" + topBackColor + '\'' +
                ", topBackType='" + topBackType + '\'' +
                ", topFontType='" + topFontType + '\'' +
                ", updateTimeStamp='" + updateTimeStamp + '\'' +
                '}';
    }
}
