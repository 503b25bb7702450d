/*
 * Holds the default hooks for an update check: parseJson turns the response into a list of
 * UpdateAppInfo, hasNewApp asks the manager to show its dialog, and noNewApp only logs. onBefore
 * and onAfter do nothing. The protected hooks can be overridden.
 */
package com.quadavik.zebra.update;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：自动更新结果回调</p>
 * <p>
 * 1、自动更新接口请求数据默认解析格式{@link UpdateAppInfo} ，如果解析出错，请重写该方法 {@link #parseJson(String)}
 * 2、默认根据接口返回的数据，展示弹窗{@link #hasNewApp(UpdateAppInfo, UpdateAppManager)}
 * </p>
 */
public class UpdateCallback {
    private static final String TAG = UpdateCallback.class.getSimpleName();

    /**
     * 解析json
     *
     * 可以自定义json解析方式
     * @param json
     * @return 更新信息列表
     */
    protected List<UpdateAppInfo> parseJson(String json) {
        MLog.i(TAG, "parseJson json==" + json);
        List<UpdateAppInfo> list = new ArrayList<>();
        try {
            // The top-level "content" must be an array; each element has its own string "content".
            // For example, {"content":[{"latestVersion":"2"}]} yields one entry whose other fields
            // are null or false. Any exception ends parsing, but entries already added are kept.
            JSONArray array = JSONObject.parseObject(json).getJSONArray("content");
            if (array != null && !array.isEmpty()){
                for (int i = 0; i < array.size(); i++){
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Null array elements are skipped.
                    if (jsonObject != null){
                        UpdateAppInfo info = getUpdateInfo(jsonObject);
                        if (info != null){
                            list.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private UpdateAppInfo getUpdateInfo(JSONObject jsonObject){
        UpdateAppInfo info = new UpdateAppInfo();
        info.setContent(jsonObject.getString("content"));
        info.setDownloadUrl(jsonObject.getString("downloadUrl"));
        // Missing boolean keys read as false, and missing string keys read as null.
        info.setFindNewVersion(jsonObject.getBooleanValue("findNewVersion"));
        info.setForceUpdate(jsonObject.getBooleanValue("forceUpdate"));
        info.setLatestVersion(jsonObject.getString("latestVersion"));
        info.setLatestVersionName(jsonObject.getString("latestVersionName"));
        info.setTypeId(jsonObject.getString("typeId"));
        return info;
    }

    /**
     * @param updateApp 更新信息
     * @param manager   更新管理器
     */
    protected void hasNewApp(UpdateAppInfo updateApp, UpdateAppManager manager) {
        // The default only shows the manager's dialog; updateApp itself is not read here.
        manager.showDialogFragment();
    }

    /**
     * 没有新版本
     */
    protected void noNewApp(String error) {
        MLog.i(TAG, "UpdateCallback msg==" + StringUtils.checkStr(error));
    }

    /**
     * 更新前的准备
     */
    protected void onBefore() {
    }

    /**
     * 更新完成
     */
    protected void onAfter() {
    }

}
