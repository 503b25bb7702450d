package com.quadavik.zebra.update;

import androidx.annotation.NonNull;

import com.quadavik.zebra.update.bean.UpdateAppParams;

import java.io.File;
import java.io.Serializable;

/**
 * 网络请求类
 */

public interface HttpManager extends Serializable {

    /**
     * @param url      url
     * @param params   post请求参数
     * @param callBack 请求返回数据
     */
    void asyncPost(@NonNull String url, @NonNull UpdateAppParams params, @NonNull Callback callBack);


    /**
     * 文件下载
     *
     * @param url      文件下载路径
     * @param path     文件存放路径
     * @param fileName 文件名
     * @param callback 回调
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);


    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }


    interface FileCallback {
        /**
         * 下载开始前回调
         */
        void onBefore();

        /**
         * 下载进度回调
         *
         * @param progress 下载进度
         * @param total    文件总大小
         */
        void onProgress(float progress, long total);

        /**
         * 下载完成回调
         *
         * @param file 下载的文件
         */
        void onResponse(File file);

        /**
         * 下载失败
         *
         * @param error 错误信息
         */
        void onError(String error);

    }


}
