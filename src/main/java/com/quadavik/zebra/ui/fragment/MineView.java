/*
 * Callbacks through which the mine presenter delivers user info, menu permissions and menu errors.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.UserInfo;

public interface MineView extends BaseView {

    void userInfoResult(UserInfo info);

    void menuInfoResult(String healthStatus);

    void menuInfoError(String info);

}
