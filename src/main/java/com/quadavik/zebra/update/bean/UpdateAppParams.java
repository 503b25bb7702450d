package com.quadavik.zebra.update.bean;

/**
 * Body of the update check POST: which app asks, on which platform, and the versions it holds
 * now (both as the numbers AppUpdateUtils makes from "x.y.z", e.g. "1.0.0" gives 10000).
 */
public class UpdateAppParams {

    /**
     * 平台类型 android
     */
    private String platform;
    /**
     * 应用标识
     */
    private String applicationId;
    /**
     * 当前app版本号
     */
    private int appVersion;
    /**
     * 当前H5资源包版本号，没有资源包时为0
     */
    private int h5Version;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getH5Version() {
        return h5Version;
    }

    public void setH5Version(int h5Version) {
        this.h5Version = h5Version;
    }
}
