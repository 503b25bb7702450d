/*
 * Shows the signing record of one pickup sheet: a text block of signing details, the operator, a
 * tag image and a grid of signing photos. The sheet id and pickup state arrive as getInstance
 * arguments. onLazyLoad sets up a four-column photo grid and asks DetailWayBillImpl for the sheet
 * detail, and the reply comes to setWayBillSigningInfo. That method fills the views and stores the
 * photo URLs, which onItemClick later hands to the image activity along with the tapped position.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class SigningDetaiFragment extends BaseFragment implements DetailWayBillView,
        BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "SigningDetaiFragment";

    /**
     * SigningDetaiFragment_ViewBinding assigns these four views from the layout ids given here and
     * clears them on unbind. They are package-private so that class can set them directly.
     */
    @BindView(R.id.detail_waybill_signing_info)
    TextView mSigningInfoView;

    @BindView(R.id.detail_waybill_signing_tag)
    ImageView mSigningTagView;

    @BindView(R.id.detail_waybill_signing_rcv)
    RecyclerView mRecyclerView;

    @BindView(R.id.detail_waybill_operator)
    TextView mOperatorView;

    private DetailWayBillImpl mImpl;
    private DetailWaybillImgAdapter mAdapter;

    private String sheetId;
    /**
     * In setWayBillSigningInfo, 0 hides the signing tag image and 1 shows it.
     */
    private int pickupState;
    /**
     * Holds the same photo list the adapter shows. It stays null until the detail arrives, and
     * while it is null or empty, onItemClick does nothing.
     */
    private ArrayList<String> imgUrls;

    public static SigningDetaiFragment getInstance(String sheetId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("sheet_id", sheetId);
        bundle.putInt("pickup_state", type);
        SigningDetaiFragment fragment = new SigningDetaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.detail_waybill_signing_layout;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            sheetId = getArguments().getString("sheet_id");
            pickupState = getArguments().getInt("pickup_state");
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
        // Four photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; setWayBillSigningInfo supplies the photos later.
        mAdapter = new DetailWaybillImgAdapter(R.layout.detail_waybill_img_item, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mImpl.getPickupSheetDetail(sheetId);
    }

    @Override
    public void setWayBillSigningInfo(WaybillSigningInfo item) {
        // A null record leaves every view as it was.
        if (item == null) {
            return;
        }

        // INVISIBLE keeps the tag's space in the layout. Any state other than 0 or 1 leaves the
        // visibility as the layout set it.
        switch (pickupState) {
            case 0:
                mSigningTagView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mSigningTagView.setVisibility(View.VISIBLE);
                break;
        }

        // Builds seven labelled lines: signing time, piece count, name, phone, signing type, ID
        // document and remarks. The text fields have "--" as checkStr's alternative, and
        // getSheetType turns the type code into a label.
        StringBuilder builder = new StringBuilder("签收时间：  ").append(StringUtils.checkStr(item.getPickupDate(), "--"))
                .append("\n").append("提货件数：  ").append(StringUtils.checkStr(item.getPickupAmount() + "件", ""))
                .append("\n").append("签收姓名：  ").append(StringUtils.checkStr(item.getPickupCustomerName(), "--"))
                .append("\n").append("签收电话：  ").append(StringUtils.checkStr(item.getPickupCustomerPhone(), "--"))
                .append("\n").append("签收类型：  ").append(this.getSheetType(item.getReceiceType()))
                .append("\n").append("签收证件：  ").append(StringUtils.checkStr(item.getPickupCustomerIdNo(), "--"))
                .append("\n").append("备注：  ").append(StringUtils.checkStr(item.getPickupRemarks(), "--"));
        mSigningInfoView.setText(builder);

        // The operator line is the branch name, passed through the one-argument checkStr.
        builder = new StringBuilder("操作人：  ").append(StringUtils.checkStr(item.getPickupBranchName()));
        mOperatorView.setText(builder);

        // The list is kept in a field because the click handler receives only a position, not the
        // URLs.
        imgUrls = (ArrayList<String>) item.getPickupPhotoUrls();
        mAdapter.setNewData(item.getPickupPhotoUrls());
    }

    @Override
    public void showErrorMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing opens while no photo list is stored.
        if (imgUrls == null || imgUrls.isEmpty()) {
            return;
        }

        Bundle bundle = new Bundle();
        // The viewer receives every photo plus the index of the tapped one to start from.
        bundle.putStringArrayList("data", imgUrls);
        bundle.putInt("position", position);
        startActivity(DetailWaybillImgActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }

    @Override
    public void setDetailWayBillInfo(SheetDetail item) {

    }

    @Override
    public void setWayBillReceiptInfo(WaybillReceiptInfo item) {

    }

    @Override
    public void setSheetPrintInfo(String sheetNo, String sheetCode) {

    }

    @Override
    public void setPrintSheetTemplate(boolean result, String templateFileUrl, String sheetNo) {

    }

    @Override
    public void setSheetProductName(String data) {

    }

    /**
     * Maps the signing type code to its label. 0 is normal signing and 1 is partial signing. Codes
     * 2 to 9 are abnormal signings: damaged, soiled, damp, contents short, partly lost, wholly
     * lost, goods abandoned and refused. Any other code gives "--"; for example, 4 yields the damp
     * label.
     */
    private String getSheetType(int type) {
        String sheetType;
        switch (type) {
            case 0:
                sheetType = "正常签收";
                break;
            case 1:
                sheetType = "部分签收";
                break;
            case 2:
                sheetType = "异常签收-破损";
                break;
            case 3:
                sheetType = "异常签收-污染";
                break;
            case 4:
                sheetType = "异常签收-潮湿";
                break;
            case 5:
                sheetType = "异常签收-内物短少";
                break;
            case 6:
                sheetType = "异常签收-部分遗失";
                break;
            case 7:
                sheetType = "异常签收-全部遗失";
                break;
            case 8:
                sheetType = "异常签收-弃货";
                break;
            case 9:
                sheetType = "异常签收-拒收";
                break;
            default:
                sheetType = "--";
                break;
        }

        return sheetType;
    }
}
