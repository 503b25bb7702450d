/*
 * Maps home menu keys to mipmap icon resource ids. getMenuIcon returns null for any key not in the
 * map, so callers that unbox to int must check for null first.
 */
package com.quadavik.zebra.manager;

import com.quadavik.zebra.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页菜单图标
 */
public class MenuManager {

    // 主页功能一览
    private static final Map<String, Integer> homeMenuMap = new HashMap<String, Integer>() {{
        put("newSheet", R.mipmap.new_sheet);
        put("loadShift", R.mipmap.load_shift);
        put("sheetList", R.mipmap.sheet_list);
        put("arriveShift", R.mipmap.arrive_shift);
        put("qcMgm", R.mipmap.qc_mgm);
        put("departure", R.mipmap.departure);
        put("backTicket", R.mipmap.back_ticket);
        put("pickup", R.mipmap.pickup);
    }};

    public static Integer getMenuIcon(String menuKey) {
        return homeMenuMap.get(menuKey);
    }

}
