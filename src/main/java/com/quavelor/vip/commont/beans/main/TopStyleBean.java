/*
 * Holds six text settings for a top area: type codes, a background color, a font type, a
 * background image and an update stamp. Every accessor passes values through without parsing them,
 * so any string or null is accepted. Instances sit in the top field of HomeAppStyleBean and
 * HomeBaseBean.
 */
package com.quavelor.vip.commont.beans.main;

public class TopStyleBean {
    private String iconType;
    private String topBackColor;
    private String topBackType;
    private String topFontType;
    /**
     * Kept as a String. No time conversion happens here, so comparing two stamps works only as a
     * text comparison.
     */
    private String updateTimeStamp;
    private String topTitleBackImg; //navigation背景图片

    public String getIconType() {
        return iconType;
    }

    public String getTopBackColor() {
        return topBackColor;
    }

    public String getTopBackType() {
        return topBackType;
    }

    public String getTopFontType() {
        return topFontType;
    }

    public String getTopTitleBackImg() {
        return topTitleBackImg;
    }

    public String getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    /**
     * The color is stored exactly as given, without format or null checks.
     */
    public void setTopBackColor(String topBackColor) {
        this.topBackColor = topBackColor;
    }

    public void setTopBackType(String topBackType) {
        this.topBackType = topBackType;
    }

    public void setTopFontType(String topFontType) {
        this.topFontType = topFontType;
    }

    public void setTopTitleBackImg(String topTitleBackImg) {
        this.topTitleBackImg = topTitleBackImg;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    @Override
    public String toString() {
        // topTitleBackImg is not printed. The other five fields appear in quotes, and an unset one
        // shows as 'null'.
        return "TopStyleBean{" +
                "iconType='" + iconType + '\'' +
                ", topBackColor='" + topBackColor + '\'' +
                ", topBackType='" + topBackType + '\'' +
                ", topFontType='" + topFontType + '\'' +
                ", updateTimeStamp='" + updateTimeStamp + '\'' +
                '}';
    }
}
