/*
 * Shows each home menu entry's icon, looking it up by menu name through MenuManager.
 */
package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.manager.MenuManager;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

/**
 * 首页功能的 Adapter
 */
public class HomeMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeMenuAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String menuName) {
        if (StringUtils.isEmpty(menuName)) {
            return;
        }
        // Empty names return before the lookup; a null result leaves the image view untouched.
        Integer menuIcon = MenuManager.getMenuIcon(menuName);
        if (menuIcon != null) {
            holder.setImageResource(R.id.item_home_menu_icon, menuIcon);
        }
    }
}
