/*
 * Presenter for the mine page: it fetches the current user's profile through UserCenter and the
 * menu permission tree through MenuBiz, and hands each outcome to a MineView. Every callback first
 * checks that the view is still attached and its activity is alive, and detachView clears the view
 * so responses that arrive later are dropped. A successful menu response is parsed for two child
 * menus under the ROOT node; their permission arrays are saved as JSON strings in the menu_data
 * preferences, and the home one is passed to the view.
 */
package com.quadavik.zebra.ui.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.MenuBiz;
import com.selmedor.network.biz.UserCenter;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

/**
 * 我的
 */

public class MineImpl {
    private static final String TAG = "MineImpl";
    /**
     * Set by the constructor and nulled by detachView; the callbacks touch it only after
     * isViewAvailableForFragment has passed.
     */
    private MineView mView;

    public MineImpl(MineView mView) {
        this.mView = mView;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * 判断当前页面是否还存在
     */
    private boolean isViewAvailableForFragment() {
        // The view must be a BaseFragment, since it is cast to one to reach its activity.
        return mView != null && ((BaseFragment) mView).getActivity() != null &&
                !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 获取个人用户信息
     */
    public void getUserInfo() {
        UserCenter.getInstance().getUserInfo(new UserCenter.Callback() {
            @Override
            public void onSuccess() {
                if (isViewAvailableForFragment()) {
                    // The profile is read back from UserCenter after success rather than taken
                    // from the callback, and the view gets null when none is held.
                    UserInfo bean = UserCenter.getInstance().userInfo();
                    if (bean != null) {
                        mView.userInfoResult(bean);
                    } else {
                        mView.userInfoResult(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment())
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    /**
     * 获取菜单权限
     */
    public void getMenu() {
        MenuBiz.getMenu(new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAvailableForFragment())
                    saveMenuData(result);
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment())
                    mView.menuInfoError(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    /**
     * 存储菜单权限数据
     */
    private void saveMenuData(String menu) {
        // An empty response is reported as an error and nothing is saved.
        if (!StringUtils.isEmpty(menu)) {
            parseMenuData(menu);
        } else {
            mView.menuInfoError("获取菜单权限异常！");
        }
    }

    /**
     * 解析菜单权限数据
     */
    private void parseMenuData(String menu) {
        // Expected shape: a root object whose menuName is ROOT and whose subMenu array holds named
        // child menus, each with its own subMenu permission array.
        JSONObject menuObject = JSONObject.parseObject(menu);
        String homeMenuStr = null;
        String mineMenuStr = null;
        if (menuObject != null) {
            String menuName = menuObject.getString("menuName");
            if (!StringUtils.isEmpty(menuName)) {
                if (menuName.equals("ROOT")) {
                    JSONArray subMenuArray = menuObject.getJSONArray("subMenu");
                    if (subMenuArray != null && !subMenuArray.isEmpty()) {
                        for (int i = 0; i < subMenuArray.size(); i++) {
                            // Each child must be a JSON object for this cast; if two children
                            // share a name, the later one wins.
                            JSONObject subMenu = (JSONObject) subMenuArray.get(i);
                            if (subMenu != null) {
                                String subMenuName = subMenu.getString("menuName");
                                if (!StringUtils.isEmpty(subMenuName)) {
                                    JSONArray permissionArray = subMenu.getJSONArray("subMenu");
                                    // 运营菜单权限
                                    if (subMenuName.equals("1_运营"))
                                        homeMenuStr = permissionArray == null ? null : permissionArray.toString();
                                        // 我的菜单权限
                                    else if (subMenuName.equals("2_我的"))
                                        mineMenuStr = permissionArray == null ? null : permissionArray.toString();
                                }
                            }
                        }
                    }
                }
            }
        }
        // JSON格式菜单权限 存储本地使用 同步运营、我的 两处菜单权限
        SharedPrefUtils.getInstance("menu_data").putString("home_menu", homeMenuStr);
        // Both keys are written on every parse, so a response without a matching child stores null
        // over whatever was saved before.
        SharedPrefUtils.getInstance("menu_data").putString("mine_menu", mineMenuStr);
        // Only the home menu string reaches the view, and it is null when no 1_运营 child was found.
        mView.menuInfoResult(homeMenuStr);
    }

}
