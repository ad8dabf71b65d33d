/*
 * Bundles three groups of data. Popup fields carry the pop prefix, version fields carry the ver
 * prefix, and the top and icon members mirror HomeAppStyleBean. Most fields are Strings that
 * default to null. popIsAlert and popActive are ints, so they read 0 until set, and nothing checks
 * any value.
 */
package com.quavelor.vip.commont.beans.main;

import java.util.List;

public class HomeBaseBean {
    private String popActivityId;
    private String popAlertType;
    private String popImageUrl;
    /**
     * An int field cannot be null. A bean that was never set looks the same as one set to 0.
     */
    private int popIsAlert;
    private String popReturnAppType;
    private String popTargetUrl;
    private String verAppUrl;
    private String verDesc;
    /**
     * Held as text, not as a boolean. Nothing here interprets it, so a caller has to decide which
     * strings count as true.
     */
    private String verHasNewVersion;
    /**
     * Like verHasNewVersion, it is plain text and is never parsed in this class.
     */
    private String verMustUpdate;
    /**
     * Also found in HomeAppStyleBean, together with icon. Code that builds that bean from this one
     * would need to copy both references.
     */
    private TopStyleBean top;
    /**
     * The list reference is stored and returned as is, so the caller and this bean share the same
     * list.
     */
    private List<BottomStyleBean> icon;
    /**
     * Defaults to 0. Its setter takes any int, including negative values.
     */
    private int popActive;

    public List<BottomStyleBean> getIcon() {
        return icon;
    }

    public int getPopActive() {
        return popActive;
    }

    public String getPopActivityId() {
        return popActivityId;
    }

    public String getPopAlertType() {
        return popAlertType;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }

    public int getPopIsAlert() {
        return popIsAlert;
    }

    public String getPopReturnAppType() {
        return popReturnAppType;
    }

    public String getPopTargetUrl() {
        return popTargetUrl;
    }

    public TopStyleBean getTop() {
        return top;
    }

    public String getVerAppUrl() {
        return verAppUrl;
    }

    public String getVerDesc() {
        return verDesc;
    }

    public String getVerHasNewVersion() {
        return verHasNewVersion;
    }

    public String getVerMustUpdate() {
        return verMustUpdate;
    }


    public void setIcon(List<BottomStyleBean> icon) {
        this.icon = icon;
    }

    /**
     * No range check. Any int replaces the current value.
     */
    public void setPopActive(int popActive) {
        this.popActive = popActive;
    }

    public void setPopActivityId(String popActivityId) {
        this.popActivityId = popActivityId;
    }

    public void setPopAlertType(String popAlertType) {
        this.popAlertType = popAlertType;
    }

    public void setPopImageUrl(String popImageUrl) {
        this.popImageUrl = popImageUrl;
    }

    public void setPopIsAlert(int popIsAlert) {
        this.popIsAlert = popIsAlert;
    }

    public void setPopReturnAppType(String popReturnAppType) {
        this.popReturnAppType = popReturnAppType;
    }

    public void setPopTargetUrl(String popTargetUrl) {
        this.popTargetUrl = popTargetUrl;
    }

    public void setTop(TopStyleBean top) {
        this.top = top;
    }

    public void setVerAppUrl(String verAppUrl) {
        this.verAppUrl = verAppUrl;
    }

    public void setVerDesc(String verDesc) {
        this.verDesc = verDesc;
    }

    public void setVerHasNewVersion(String verHasNewVersion) {
        this.verHasNewVersion = verHasNewVersion;
    }

    public void setVerMustUpdate(String verMustUpdate) {
        this.verMustUpdate = verMustUpdate;
    }

    @Override
    public String toString() {
        // The int fields are also printed inside single quotes, for example popActive='0', so the
        // printed form does not show which fields are numbers.
        return "HomeBaseBean{" +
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
