/*
 * Links the send-back screen to the network biz classes. Each public method starts one
 * asynchronous request and reports its result through exactly one SendBackSheetView callback.
 * Failures become a false or null result together with a message built from the exception info and
 * a fixed fallback text. Every callback first checks isViewAvailable, so results that arrive after
 * detachView, or while the activity is finishing, are dropped.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SendBackTicketParam;
import com.selmedor.network.bean.response.AutoSheetInfo;
import com.selmedor.network.bean.response.CheckBackTicketInfo;
import com.selmedor.network.bean.response.ConfigInfo;
import com.selmedor.network.biz.BackTicketBiz;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

public class SendBackSheetImpl {

    private static final String TAG = SendBackSheetImpl.class.getSimpleName();

    /**
     * Held from construction until detachView. Callbacks must not use it without going through
     * isViewAvailable.
     */
    private SendBackSheetView mView;

    public SendBackSheetImpl(SendBackSheetView view) {
        this.mView = view;
    }

    public void detachView() { mView = null; }

    /**
     * The cast requires the view to be a BaseActivity; a view of any other type would make every
     * callback throw here.
     */
    private boolean isViewAvailable() { return mView != null && !((BaseActivity) mView).isFinishing(); }

    //获取企业配置 是否生成运单号
    public void getConfig() {
        MLog.i(TAG, "getConfig()");
        SheetBiz.getConfig(new Callback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo bean) {
                if (!isViewAvailable()) return;
                // A null config is treated like a failure: auto-generation is reported as off.
                if (bean != null) {
                    if (bean.isWaybillCodeAuto()) {
                        mView.setUserConfigResult(true);
                    } else {
                        mView.setUserConfigResult(false);
                    }
                } else {
                    mView.setUserConfigResult(false);
                }
            }
            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.setUserConfigResult(false);
            }
        });
    }

    //生成运单编号
    public void generateSheetNo() {
        MLog.i(TAG, "generateSheetNo()");
        SheetBiz.generateSheetNo(new Callback<AutoSheetInfo>() {
            @Override
            public void onSuccess(AutoSheetInfo bean) {
                if (!isViewAvailable()) return;
                // The bean is passed even when null. The activity shows the fallback message when
                // the bean or its number is empty.
                mView.setGenerateSheetNo(bean, "连接服务器异常，请重试！");
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.setGenerateSheetNo(null, StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    //校验运单是否存在
    public void searchSheetNoExists(String backSheetNo) {
        MLog.i(TAG, "searchSheetNoExists() sheetNo==" + backSheetNo);
        BackTicketBiz.searchExistBackTicket(backSheetNo, new Callback<CheckBackTicketInfo>() {
            @Override
            public void onSuccess(CheckBackTicketInfo bean) {
                if (!isViewAvailable()) return;
                if (bean != null) {
                    mView.checkExistSheetResult(true, null);
                } else {
                    mView.checkExistSheetResult(false, "连接服务器异常，请重试！");
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.checkExistSheetResult(false, StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    //校验回单是否存在
    public void searchExistBackTicket(String sheetNo) {
        MLog.i(TAG, "searchExistBackTicket() sheetNo==" + sheetNo);
        BackTicketBiz.searchSheetNoExists(sheetNo, new Callback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!isViewAvailable()) return;
                mView.checkExistBackSheetResult(true, null);
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.checkExistBackSheetResult(false, StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    //提交回单
    public void sendBackTicket(SendBackTicketParam param) {
        // The response string is ignored: success alone tells the view the submission went
        // through.
        BackTicketBiz.sendBackTicket(param, new Callback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!isViewAvailable()) return;
                mView.setSendBackSheetResult(true, null);
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.setSendBackSheetResult(false, StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }
}
