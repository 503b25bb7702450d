/*
 * Callbacks through which SwitchWebsiteImpl returns branch lists, empty results and token-refresh
 * outcomes; content carries the failure message.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.WebsiteInfo;

import java.util.List;

public interface SwitchWebsiteView extends BaseView {

    void setWebsiteData(List<WebsiteInfo> infoList);

    void setEmptyWebsiteData();

    void setRefreshTokenResult(boolean success, String content);

}
