/*
 * Builds hash-route URLs for the H5 pages and opens them in WebViewH5Activity, passing the URL as
 * the "url" extra. Each route template in router may hold a {#placeholder} for a sheet id.
 * formatUrl puts BASE_URL and "#/" in front of it. setBaseUrl must be called first, because
 * BASE_URL starts as null and concatenation would then begin the URL with "null".
 */
package com.quadavik.zebra.manager;

import android.app.Activity;
import android.content.Intent;

import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * H5页面跳转
 */
public class H5RouterManager {

    // 基础URL地址
    private static String BASE_URL;

    /**
     * 打印列表
     */
    private static final String printsheet = "printsheet";
    /**
     * 离线列表
     */
    private static final String offline_sheet = "offline_sheet";
    /**
     * 建单/改单
     */
    private static final String create_sheet = "create_sheet";

    // 路由地址
    private static final Map<String, String> router = new HashMap<String, String>() {{
        // With base B, gotoPrintListPage with sheetId 42 gives B +
        // "#/printing?sheetId=42&from=native".
        put(printsheet, "printing?sheetId={#placeholder}&from=native");
        put(offline_sheet, "offline-list?from=native");
        put(create_sheet, "open-order?id={#placeholder}&from=native");
    }};

    /**
     * 设置基础URL地址
     * @param baseUrl 地址
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    /**
     * 格式化地址
     * @param url 路由地址
     * @param placeholderValue 替换占位符的值，为null时替换为空
     * @return 完整地址
     */
    private static String formatUrl(String url, String placeholderValue) {
        // A null value empties the placeholder, so creating a sheet yields
        // "open-order?id=&from=native" after the base. Values are inserted as given, without URL
        // encoding.
        if (placeholderValue == null) placeholderValue = "";
        url = BASE_URL + "#/" + url.replace("{#placeholder}", placeholderValue);
        return url;
    }

    /**
     * 新建订单
     * @param activity 当前activity
     */
    public static void gotoCreateSheetPage(Activity activity) {
        String url = H5RouterManager.router.get(create_sheet);
        url = formatUrl(url, null);
        gotoPage(activity, url);
    }

    /**
     * 打印
     * @param activity 当前activity
     * @param sheetId 运单id
     */
    public static void gotoPrintListPage(Activity activity, String sheetId) {
        String url = H5RouterManager.router.get(printsheet);
        url = formatUrl(url, sheetId);
        gotoPage(activity, url);
    }

    /**
     * 修改订单
     * @param activity 当前activity
     * @param sheetId 运单id
     */
    public static void gotoModifySheetPage(Activity activity, String sheetId) {
        // Uses the same route as creating a sheet; only the filled-in id differs.
        String url = H5RouterManager.router.get(create_sheet);
        url = formatUrl(url, sheetId);
        gotoPage(activity, url);
    }

    /**
     * 去离线数据列表
     * @param activity 当前activity
     */
    public static void gotoOfflineSheetListPage(Activity activity) {
        String url = H5RouterManager.router.get(offline_sheet);
        url = formatUrl(url, null);
        gotoPage(activity, url);
    }

    private static void gotoPage(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewH5Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

}
