/*
 * Lists waybill modification audit sheets for one audit state in pages, with pull-to-refresh and
 * load-more, and lets the user read a sheet's change details or approve or refuse it. Requests
 * start in loadData (page 1) or onLoadMoreRequested (next page) and go through ModifyWaybillImpl,
 * whose callbacks setAuditSheetList, setAuditSheetEmptyList and showErrorMessage use
 * mNextRequestPage to tell a refresh from an appended page. An audit goes from the confirm dialog
 * to ModifyWaybillImpl.auditSheet, and a successful result reloads page 1. The detail dialog turns
 * a sheet's JSON change description into readable text through parseAuditInfo and its helpers.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.ModifyWaybillAdapter;
import com.quadavik.zebra.bean.AuditDescriptInfo;
import com.quadavik.zebra.bean.SheetPackageInfo;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.dialog.AuditSheetDialog;
import com.quadavik.zebra.view.dialog.CommonSingleBtnDialog;
import com.selmedor.network.bean.request.WaybillCheckParam;
import com.selmedor.network.bean.response.AuditSheetDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 修改运单
 */

public class ModifyWaybillFragment extends CommonFragment implements ModifyWaybillView, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "ModifyWaybillFragment";
    // 当前页
    private int mNextRequestPage;
    // 页面状态
    private int pageState;
    // 状态 弹窗 确认审核/审核退回
    private int auditState = Constants.AUDIT_SHEET_PASS;
    // 刷新标记
    private boolean isRefresh;
    /**
     * Created in onLazyLoad rather than in initPresenter, so loadData and the list callbacks rely
     * on onLazyLoad having run first.
     */
    private ModifyWaybillAdapter mAdapter;
    /**
     * Created in initPresenter and detached in onDestroy, after which its pending callbacks no
     * longer reach this fragment.
     */
    private ModifyWaybillImpl mImpl;

    public ModifyWaybillFragment() {
    }

    /**
     * Packs the arguments that beforeInitView reads back under page_state and button_data.
     */
    public static ModifyWaybillFragment getInstance(int pageType, int pageState, ArrayList<String> buttonData) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_state", pageState);
        bundle.putStringArrayList("button_data", buttonData);
        ModifyWaybillFragment instance = new ModifyWaybillFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            // The passed state is shifted up by one before use, so an argument of 0 makes this
            // page use state 1; that value filters the search, goes to the adapter and gates the
            // audit button.
            pageState = getArguments().getInt("page_state") + 1;
            ArrayList<String> list = getArguments().getStringArrayList("button_data");
            // A missing button_data entry becomes an empty list rather than null.
            mButtonList = list == null ? new ArrayList<>() : list;
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new ModifyWaybillImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // The adapter starts with no rows; they arrive through setAuditSheetList once the first
        // request returns.
        mAdapter = new ModifyWaybillAdapter(R.layout.item_modify_order_layout, pageState, null, mButtonList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // The refresh indicator is shown before the first request, and the page-1 result callbacks
        // hide it with closeRefresh.
        showRefresh();
        loadData();
    }

    @Override
    protected void refreshListener() {
        // Pull-to-refresh restarts from page 1 through loadData, under the same deferral rule.
        loadData();
    }

    /**
     * 加载修改列表数据
     */
    private void loadData() {
        // A reload asked for while a load-more response is still due starts once that response
        // has arrived, so the late page is not taken for page 1.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load more is switched off while page 1 is in flight so no append request runs alongside
        // it; only a non-empty page 1 turns it back on in setAuditSheetList.
        mAdapter.setEnableLoadMore(false);
        mImpl.searchAuditSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    /**
     * mNextRequestPage still holds the page that was requested when this arrives, so a value of 1
     * means the rows replace the list and anything higher means they are appended.
     */
    @Override
    public void setAuditSheetList(List<AuditSheetDetail> sheetList, int totalPages) {
        // When startPendingRefresh returns true, this page is discarded and nothing else changes.
        if (startPendingRefresh()) return;
        isRefresh = mNextRequestPage == 1;
        int size = sheetList.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(sheetList);
        } else {
            if (size > 0)
                mAdapter.addData(sheetList);
        }
        // 小于请求大小 禁止上拉加载 或 达到最大页数
        if (size < Constants.DEFAULT_PAGE_SIZE || mNextRequestPage >= totalPages) {
            // With totalPages 3 and full pages: page 1 replaces the rows and calls
            // loadMoreComplete, page 2 appends, page 3 meets mNextRequestPage >= totalPages and
            // calls loadMoreEnd(false), and the counter ends at 4; a short page ends load more at
            // once.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Advanced only after a page was applied, so an empty or failed request leaves the same
        // page number for the next request.
        mNextRequestPage += 1;
        if (isRefresh) {
            closeRefresh();
            // Undoes the disable from loadData, but only after a non-empty page 1.
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void setAuditSheetEmptyList() {
        // Same discard rule as in setAuditSheetList.
        if (startPendingRefresh()) return;
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        // This is called for any empty or missing page. A load-more page ends load more; page 1
        // replaces the whole list with the empty view.
        closeRefresh();
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void setCheckModifyResult(boolean statue, String info) {
        showPrompt(statue, info);
        if (statue) loadData();
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) return;
        // The refresh indicator is closed for any failure, whether page 1 or an appended page.
        closeRefresh();
        MLog.e(TAG, msg);
        if (mNextRequestPage > 1) {
            // A failed append keeps mNextRequestPage, so retrying load more asks for the same page
            // again.
            mAdapter.loadMoreFail();
            return;
        }
        // A failed page 1 clears the rows, and the page number is left unchanged.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon));
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request; the page number was already advanced by the previous
        // setAuditSheetList call.
        mLoadingMore = true;
        mImpl.searchAuditSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are AuditSheetDetail objects; a position with no item ends the click.
        AuditSheetDetail detail = (AuditSheetDetail) adapter.getItem(position);
        if (detail == null) return;
        switch (view.getId()) {
            case R.id.modify_order_positive_btn:
                // The audit button opens the dialog only on the page whose state equals
                // Constants.AUDIT_SHEET_READY; on other pages the click does nothing.
                if (pageState == Constants.AUDIT_SHEET_READY) showDialog(detail.getId());
                break;
            case R.id.view_modify_order_detail:
                String content = detail.getAuditDescription();
                // An empty description or an empty JSON object means there is nothing to show, so
                // a toast is shown instead of the dialog.
                if (StringUtils.isEmpty(content) || content.equals("{}")) {
                    Toast.makeText(getActivity(), "当前运单无详细修改内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showAuditDetailDialog(content);
                break;
        }
    }

    /**
     * 显示修改详情对话框
     */
    private void showAuditDetailDialog(String content) {
        final CommonSingleBtnDialog dialog = new CommonSingleBtnDialog(getActivity());
        dialog.setTitle("修改内容");
        // The message is built once from the description when the dialog opens.
        dialog.setMsg(parseAuditInfo(content));
        dialog.setSingleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Not cancelable, so only the single button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示确认审核对话框
     */
    private void showDialog(String detailId) {
        // Each dialog starts on pass (2), the radio its layout checks; the radio listener changes it.
        auditState = Constants.AUDIT_SHEET_PASS;
        final AuditSheetDialog dialog = new AuditSheetDialog(getActivity());
        dialog.setTitle("确认审核");
        // auditState is a field, so the positive listener below reads whichever radio was checked
        // last.
        dialog.setRadioBtnCheckListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.audit_sheet_pass_rb:
                        // 通过
                        auditState = Constants.AUDIT_SHEET_PASS;
                        break;
                    case R.id.audit_sheet_refuse_rb:
                        // 不通过
                        auditState = Constants.AUDIT_SHEET_REFUSE;
                        break;
                }
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal needs a remark; a pass may go with an empty one, and the remark is sent
                // either way.
                if (auditState == Constants.AUDIT_SHEET_REFUSE && StringUtils.isEmpty(dialog.getRemarkText())) {
                    Toast.makeText(getActivity(), "请检查是否输入备注信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes and a loading dialog shows before the request; the outcome
                // arrives in setCheckModifyResult, where success reloads page 1 and failure only
                // shows the prompt.
                dialog.cancel();
                WaybillCheckParam param = new WaybillCheckParam();
                param.setId(detailId);
                param.setAuditState(auditState);
                param.setAuditRemarks(dialog.getRemarkText());
                showLoadingDialog();
                mImpl.auditSheet(param);
            }
        });
        // Not cancelable, so it closes only through its negative button or an accepted positive
        // click.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 处理修改详情 字段信息 AuditDescriptInfo
     */
    private String parseAuditInfo(String info) {
        StringBuilder detailBuilder = new StringBuilder();
        // The description is a JSON object keyed by field name, each value an AuditDescriptInfo
        // carrying a label and old and new values.
        Map<String, AuditDescriptInfo> infoMap = JSON.parseObject(info, new TypeReference<Map<String, AuditDescriptInfo>>() {
        });
        // A null or empty map yields an empty string, and the dialog then shows no text.
        if (infoMap != null && !infoMap.isEmpty()) {
            Set<Map.Entry<String, AuditDescriptInfo>> entrySet = infoMap.entrySet();
            for (Map.Entry<String, AuditDescriptInfo> entry : entrySet) {
                String keyId = entry.getKey();
                // Changes to these keys are left out of the text entirely.
                if (keyId.equals("fromBranchId") || keyId.equals("fromId") || keyId.equals("fromCompanyNo") ||
                        keyId.equals("fromAgreementId") || keyId.equals("toId") || keyId.equals("toCompanyNo")
                        || keyId.equals("toBranchId") || keyId.equals("routeId") || keyId.equals("allPathStationNo") ||
                        keyId.equals("goodsTypeId") || keyId.equals("salesmanName") || keyId.equals("salesmanUsername") ||
                        keyId.equals("fromBranchName") || keyId.equals("toProvinceCode") || keyId.equals("toCityCode")
                        || keyId.equals("toAreaCode")) continue;
                // The seven coded fields from here on have their numeric old and new values turned
                // into words by setAuditData; any other key goes to setDescriptInfo.
                if (keyId.equals("backSheetType")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("paymentMethod")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("sheetType")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("productType")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("deliveryMode")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("payType")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                if (keyId.equals("unloadService")) {
                    setAuditData(detailBuilder, entry, keyId);
                    continue;
                }
                // All remaining keys, including package lists, are written by setDescriptInfo.
                setDescriptInfo(detailBuilder, entry);
            }
        }
        return detailBuilder.toString();
    }

    /**
     * 设置AuditDescriptInfo转换对象数据
     */
    private void setAuditData(StringBuilder detailBuilder, Map.Entry<String, AuditDescriptInfo> entry, String keyId) {
        // Example: paymentMethod with old "1" and new "2" appends its label and then 现付修改为到付；.
        // Coded entries end in a full-width semicolon, while setDescriptInfo ends its entries with
        // a newline.
        AuditDescriptInfo descriptInfo = entry.getValue();
        if (descriptInfo == null) return;
        detailBuilder.append(StringUtils.checkStr(descriptInfo.getLabel()));
        // Old and new values must be decimal integer strings here because Integer.parseInt reads
        // them; an empty value adds no word on that side, but 修改为 is still appended.
        String oldStatus = descriptInfo.getOldValue();
        if (!StringUtils.isEmpty(oldStatus)) {
            setAuditValueByType(detailBuilder, Integer.parseInt(oldStatus), keyId);
        }
        detailBuilder.append("修改为");
        String newStatus = descriptInfo.getNewValue();
        if (!StringUtils.isEmpty(newStatus)) {
            setAuditValueByType(detailBuilder, Integer.parseInt(newStatus), keyId);
        }
        detailBuilder.append("；");
    }

    /**
     * 根据keyId和status 切换显示内容
     */
    private void setAuditValueByType(StringBuilder detailBuilder, int status, String keyId) {
        // A key with no case here adds nothing; parseAuditInfo sends only the seven keys listed.
        switch (keyId) {
            case "backSheetType":
                // 回单类型
                switchBackSheetType(detailBuilder, status);
                break;
            case "paymentMethod":
                // 支付方式
                switchPaymentMethod(detailBuilder, status);
                break;
            case "sheetType":
                // 运单类型
                switchSheetType(detailBuilder, status);
                break;
            case "productType":
                // 运单性质
                switchProductType(detailBuilder, status);
                break;
            case "deliveryMode":
                // 送货方式
                switchDeliveryMode(detailBuilder, status);
                break;
            case "payType":
                // 结算要求
                switchPayType(detailBuilder, status);
                break;
            case "unloadService":
                // 是否卸货服务费
                switchUnloadServiceType(detailBuilder, status);
                break;
        }
    }

    /**
     * Each switch method appends the word for one coded value and appends nothing for a code it
     * does not list, for example switchBackSheetType with 3.
     */
    private void switchBackSheetType(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 0:
                detailBuilder.append("无回单");
                break;
            case 1:
                detailBuilder.append("原件返回");
                break;
            case 2:
                detailBuilder.append("图片返回");
                break;
        }
    }

    private void switchPaymentMethod(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 1:
                detailBuilder.append("现付");
                break;
            case 2:
                detailBuilder.append("到付");
                break;
            case 3:
                detailBuilder.append("发货月结");
                break;
            case 4:
                detailBuilder.append("临时欠款");
                break;
            case 5:
                detailBuilder.append("回单付");
                break;
            case 6:
                detailBuilder.append("货款扣");
                break;
            case 7:
                detailBuilder.append("两头付");
                break;
        }
    }

    private void switchSheetType(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 1:
                detailBuilder.append("普通运单");
                break;
            case 2:
                detailBuilder.append("回单");
                break;
            case 3:
                detailBuilder.append("退货");
                break;
        }
    }

    private void switchProductType(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 0:
                detailBuilder.append("普运");
                break;
            case 1:
                detailBuilder.append("特运");
                break;
            case 2:
                detailBuilder.append("公函");
                break;
        }
    }

    private void switchDeliveryMode(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 1:
                detailBuilder.append("自提");
                break;
            case 2:
                detailBuilder.append("送货上门");
                break;
            case 3:
                detailBuilder.append("送货上楼");
                break;
            case 4:
                detailBuilder.append("送货进仓");
                break;
        }
    }

    private void switchPayType(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 0:
                detailBuilder.append("即日发放");
                break;
            case 1:
                detailBuilder.append("三日发放");
                break;
            case 2:
                detailBuilder.append("无");
                break;
        }
    }

    private void switchUnloadServiceType(StringBuilder detailBuilder, int status) {
        switch (status) {
            case 0:
                detailBuilder.append("否");
                break;
            case 1:
                detailBuilder.append("是");
                break;
        }
    }

    /**
     * 设置AuditDescriptInfo对象数据
     */
    private void setDescriptInfo(StringBuilder detailBuilder, Map.Entry<String, AuditDescriptInfo> entry) {
        // Values containing [{ are read as JSON arrays of SheetPackageInfo; any other value is
        // printed as plain text, and each entry ends with a newline.
        AuditDescriptInfo descriptInfo = entry.getValue();
        if (descriptInfo == null) return;
        String oldValue = descriptInfo.getOldValue();
        if (!StringUtils.isEmpty(oldValue) && oldValue.contains("[{")) {
            List<SheetPackageInfo> oldPackageList = JSON.parseArray(oldValue, SheetPackageInfo.class);
            String newValue = descriptInfo.getNewValue();
            // If only the old value is a package list, or either parse yields null, the entry adds
            // nothing at all.
            if (!StringUtils.isEmpty(newValue) && newValue.contains("[{")) {
                List<SheetPackageInfo> newPackageList = JSON.parseArray(newValue, SheetPackageInfo.class);
                if (oldPackageList != null && newPackageList != null) {
                    detailBuilder.append(StringUtils.checkStr(descriptInfo.getLabel()));
                    for (SheetPackageInfo info : oldPackageList) {
                        // Rows with a count of 0 are left out; the rest print the count and then
                        // the name with no separator, so 2 and 箱 give 2箱.
                        if (info.getNum() != 0)
                            detailBuilder.append(info.getNum() + info.getName());
                    }
                    detailBuilder.append("修改为");
                    for (SheetPackageInfo info : newPackageList) {
                        if (info.getNum() != 0)
                            detailBuilder.append(info.getNum() + info.getName());
                    }
                    detailBuilder.append("\n");
                }
            }
        } else {
            detailBuilder.append(StringUtils.checkStr(descriptInfo.getLabel()));
            detailBuilder.append(StringUtils.checkStr(descriptInfo.getOldValue()));
            detailBuilder.append("修改为");
            detailBuilder.append(StringUtils.checkStr(descriptInfo.getNewValue()));
            detailBuilder.append("\n");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's late callbacks find no view and drop their results.
        if (mImpl != null) mImpl.detachView();
    }

}
