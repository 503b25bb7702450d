/*
 * Shows a full-screen, title-less splash for one CountDownTimer period of Constants.SEC. When the
 * timer finishes it opens MainActivity if UserCenter reported a login as the view was set up, or
 * LoginActivity otherwise, through startActivityFinish.
 */
package com.quadavik.zebra.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.selmedor.network.biz.UserCenter;

public class SplashActivity extends BaseActivity {

    private boolean isLogIn;

    /**
     * Total time and tick interval are both Constants.SEC, so onTick has no work and only onFinish
     * routes.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(Constants.SEC, Constants.SEC) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            gotoLoginOrMainActivity();
        }
    };

    @Override
    public void beforeInitView() {
        // requestWindowFeature only takes effect if called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window myWindow = this.getWindow();
        myWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // onFinish is delivered later through the main thread's looper, after initView returns, so
        // isLogIn is already set when gotoLoginOrMainActivity reads it.
        countDownTimer.start();
        isLogIn = UserCenter.getInstance().isLogin();

    }

    private void gotoLoginOrMainActivity() {
        countDownTimer.cancel();
        if (isLogIn) {
            startActivityFinish(MainActivity.class);
        } else {
            startActivityFinish(LoginActivity.class);
        }
    }

    private final static String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from launching a screen after this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
