/*
 * Login screen offering password login and SMS verification-code login on the same two fields. The
 * text of mSwitchMethod holds the mode: showing the switch_verify string means password mode, and
 * showing switch_password means code mode. onClick compares against those strings to decide how to
 * read the input and which LoginImpl call to make. Results come back through loginResult and
 * validateCodeResult, which close the loading dialog opened before each request. If UserCenter
 * already reports a login, beforeInitView goes straight to MainActivity.
 */
package com.quadavik.zebra.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.SystemUtils;
import com.quadavik.zebra.utils.TimeCountUtil;
import com.selmedor.network.biz.UserCenter;

public class LoginActivity extends BaseActivity implements TextWatcher, LoginView {
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.login_phone)
    EditText mEditPhoneView;

    @BindView(R.id.login_password)
    EditText mEditPasswordView;

    @BindView(R.id.version_number)
    TextView mVersionNumber;

    @BindView(R.id.switch_login_method)
    TextView mSwitchMethod;

    @BindView(R.id.acquire_verify_code)
    TextView mAcquireVerifyCode;

    @BindView(R.id.login_phone_line)
    View mPhoneNumberLine;

    @BindView(R.id.login_password_line)
    View mPhonePasswordLine;

    private TimeCountUtil mTimeCountUtil;
    private LoginImpl mImpl;

    @Override
    public void beforeInitView() {
        // A session already known to UserCenter skips the form entirely.
        if (UserCenter.getInstance().isLogin()) {
            startActivityFinish(MainActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mImpl = new LoginImpl(this);
    }

    private String versionName;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created once and reused across code requests; it is given mAcquireVerifyCode together
        // with Constants.MIN and Constants.SEC.
        if (null == mTimeCountUtil) {
            mTimeCountUtil = new TimeCountUtil(this, mAcquireVerifyCode, Constants.MIN, Constants.SEC);
        }
        mEditPhoneView.addTextChangedListener(this);
        mEditPasswordView.addTextChangedListener(this);
        // versionName is kept for the version label and is sent with every login request.
        versionName = SystemUtils.getVersionName(this, null);
        if (!StringUtils.isEmpty("product")) {
            switch ("product") {
                case "product":
                    setVersionInfo("");
                    break;
                default:
                    break;
            }
        } else {
            setVersionInfo("");
        }

    }

    /**
     * Writes the version_name resource text, versionName and s back to back, with no separator
     * between them.
     */
    private void setVersionInfo(String s) {
        mVersionNumber.setText(String.format("%s%s%s",getString(R.string.version_name),versionName,s));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Underline colours follow content, not focus. A phone with an empty password highlights the
     * phone line; any non-empty password highlights the password line whatever the phone holds;
     * otherwise neither line is highlighted. For example, phone "138" with an empty password
     * lights the phone line, and typing "1" as the password moves the highlight to the password
     * line.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!StringUtils.isEmpty(mEditPhoneView.getText().toString()) && StringUtils.isEmpty(mEditPasswordView.getText().toString())) {
            mPhoneNumberLine.setBackgroundResource(R.color.base_focus_text);
            mPhonePasswordLine.setBackgroundResource(R.color.login_line);
        } else if (!StringUtils.isEmpty(mEditPasswordView.getText().toString())) {
            mPhoneNumberLine.setBackgroundResource(R.color.login_line);
            mPhonePasswordLine.setBackgroundResource(R.color.base_focus_text);
        } else {
            mPhoneNumberLine.setBackgroundResource(R.color.login_line);
            mPhonePasswordLine.setBackgroundResource(R.color.login_line);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.switch_content, R.id.log_in_btn, R.id.acquire_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_in_btn:
                // The phone always passes through StringUtils.trimSpace. The second field does so
                // only in code mode, so a password is sent exactly as typed.
                String phone = StringUtils.trimSpace(mEditPhoneView.getText().toString());
                String password = "";
                if (mSwitchMethod.getText().equals(getString(R.string.switch_verify))) {
                    password = mEditPasswordView.getText().toString();
                } else if (mSwitchMethod.getText().equals(getString(R.string.switch_password))) {
                    password = StringUtils.trimSpace(mEditPasswordView.getText().toString());
                }
                // If the label matched neither mode string, password stays empty and this toast is
                // shown.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_login_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mSwitchMethod.getText().equals(getString(R.string.switch_verify))) {
                    MLog.i(TAG, "密码登录：");
                    showLoadingDialog();
                    mImpl.loginByPw(phone, password, versionName);
                } else if (mSwitchMethod.getText().equals(getString(R.string.switch_password))) {
                    MLog.i(TAG, "验证码登录：");
                    showLoadingDialog();
                    mImpl.loginBySms(phone, password, versionName);
                }
                break;
            case R.id.switch_content:
                // Entering code mode reveals the get-code button and relabels the second field's
                // hint; any text already typed is left in place.
                if (mSwitchMethod.getText().equals(getString(R.string.switch_verify))) {
                    mAcquireVerifyCode.setVisibility(View.VISIBLE);
                    mSwitchMethod.setText(getString(R.string.switch_password));
                    mEditPasswordView.setHint(getString(R.string.verify_code));
                } else if (mSwitchMethod.getText().equals(getString(R.string.switch_password))) {
                    // Leaving code mode cancels any running countdown and runs its finish handling
                    // at once, before hiding the button.
                    if (mTimeCountUtil != null) {
                        mTimeCountUtil.cancel();
                        mTimeCountUtil.onFinish();
                    }
                    mAcquireVerifyCode.setVisibility(View.GONE);
                    mSwitchMethod.setText(getString(R.string.switch_verify));
                    mEditPasswordView.setHint(getString(R.string.login_password));
                }
                break;
            case R.id.acquire_verify_code:
                // Unlike the login path, this phone number is not passed through trimSpace.
                String phoneStr = mEditPhoneView.getText().toString();
                if (StringUtils.isEmpty(phoneStr)) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_verify_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A request goes out only while the button shows the acquire_verify_code text, so
                // taps are ignored while it shows anything else. Type 1 asks for a login code.
                if (mAcquireVerifyCode.getText().toString().equals(getString(R.string.acquire_verify_code))) {
                    showLoadingDialog();
                    mImpl.getVerifyCode(phoneStr, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loginResult(boolean isSuccess, String reason) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Success is checked again against UserCenter; if no session is recorded, the screen
            // stays as it is with the dialog closed.
            if (UserCenter.getInstance().isLogin()) {
                startActivityFinish(MainActivity.class);
            }
        } else {
            Toast.makeText(LoginActivity.this, reason, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void validateCodeResult(boolean isSuccess, String reason) {
        dismissLoadingDialog();
        if (isSuccess) {
            // The countdown starts only after a successful code request.
            if (mTimeCountUtil != null) {
                mTimeCountUtil.start();
            }
        } else {
            Toast.makeText(LoginActivity.this, reason, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter makes late network callbacks drop their results instead of
        // touching this destroyed activity; the countdown is cancelled as well.
        super.onDestroy();
        if (mImpl != null)
            mImpl.detachView();
        if (mTimeCountUtil != null)
            mTimeCountUtil.cancel();
    }
}
