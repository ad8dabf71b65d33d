package com.quavelor.vip.commont.beans.update.app;

/**
 * A new version of the app, as the main base info announces it.
 */
public class Update {
    private String appUrl;
    private String description;
    private String hasNewVersion;
    private String mustUpdate;

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasNewVersion(String hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
}
