/*
 * Bundles three separate groups of home data: a popup block (pop* fields), an app-version block
 * (ver* fields), and the same top and bottom styling that HomeAppStyleVO holds. No accessor
 * touches another field, so the groups can be filled in any order or only partly. Two popup values
 * are ints and read 0 when never set. Every other field, version flags included, is a String that
 * defaults to null.
 */
package com.quavelor.vip.commont.beans.home;

import java.util.List;

public class HomeBaseVO {

    //弹框相关
    private int popActive;
    private String popActivityId;
    private String popAlertType;
    private String popImageUrl;
    /**
     * Like popActive, this is an int, so a missing value reads as 0 rather than null. Callers
     * cannot tell "never set" apart from an explicit 0.
     */
    private int popIsAlert;
    private String popReturnAppType;
    private String popTargetUrl;
    //版本更新相关
    private String verAppUrl;
    private String verDesc;
    /**
     * Stored as text rather than a boolean, as is verMustUpdate. Any test on it is a string
     * comparison, and this class does not define which values count.
     */
    private String verHasNewVersion;
    private String verMustUpdate;

    private TopStyleVO top;
    private List<BottomStyleVO> icon;

    public int getPopActive() {
        return popActive;
    }

    public void setPopActive(int popActive) {
        this.popActive = popActive;
    }

    public String getPopActivityId() {
        return popActivityId;
    }

    public void setPopActivityId(String popActivityId) {
        this.popActivityId = popActivityId;
    }

    public String getPopAlertType() {
        return popAlertType;
    }

    public void setPopAlertType(String popAlertType) {
        this.popAlertType = popAlertType;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }

    public void setPopImageUrl(String popImageUrl) {
        this.popImageUrl = popImageUrl;
    }

    public int getPopIsAlert() {
        return popIsAlert;
    }

    public void setPopIsAlert(int popIsAlert) {
        this.popIsAlert = popIsAlert;
    }

    public String getPopReturnAppType() {
        return popReturnAppType;
    }

    public void setPopReturnAppType(String popReturnAppType) {
        this.popReturnAppType = popReturnAppType;
    }

    public String getPopTargetUrl() {
        return popTargetUrl;
    }

    public void setPopTargetUrl(String popTargetUrl) {
        this.popTargetUrl = popTargetUrl;
    }

    public String getVerAppUrl() {
        return verAppUrl;
    }

    public void setVerAppUrl(String verAppUrl) {
        this.verAppUrl = verAppUrl;
    }

    public String getVerDesc() {
        return verDesc;
    }

    public void setVerDesc(String verDesc) {
        this.verDesc = verDesc;
    }

    public String getVerHasNewVersion() {
        return verHasNewVersion;
    }

    public void setVerHasNewVersion(String verHasNewVersion) {
        this.verHasNewVersion = verHasNewVersion;
    }

    public String getVerMustUpdate() {
        return verMustUpdate;
    }

    public void setVerMustUpdate(String verMustUpdate) {
        this.verMustUpdate = verMustUpdate;
    }

    public TopStyleVO getTop() {
        return top;
    }

    public void setTop(TopStyleVO top) {
        this.top = top;
    }

    public List<BottomStyleVO> getIcon() {
        return icon;
    }

    public void setIcon(List<BottomStyleVO> icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // Quotes every scalar, the two ints included, so an unset popActive prints as
        // popActive='0'. The top and icon fields print through their own toString. With a standard
        // List, the icon entries appear as [BottomStyleVO{...}, ...].
        return "HomeBaseVO{" +
                "popActive='" + popActive + '\'' +
                ", popActivityId='" + popActivityId + '\'' +
                ", popAlertType='" + popAlertType + '\'' +
                ", popImageUrl='" + popImageUrl + '\'' +
                ", popIsAlert='" + popIsAlert + '\'' +
                ", popReturnAppType='" + popReturnAppType + '\'' +
                ", popTargetUrl='" + popTargetUrl + '\'' +
                ", verAppUrl='" + verAppUrl + '\'' +
                ", verDesc='" + verDesc + '\'' +
                ", verHasNewVersion='" + verHasNewVersion + '\'' +
                ", verMustUpdate='" + verMustUpdate + '\'' +
                ", top=" + top +
                ", icon=" + icon +
                '}';
    }
}
