/*
 * Drives a two-step return-sheet form. A waybill number is typed or scanned and checked with the
 * server, and success reveals the return-sheet row. The return-sheet number is then typed, scanned
 * or fetched from the server, checked again, and submitted with the waybill number when a submit
 * button started the check. Every server call goes through SendBackSheetImpl, which answers
 * through the SendBackSheetView methods here, and each of those dismisses the loading dialog shown
 * before the call. Focus and scan-click flags decide which field a scanned code fills, while
 * submitType carries the chosen button across the asynchronous check into submission and
 * navigation.
 */
package com.quadavik.zebra.ui.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseScanActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SendBackTicketParam;
import com.selmedor.network.bean.response.AutoSheetInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe : 运单发回
 */
public class SendBackSheetActivity extends BaseScanActivity implements SendBackSheetView, View.OnFocusChangeListener {

    private static final String TAG = SendBackSheetActivity.class.getSimpleName();

    @BindView(R.id.send_back_sheet_title_bar)
    BaseTitleBarView mTitleBarView;
    //运单编号输入框
    @BindView(R.id.sheet_edit)
    EditText mSheetEditView;
    //回单编号标题
    @BindView(R.id.send_back_sheet_number_title)
    TextView mBackSheetTitleView;
    //回单编号扫描按钮
    @BindView(R.id.back_sheet_edit_icon)
    ImageView mBackSheetScanImage;
    //确定回单编号按钮
    @BindView(R.id.back_sheet_edit_input)
    Button mBackSheetBtn;
    //回单编号输入框布局
    @BindView(R.id.back_sheet_edit_container)
    LinearLayout mBackSheetEditContainer;
    //回单编号输入框背景布局
    @BindView(R.id.back_sheet_edit_content)
    RelativeLayout mBackSheetEditContent;
    //运单回单编号输入框
    @BindView(R.id.back_sheet_edit)
    EditText mBackSheetEditView;

    /**
     * Built in initPresenter and detached in onDestroy. initView calls getConfig on it, so
     * initPresenter must have run before initView.
     */
    private SendBackSheetImpl mImpl;
    //是否自动生成运单编号
    private boolean isGenerateSheetNo;
    //是否运单号获取焦点
    private boolean isSheetEditFocus;
    //是否运单回单获取焦点
    private boolean isBackSheetEditFocus;
    //是否点击运单回单扫码按钮
    private boolean isBackSheetScanClick;
    //是否点击运单号扫码按钮
    private boolean isSheetScanClick;
    //0-校验回单是否存在 1-继续提交回单 2-确定提交回单
    private int submitType;

    @Override
    public void beforeInitView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_back_sheet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBarView, getString(R.string.receipt_post), Constants.DEFAULT_TITLE_THEME, false);
        // Both fields share this listener, so onFocusChange always knows which field is active
        // when routing a scanned code.
        mSheetEditView.setOnFocusChangeListener(this);
        mBackSheetEditView.setOnFocusChangeListener(this);
        //获取企业配置 是否生成运单号
        showLoadingDialog();
        mImpl.getConfig();
    }

    @Override
    public void initPresenter() {
        mImpl = new SendBackSheetImpl(this);
    }

    @Override
    public void onScannerCallback(String code) {
        // Empty codes are ignored. A code arriving when no focus or scan-click flag is set is also
        // dropped without any message.
        if (!StringUtils.isEmpty(code)) {
            if (isSheetEditFocus || isSheetScanClick) {
                //校验运单是否存在
                mSheetEditView.setText(code);
                checkSheetNoExist(code);
            } else if (isBackSheetEditFocus || isBackSheetScanClick) {
                //校验回单是否存在
                submitType = 0;
                mBackSheetEditView.setText(code);
                checkBackSheetNoExist();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus clears both focus flags, so a scan that arrives while neither field has
        // focus is routed only by the scan-click flags.
        switch (v.getId()) {
            case R.id.sheet_edit:
                if (hasFocus) {
                    isSheetEditFocus = true;
                    isBackSheetEditFocus = false;
                    MLog.i(TAG, "运单号获取焦点");
                } else {
                    isSheetEditFocus = false;
                    isBackSheetEditFocus = false;
                    MLog.i(TAG, "运单号失去焦点");
                }
                break;
            case R.id.back_sheet_edit:
                if (hasFocus) {
                    isBackSheetEditFocus = true;
                    isSheetEditFocus = false;
                    MLog.i(TAG, "回单编号获取焦点");
                } else {
                    isSheetEditFocus = false;
                    isBackSheetEditFocus = false;
                    MLog.i(TAG, "回单编号失去焦点");
                }
                break;
        }
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @OnClick({R.id.sheet_edit_icon, R.id.sheet_edit_input, R.id.back_sheet_edit_input, R.id.back_sheet_edit_icon,
            R.id.back_sheet_continue_submit, R.id.back_sheet_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sheet_edit_icon:
                //运单号扫码
                isSheetScanClick = true;
                isBackSheetScanClick = false;
                startQRCodeScanner();
                break;
            case R.id.sheet_edit_input:
                //输入运单号
                String sheetNo = mSheetEditView.getText().toString();
                if (!StringUtils.isEmpty(sheetNo)) {
                    //校验运单是否存在
                    checkSheetNoExist(sheetNo);
                } else {
                    Toast.makeText(SendBackSheetActivity.this, "请确认是否输入运单号！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_sheet_edit_input:
                //手动输入回单编号
                submitType = 0;
                checkBackSheetNoExist();
                break;
            case R.id.back_sheet_edit_icon:
                //回单编号扫描
                isBackSheetScanClick = true;
                isSheetScanClick = false;
                startQRCodeScanner();
                break;
            case R.id.back_sheet_continue_submit:
                //继续提交回单
                submitType = 1;
                checkBackSheetNoExist();
                break;
            case R.id.back_sheet_submit:
                //确定提交回单
                submitType = 2;
                checkBackSheetNoExist();
                break;
        }
    }

    //校验运单是否存在
    private void checkSheetNoExist(String sheetNo) {
        showLoadingDialog();
        mImpl.searchSheetNoExists(sheetNo);
    }

    //校验回单是否存在
    private void checkBackSheetNoExist() {
        // Both fields are re-read from the views. Each failed precondition shows a toast and
        // returns before the loading dialog, so no dialog is left open.
        String sheetNo = mSheetEditView.getText().toString();
        String backSheetNo = mBackSheetEditView.getText().toString();
        if (StringUtils.isEmpty(sheetNo)) {
            Toast.makeText(SendBackSheetActivity.this, "请确认是否输入运单号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(backSheetNo)) {
            Toast.makeText(SendBackSheetActivity.this, "请确认是否输入回单编号！", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 正则验证规则：第一位为5，后接13位数字
         */
        if (!isGenerateSheetNo && !verifyBackSheetNo(backSheetNo)) {
            Toast.makeText(SendBackSheetActivity.this, "请确认是否输入正确的回单编号！", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        // The answer arrives in checkExistBackSheetResult, which decides from submitType whether
        // to submit.
        mImpl.searchExistBackTicket(backSheetNo);
    }

    //提交回单
    private void submitBackSheet() {
        showLoadingDialog();
        // The waybill number is sent as the old sheet number and the return-sheet number as the
        // new one, with the fixed send type INNER.
        String sheetNo = mSheetEditView.getText().toString();
        String backSheetNo = mBackSheetEditView.getText().toString();
        SendBackTicketParam param = new SendBackTicketParam();
        param.setOldSheetNo(sheetNo);
        param.setNewSheetNo(backSheetNo);
        param.setSendType("INNER");
        mImpl.sendBackTicket(param);
    }

    //校验回单编号规则
    private boolean verifyBackSheetNo(String sheetNo) {
        String regEx = "^5\\d{13}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(sheetNo);
        return matcher.matches();
    }

    @Override
    public void checkExistBackSheetResult(boolean isSuccess, String message) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Type 0 stops here, so a scan or a manual confirm only validates the number.
            if (submitType == 1 || submitType == 2) {
                //提交回单
                submitBackSheet();
            }
        } else {
            Toast.makeText(SendBackSheetActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkExistSheetResult(boolean isSuccess, String message) {
        dismissLoadingDialog();
        if (isSuccess) {
            mBackSheetTitleView.setVisibility(View.VISIBLE);
            mBackSheetEditContainer.setVisibility(View.VISIBLE);
            // In auto mode every manual input control is disabled and the number is fetched from
            // the server. In manual mode the controls are enabled and focused, and the focus
            // change makes later scans fill the return-sheet field.
            if (isGenerateSheetNo) {
                mBackSheetEditContent.setEnabled(false);
                mBackSheetEditView.setEnabled(false);
                mBackSheetScanImage.setEnabled(false);
                mBackSheetBtn.setEnabled(false);
                //自动生成回单编号
                generateSheetNo();
            } else {
                mBackSheetEditContent.setEnabled(true);
                mBackSheetEditView.setEnabled(true);
                mBackSheetScanImage.setEnabled(true);
                mBackSheetBtn.setEnabled(true);
                //让回单输入框获取焦点
                mBackSheetEditView.requestFocus();
            }
        } else {
            Toast.makeText(SendBackSheetActivity.this, message, Toast.LENGTH_SHORT).show();
            // A failed waybill check hides the row and clears the return-sheet number, so a later
            // submit stops at the empty return-sheet check. INVISIBLE keeps the row's layout
            // space.
            mBackSheetTitleView.setVisibility(View.INVISIBLE);
            mBackSheetEditContainer.setVisibility(View.INVISIBLE);
            mBackSheetEditView.setText("");
        }
    }

    //生成运单编号
    private void generateSheetNo() {
        showLoadingDialog();
        mImpl.generateSheetNo();
    }

    @Override
    public void setSendBackSheetResult(boolean isSuccess, String message) {
        dismissLoadingDialog();
        if (isSuccess) {
            Toast.makeText(SendBackSheetActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
            //0-校验回单是否存在 1-继续提交回单 2-确定提交回单
            if (submitType == 1) {
                //继续提交回单
                startActivityFinish(SendBackSheetActivity.class, getIntent().getExtras());
            } else if (submitType == 2) {
                //确定提交回单
                startActivityFinish(ReceiptPostActivity.class, getIntent().getExtras());
            }
        } else {
            Toast.makeText(SendBackSheetActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserConfigResult(boolean isSuccess) {
        MLog.i(TAG, "是否自动生成运单编号：" + isSuccess);
        dismissLoadingDialog();
        // The flag is read only later: when a waybill check succeeds, and when validating the
        // return-sheet number.
        isGenerateSheetNo = isSuccess;
    }

    @Override
    public void setGenerateSheetNo(AutoSheetInfo sheetInfo, String message) {
        dismissLoadingDialog();
        // A null result or an empty number leaves the field unchanged and shows the message the
        // presenter supplied.
        if (sheetInfo != null && !StringUtils.isEmpty(sheetInfo.getSheetNo())) {
            mBackSheetEditView.setText(sheetInfo.getSheetNo());
        } else {
            Toast.makeText(SendBackSheetActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            // Detaching makes any pending presenter callbacks return early instead of touching
            // this finished activity.
            mImpl.detachView();
        }
    }

}
