/*
 * Hosts the main screen: it restores or creates the home page fragment, then has UnzipFileManager
 * prepare the H5 bundle behind a loading dialog. When that finishes, whether it succeeds or fails,
 * it runs the app update check and sets the H5 router's base URL. Radio group changes swap pages
 * by hiding the current fragment and showing, or adding, the fragment stored under a tag. The
 * visible fragment's tag is saved to the state bundle so initView can find it again after
 * recreation, and leaving the app by back needs two presses within 3000 ms.
 */
package com.quadavik.zebra.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quadavik.zebra.BuildConfig;
import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BasePermissionActivity;
import com.quadavik.zebra.manager.H5RouterManager;
import com.quadavik.zebra.ui.fragment.HomeFragment;
import com.quadavik.zebra.ui.fragment.MineFragment;
import com.quadavik.zebra.update.UnzipFileManager;
import com.quadavik.zebra.update.UpdateAppManager;
import com.quadavik.zebra.update.utils.UpdateAppHttpUtil;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BasePermissionActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.main_radio_group)
    RadioGroup mRdGroup;

    /**
     * The fragment currently shown in R.id.main_content; switchPage hides it before picking the
     * next one, and onSaveInstanceState saves its tag.
     */
    private Fragment mShowFragment;

    /**
     * Set by the first back press and cleared by the Timer's own thread 3000 ms later; volatile so
     * the UI thread sees that write.
     */
    private volatile boolean isExit;

    @Override
    public void beforeInitView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mRdGroup.setOnCheckedChangeListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // After recreation the fragment manager has already restored its fragments, so the saved
        // tag is used to find the one that was showing rather than adding a second HomeFragment.
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("showFragment");
            MLog.i(TAG, "initView() tag==" + tag);
            if (!StringUtils.isEmpty(tag)) {
                mShowFragment = manager.findFragmentByTag(tag);
            }
        }

        // On first launch, or when no tag was saved or no fragment carries it, HomeFragment is
        // added under HomeFragment.TAG, the same tag switchPage later looks up.
        if (mShowFragment == null) {
            mShowFragment = new HomeFragment();
            transaction.add(R.id.main_content, mShowFragment, HomeFragment.TAG);
            transaction.commit();
        }

        initH5Bundle();
    }

    /**
     * Both callbacks call checkUpdate, so the update check runs whether or not the bundle is
     * ready; on failure the error message is shown and the router's base URL is set to the empty
     * string instead of UnzipFileManager's URL.
     */
    private void initH5Bundle() {
        showLoadingDialog();
        UnzipFileManager.initH5Bundle(this, new UnzipFileManager.Callback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                checkUpdate();
                H5RouterManager.setBaseUrl(UnzipFileManager.getBaseUrl());
            }

            @Override
            public void onFailure(Throwable e) {
                showPrompt(false, e.getMessage());
                checkUpdate();
                H5RouterManager.setBaseUrl("");
            }
        });

    }

    /**
     * Builds an UpdateAppManager bound to this activity, using the build-time update URL and
     * UpdateAppHttpUtil for HTTP, then starts the update.
     */
    private void checkUpdate() {
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl(BuildConfig.UPDATE_URL)
                //Http请求工具类
                .setHttpManager(new UpdateAppHttpUtil())
                //启动
                .build()
                .update();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the two page buttons are mapped to a page tag; any other checked id is ignored.
        switch (i) {
            case R.id.home_radio_btn:
                switchPage(HomeFragment.TAG, HomeFragment.class);
                break;
            case R.id.mine_radio_btn:
                switchPage(MineFragment.TAG, MineFragment.class);
                break;
        }
    }

    /**
     * All steps go into one transaction committed at the end, and a page is created through cls's
     * public no-argument constructor only when no fragment has its tag, so pages are kept alive
     * hidden. Example: with Home shown, tapping mine hides Home, finds nothing under
     * MineFragment.TAG the first time and adds a new MineFragment; tapping home later finds Home
     * and just shows it.
     */
    private void switchPage(String tag, Class<? extends Fragment> cls) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(mShowFragment);
        mShowFragment = manager.findFragmentByTag(tag);
        if (mShowFragment != null) {
            transaction.show(mShowFragment);
        } else {
            try {
                mShowFragment = cls.getConstructor().newInstance();
                transaction.add(R.id.main_content, mShowFragment, tag);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mShowFragment != null) {
            MLog.i(TAG, " mShowFragment.getTag()==" + mShowFragment.getTag());
            // This tag is what initView reads back under the same "showFragment" key.
            outState.putString("showFragment", mShowFragment.getTag());
        }
    }

    /**
     * The first back press shows a toast and returns true to consume the event; a second press
     * within 3000 ms, while isExit is still true, falls through to super for the default back
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 3000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
