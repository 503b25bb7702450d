/*
 * Shows the return-receipt details of one waybill: upload time, operator, the waybill it was sent
 * back on, sign time and a grid of receipt images. beforeInitView reads the values that
 * getInstance stored in the arguments. onLazyLoad then either sets up the image grid and asks
 * DetailWayBillImpl for the receipt, or shows the empty view. The presenter answers through
 * setWayBillReceiptInfo, which fills the text views and hands the image URLs both to the adapter
 * and to imgUrls, the list that onItemClick passes to the image screen.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DetailWaybillImgAdapter;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.ui.waybill.DetailWayBillImpl;
import com.quadavik.zebra.ui.waybill.DetailWayBillView;
import com.quadavik.zebra.ui.waybill.DetailWaybillImgActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.WaybillReceiptInfo;
import com.selmedor.network.bean.response.WaybillSigningInfo;

import java.util.ArrayList;

/**
 * @Description：回单信息详情界面
 */
public class ReceiptDetaiFragment extends BaseFragment implements DetailWayBillView, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = ReceiptDetaiFragment.class.getSimpleName();
    @BindView(R.id.waybill_detail_receipt_content)
    LinearLayout mReceiptContentLayout;
    @BindView(R.id.waybill_empty_receipt)
    TextView mEmptyView;
    @BindView(R.id.waybill_receipt_post_date)
    TextView mPostDateView;
    @BindView(R.id.detail_waybill_receipt_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.waybill_receipt_operate)
    TextView mOperatorView;
    @BindView(R.id.waybill_back_receipt_info)
    TextView mBackReceiptInfoView;
    @BindView(R.id.waybill_receipt_sign_date)
    TextView mSignDateView;

    private String sheetNo;
    /**
     * Receipt kind from the "back_sheet_type" argument. Only 1 and 2 load details; any other
     * value, including the 0 left when there are no arguments, shows the empty view.
     */
    private int backSheetType;
    private DetailWayBillImpl mImpl;
    private DetailWaybillImgAdapter mAdapter;
    //存放图片Url的集合
    private ArrayList<String> imgUrls;

    /**
     * Both values go into the arguments bundle rather than fields, so beforeInitView can read them
     * back after Android recreates the fragment.
     */
    public static ReceiptDetaiFragment getInstance(String sheetNo, int backSheetType) {
        Bundle bundle = new Bundle();
        bundle.putString("sheetNo", sheetNo);
        bundle.putInt("back_sheet_type", backSheetType);
        ReceiptDetaiFragment receiptFragment = new ReceiptDetaiFragment();
        receiptFragment.setArguments(bundle);
        return receiptFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.detail_waybill_receipt_layout;
    }

    @Override
    protected void beforeInitView() {
        if (this.getArguments() != null) {
            sheetNo = getArguments().getString("sheetNo");
            backSheetType = getArguments().getInt("back_sheet_type");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        mImpl = new DetailWayBillImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        MLog.i(TAG, "onLazyLoad()");
        if (backSheetType == 1 || backSheetType == 2) {
            // Four images per row.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            mRecyclerView.setLayoutManager(manager);
            // The adapter starts with null data and is filled only when setWayBillReceiptInfo
            // runs.
            mAdapter = new DetailWaybillImgAdapter(R.layout.detail_waybill_img_item, null);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            // The answer comes back later through the DetailWayBillView callbacks, mainly
            // setWayBillReceiptInfo or showErrorMessage.
            mImpl.getBackTicketDetail(sheetNo);
        } else {
            mReceiptContentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty: of the view callbacks, this fragment acts only on setWayBillReceiptInfo and
     * showErrorMessage.
     */
    @Override
    public void setDetailWayBillInfo(SheetDetail sheetDetail) {

    }

    @Override
    public void setSheetProductName(String productName) {

    }

    @Override
    public void setWayBillReceiptInfo(WaybillReceiptInfo info) {
        // A null receipt leaves every view with the text it already has.
        if (info == null) return;
        StringBuilder builder = new StringBuilder();
        // checkStr is given "--" as the alternative text for each server value shown here and
        // below.
        builder.append("上传时间：  ").append(StringUtils.checkStr(info.getUploadDate(), "--"));
        mPostDateView.setText(builder);
        builder = new StringBuilder();
        builder.append("操作人：  ").append(StringUtils.checkStr(info.getBranchName(), "--"));
        mOperatorView.setText(builder);

        builder = new StringBuilder();
        // Three lines go into one view, separated by newlines: the send-back time, the new waybill
        // number and its type, where the numeric type passes through getSheetType.
        builder.append("寄回时间：  ").append(StringUtils.checkStr(info.getNewSheetDate(), "--")).append("\n")
                .append("运单号：  ").append(StringUtils.checkStr(info.getNewSheetNo(), "--")).append("\n")
                .append("运单类型：  ").append(getSheetType(info.getNewSheetType()));
        mBackReceiptInfoView.setText(builder);

        builder = new StringBuilder();
        builder.append("签收时间：  ").append(StringUtils.checkStr(info.getSignDate(), "--"));
        mSignDateView.setText(builder);

        // Kept in a field because onItemClick gets only a position and needs the whole list to
        // pass on.
        imgUrls = (ArrayList<String>) info.getUrlKeys();
        mAdapter.setNewData(info.getUrlKeys());
    }

    @Override
    public void setWayBillSigningInfo(WaybillSigningInfo signingInfo) {

    }

    @Override
    public void setPrintSheetTemplate(boolean isPrint, String templateId, String templateUrl) {

    }

    @Override
    public void setSheetPrintInfo(String waybillNo, String printInfo) {

    }

    @Override
    public void showErrorMessage(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 运单类型 1:普通运单 2:回单 3:退货
     */
    private String getSheetType(int type) {
        // Any type other than 1, 2 or 3 keeps this placeholder; for example 2 returns the second
        // label and 4 returns "--".
        String typeStr = "--";
        switch (type) {
            case 1:
                typeStr = "普通运单";
                break;
            case 2:
                typeStr = "回单";
                break;
            case 3:
                typeStr = "退货";
                break;
        }
        return typeStr;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing until receipt data with at least one URL has arrived.
        if (imgUrls != null && !imgUrls.isEmpty()) {
            Bundle bundle = new Bundle();
            // The image screen receives every URL plus the index of the tapped image.
            bundle.putStringArrayList("data", imgUrls);
            bundle.putInt("position", position);
            startActivity(DetailWaybillImgActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter this view is gone; the null check covers a fragment destroyed before
        // initPresenter ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
