/*
 * Settings screen that shows the app version and cache size, with buttons to clear the cache and
 * to log out. The version line joins a label, the installed version name and a one-letter suffix
 * chosen by build flavor. Clearing refreshes the cache label from CacheUtil. Logging out finishes
 * every activity, erases the stored token and opens the login screen.
 */
package com.quadavik.zebra.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.BuildConfig;
import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.utils.AppManager;
import com.quadavik.zebra.utils.CacheUtil;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.SystemUtils;
import com.selmedor.network.biz.UserCenter;

public class SettingActivity extends BaseActivity {
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.setting_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.cache_size)
    TextView mCacheSizeView;
    @BindView(R.id.version_info)
    TextView mVersionInfoView;

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.mine_setting), Constants.DEFAULT_TITLE_THEME, false);
        String flavor = BuildConfig.FLAVOR;
        if (!StringUtils.isEmpty(flavor)) {
            // Flavor suffixes are none for product and P, D or T for the other three. A flavor
            // outside these four sets no version text.
            switch (flavor) {
                case "product":
                    setVersionInfo("");
                    break;
                case "preProduction":
                    setVersionInfo("P");
                    break;
                case "daily":
                    setVersionInfo("D");
                    break;
                case "test":
                    setVersionInfo("T");
                    break;
            }
        } else {
            setVersionInfo("");
        }


        setCacheText();
    }

    /**
     * 设置版本信息
     */
    private void setVersionInfo(String s) {
        // The label, version name and suffix are joined with no separator, so a daily build's line
        // ends directly in D.
        mVersionInfoView.setText(String.format("%s%s%s", getString(R.string.version_name), SystemUtils.getVersionName(this, null), s));
    }

    /**
     * 设置缓存信息
     */
    private void setCacheText() {
        // If reading the size throws, the label keeps its previous text.
        try {
            mCacheSizeView.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.clear_cache, R.id.exit_account})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_cache) {
            // The check goes by the shown text, so clearing is skipped only when the label reads
            // exactly 0KB.
            if (!mCacheSizeView.getText().toString().equals("0KB")) {
                CacheUtil.clearAllCache(this);
                setCacheText();
            } else {
                Toast.makeText(SettingActivity.this, "当前无缓存可清理！", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.exit_account) {
            // Other activities are finished first, then the token is erased, and then the login
            // screen opens while this activity finishes.
            AppManager.getAppManager().finishAllActivity();
            UserCenter.getInstance().eraseTokenInfo();
            startActivityFinish(LoginActivity.class);

        }
    }
}
