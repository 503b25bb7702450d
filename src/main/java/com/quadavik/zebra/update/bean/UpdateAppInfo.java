/*
 * Holds one update entry as plain fields with getters and setters and no checks, so each field
 * stays null or false until something sets it. The fields are independent: nothing here ties the
 * version values to the flags or validates the URL or path. Java serialization of this object also
 * writes the HttpManager field, so the object held there must be serializable, or null, for
 * writeObject to succeed.
 */
package com.quadavik.zebra.update.bean;

import com.quadavik.zebra.update.HttpManager;

import java.io.Serializable;

/**
 * One entry of the update check answer (an app package or an H5 bundle), plus the download folder
 * and the http tool that UpdateAppManager puts into it before the dialog is shown.
 */
public class UpdateAppInfo implements Serializable {

    /**
     * 更新内容
     */
    private String content;
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * 是否有新版本
     */
    private boolean findNewVersion;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;
    /**
     * 最新版本号
     */
    private String latestVersion;
    /**
     * 最新版本名称
     */
    private String latestVersionName;
    /**
     * 资源类型 android_app/H5
     */
    private String typeId;
    /**
     * 下载文件存放目录
     */
    private String targetPath;
    /**
     * 网络请求工具
     */
    private HttpManager httpManager;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isFindNewVersion() {
        return findNewVersion;
    }

    public void setFindNewVersion(boolean findNewVersion) {
        this.findNewVersion = findNewVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTargetPath() {
        return targetPath;
    }

    /**
     * Unlike the other fields this one comes from the device, not the server answer, and nothing
     * here checks that the folder exists.
     */
    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    /**
     * Stored by reference; whoever reads the bean later uses this same HttpManager object for the
     * download.
     */
    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
