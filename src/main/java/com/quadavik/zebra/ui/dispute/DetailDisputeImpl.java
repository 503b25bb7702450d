/*
 * Relays the dispute screens' requests to DisputeBiz and SheetBiz and hands each asynchronous
 * result to a DetailDisputeView. Each callback first checks that a view is still attached and that
 * its activity is not finishing; otherwise the result is dropped. Most failures reach the view
 * through showErrorMessage, with ex.getInfo() paired with a fixed connection-error text through
 * StringUtils.checkStr. The branch and config lookups are different: they report failure by
 * passing null to their own setter. The submit and approve calls report to the view as a success
 * flag plus a message.
 */
package com.quadavik.zebra.ui.dispute;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.ContainsRangeParam;
import com.selmedor.network.bean.request.DisputeProcessParam;
import com.selmedor.network.bean.request.IdParam;
import com.selmedor.network.bean.request.InitiateDisputeOpinionParam;
import com.selmedor.network.bean.request.InitiateDisputeParam;
import com.selmedor.network.bean.response.ConfigInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.ContainsRangeInfo;
import com.selmedor.network.bean.response.DetailBranchInfo;
import com.selmedor.network.bean.response.DisputeOptionsInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.PayTypeInfo;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.biz.DisputeBiz;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one view, and calls on it may overlap. Nothing here orders the responses, so
 * each result goes to the view in whatever order the network completes.
 */
public class DetailDisputeImpl {
    private static final String TAG = DetailDisputeImpl.class.getSimpleName();

    /**
     * Set by the constructor and cleared by detachView. Callbacks read this field when the
     * response arrives, not when the request was made, so a late response after detach finds null
     * and does nothing.
     */
    private DetailDisputeView mView;

    public DetailDisputeImpl(DetailDisputeView view) {
        this.mView = view;
    }

    /**
     * Requests already sent still complete. Their callbacks fail the availability check and skip
     * the view, so the screen should call this when it goes away.
     */
    public void detachView() {
        mView = null;
    }

    /**
     * The view implementation must be a BaseActivity, because it is cast to one here. The result
     * is true only when the view is set and that activity is not finishing.
     */
    private boolean isViewAvailable() {
        if (mView != null && !((BaseActivity) mView).isFinishing()) {
            return true;
        }
        return false;
    }

    // 查询寄件人列表，判断第一个寄件人是否有月结单号
    public void getMonthlyPayNum(String senderName, String phone, int index, int size) {
        // index and size are passed unchanged to DisputeBiz.getSenderList as the page to fetch.
        DisputeBiz.getSenderList(senderName, phone, index, size, new Callback<MultiPage<ConsigneeInfo>>() {
            @Override
            public void onSuccess(MultiPage<ConsigneeInfo> data) {
                if (isViewAvailable()) {
                    // Only the first entry of the returned page is examined. For example, senders
                    // [A without a number, B with one] give false. A null page, a null or empty
                    // list, or a null first entry also leave result false.
                    boolean result = false;
                    if (data != null) {
                        List<ConsigneeInfo> consigneeInfoList = data.getList();
                        if (consigneeInfoList != null && !consigneeInfoList.isEmpty()) {
                            ConsigneeInfo consigneeInfo = consigneeInfoList.get(0);
                            if (consigneeInfo != null && consigneeInfo.getMonthlyPayNum() != null) {
                                result = true;
                            }
                        }
                    }
                    mView.setMonthlyPayNumResult(result);
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    // On failure the view gets only an error message, and setMonthlyPayNumResult
                    // is not called at all.
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void containsRange(ContainsRangeParam param) {
        // param is dereferenced for logging before the request is sent, so a null param throws a
        // NullPointerException here.
        MLog.i(TAG, "containsRange() " + param.getAddress());
        DisputeBiz.containsRange(param, new Callback<ContainsRangeInfo>() {
            @Override
            public void onSuccess(ContainsRangeInfo data) {
                if (isViewAvailable()) {
                    // The response is passed on as it is, including null, with no emptiness check.
                    mView.setContainsRangeData(data);
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getDetailBySheetNo(String sheetNo) {
        MLog.i(TAG, "getDetailBySheetNo() sheetNo==" + sheetNo);
        SheetBiz.getDetailBySheetNo(sheetNo, new Callback<List<SheetDetail>>() {
            @Override
            public void onSuccess(List<SheetDetail> data) {
                if (isViewAvailable()) {
                    // An empty list, a null list and a null first element all give the same
                    // "failed to get waybill info" message. Any entries after the first are
                    // ignored.
                    if (data != null && !data.isEmpty()) {
                        SheetDetail sheetDetail = data.get(0);
                        if (sheetDetail != null) {
                            mView.setDetailWayBillInfo(sheetDetail);
                        } else {
                            mView.showErrorMessage("获取运单信息失败！");
                        }
                    } else {
                        mView.showErrorMessage("获取运单信息失败！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getOptionsBySheetNo(String sheetNo) {
        MLog.i(TAG, "getOptionsBySheetNo() sheetNo==" + sheetNo);
        DisputeBiz.getOptionsBySheetNo(sheetNo, new Callback<List<DisputeOptionsInfo>>() {
            @Override
            public void onSuccess(List<DisputeOptionsInfo> data) {
                if (isViewAvailable()) {
                    if (data != null && !data.isEmpty()) {
                        // 只显示下列纠纷类型，其余类型从列表中移除
                        for (int i = data.size() - 1; i >= 0; i--) {
                            // The loop runs from the last index down, so removing the current item
                            // only shifts elements already visited. For example, with three items,
                            // removing index 2 leaves indexes 1 and 0 still pointing at unvisited
                            // items.
                            DisputeOptionsInfo item = data.get(i);
                            if (item != null) {
                                String tempString = item.getValue();
                                // Because isShow starts true, entries with a null or empty value
                                // are kept. Null items are skipped and also stay in the list. Only
                                // a non-empty value outside the eight listed codes removes an
                                // entry: [WEIGHT_VOLUME, OTHER, ""] becomes [WEIGHT_VOLUME, ""].
                                boolean isShow = true;//false不显示,true显示
                                if (!StringUtils.isEmpty(tempString)) {
                                    if (tempString.equals("WEIGHT_VOLUME")) {
                                        //尺寸和重量
                                        isShow = true;
                                    } else if (tempString.equals("COD")) {
                                        //COD
                                        isShow = true;
                                    } else if (tempString.equals("SERVICE_FEE")) {
                                        //服务费
                                        isShow = true;
                                    } else if (tempString.equals("PICK_PU_TYPE")) {
                                        isShow = true;
                                    } else if (tempString.equals("TRANSPORT_LINE")) {
                                        //运输线路
                                        isShow = true;
                                    } else if (tempString.equals("TRANSPORT_FEE")) {
                                        //运费
                                        isShow = true;
                                    } else if (tempString.equals("TO_BRANCH")) {
                                        //更改目的网点
                                        isShow = true;
                                    } else if (tempString.equals("SEND_AND_RECEIVE_USERINFO")) {
                                        //修改收寄件人信息
                                        isShow = true;
                                    } else {
                                        isShow = false;
                                    }
                                }
                                if (!isShow) {
                                    // The response list itself is changed in place, and that same
                                    // list is then handed to the view.
                                    data.remove(item);
                                }
                            }
                        }

                        // If every entry was filtered out, the view gets an empty list rather than
                        // null. Receivers must therefore treat both as "no types".
                        mView.setDisputeTypeInfo(data);
                    } else {
                        // A null or empty response is turned into null, so the filter above never
                        // runs on an empty list.
                        mView.setDisputeTypeInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getDisputeProcessListByDisputeId(DisputeProcessParam param) {
        MLog.i(TAG, "getDisputeProcessListByDisputeId() " + param.getDisputeId());
        DisputeBiz.getDisputeProcessListByDisputeId(param, new Callback<List<DisputeProcessInfo>>() {
            @Override
            public void onSuccess(List<DisputeProcessInfo> data) {
                if (isViewAvailable()) {
                    // An empty process list is turned into null, so the view sees only null or a
                    // non-empty list.
                    if (data != null && !data.isEmpty()) {
                        mView.setDisputeProcessData(data);
                    } else {
                        mView.setDisputeProcessData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getById(IdParam param) {
        MLog.i(TAG, "getById() id==" + param.getId());
        DisputeBiz.getById(param, new Callback<DisputeProcessInfo>() {
            @Override
            public void onSuccess(DisputeProcessInfo data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        // The single record is wrapped in a one-element list so it fits the view's
                        // list-based setter. A null record becomes null, not an empty list.
                        List<DisputeProcessInfo> detailDisputeInfoList = new ArrayList<>();
                        detailDisputeInfoList.add(data);
                        mView.setDisputeDetailData(detailDisputeInfoList);
                    } else {
                        mView.setDisputeDetailData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getLeaveBranchById(IdParam param) {
        // getLeaveBranchById and getArriveBranchById make the same SheetBiz.getBranchById call and
        // differ only in which view setter receives the branch. On failure the setter gets null
        // and no error message is shown.
        SheetBiz.getBranchById(param, new Callback<DetailBranchInfo>() {
            @Override
            public void onSuccess(DetailBranchInfo data) {
                if (isViewAvailable()) {
                    mView.setBackInLeaveResult(data);
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setBackInLeaveResult(null);
                }
            }
        });
    }

    public void getArriveBranchById(IdParam param) {
        SheetBiz.getBranchById(param, new Callback<DetailBranchInfo>() {
            @Override
            public void onSuccess(DetailBranchInfo data) {
                if (isViewAvailable()) {
                    mView.setBackInArriveResult(data);
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setBackInArriveResult(null);
                }
            }
        });
    }

    public void getConfig() {
        SheetBiz.getConfig(new Callback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo data) {
                if (isViewAvailable()) {
                    // payType carries a JSON array as text, which fastjson parses into PayTypeInfo
                    // objects. A null config or an empty payType gives null, the same value a
                    // failed request gives.
                    if (data != null && !StringUtils.isEmpty(data.getPayType())) {
                        List<PayTypeInfo> payTypeInfoList = JSON.parseArray(data.getPayType(), PayTypeInfo.class);
                        mView.setUserPayTypeResult(payTypeInfoList);
                    } else {
                        mView.setUserPayTypeResult(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setUserPayTypeResult(null);
                }
            }
        });
    }

    public void saveAndUpdate(InitiateDisputeParam param) {
        MLog.i(TAG, "saveAndUpdate()");
        // The response string is ignored. Any success shows the fixed "operation succeeded" text,
        // and failures pass success as false with the checkStr message.
        DisputeBiz.saveAndUpdate(param, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAvailable()) {
                    mView.setInitiateDisputeResult(true, "操作成功！");
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setInitiateDisputeResult(false, StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void disputeProcessAgree(InitiateDisputeOpinionParam param) {
        MLog.i(TAG, "disputeProcessAgree()");
        // Agree and disagree report through the same setHandlerDisputeResult with the same
        // messages, so the view cannot tell from the result which one ran.
        DisputeBiz.disputeProcessAgree(param, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAvailable()) {
                    mView.setHandlerDisputeResult(true, "操作成功！");
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setHandlerDisputeResult(false, StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void disputeProcessDisagree(InitiateDisputeOpinionParam param) {
        MLog.i(TAG, "disputeProcessDisagree()");
        DisputeBiz.disputeProcessDisagree(param, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAvailable()) {
                    mView.setHandlerDisputeResult(true, "操作成功！");
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.setHandlerDisputeResult(false, StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
}
