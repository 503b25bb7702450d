/*
 * Base screen for showing a dispute on a waybill: subclasses supply the title, bottom buttons,
 * content area, adapter, button actions and loadData, and this class fetches and shows the shared
 * waybill summary. initView reads the intent extras, runs the subclass setup hooks, then asks
 * mImpl for the waybill by sheetNo. setDetailWayBillInfo fills the summary views and stores
 * sender, receiver and branch fields in protected state for subclasses. For a TRANSPORT_FEE
 * dispute it then works out the allowed payment methods through a chain of callbacks:
 * setUserPayTypeResult, setBackInArriveResult, and possibly setBackInLeaveResult. Every other
 * dispute type goes straight to loadData. One loading dialog stays up across that chain, and
 * showErrorMessage closes it if any step fails.
 */
package com.quadavik.zebra.ui.dispute;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.IdParam;
import com.selmedor.network.bean.response.ContainsRangeInfo;
import com.selmedor.network.bean.response.DetailBranchInfo;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.DisputeOptionsInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;
import com.selmedor.network.bean.response.PayTypeInfo;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 争议详情公共界面
 */
public abstract class DetailDisputeActivity extends BaseActivity implements DetailDisputeView {
    private static final String TAG = "DetailDisputeActivity";
    @BindView(R.id.dispute_content_title_bar)
    BaseTitleBarView mTitleBarView;
    @BindView(R.id.dispute_detail_sheet_no)
    TextView mSheetNoView;
    @BindView(R.id.dispute_detail_pick_way)
    TextView mPickWayView;
    @BindView(R.id.dispute_detail_poster)
    TextView mPosterView;
    @BindView(R.id.dispute_detail_receiver)
    TextView mReceiverView;
    @BindView(R.id.dispute_detail_goods_info)
    TextView mGoodsInfoView;
    @BindView(R.id.dispute_detail_transport_info)
    TextView mTransportInfoView;
    @BindView(R.id.dispute_detail_fee_info)
    TextView mFeeView;
    @BindView(R.id.dispute_detail_expand_img)
    ImageView mExpandView;
    @BindView(R.id.dispute_detail_other_info_container)
    LinearLayout mOtherInfoContainer;
    @BindView(R.id.dispute_detail_other_info)
    TextView mOtherInfoView;
    @BindView(R.id.dispute_detail_return_order_info)
    TextView mReturnOrderInfoView;
    @BindView(R.id.dispute_detail_collapse_img)
    ImageView mCollapseView;
    @BindView(R.id.dispute_detail_content_container)
    FrameLayout mContentContainer;
    @BindView(R.id.dispute_bottom_btn_container)
    LinearLayout mBottomBtnContainer;
    @BindView(R.id.dispute_negative_btn)
    Button mNegativeBtn;
    @BindView(R.id.dispute_positive_btn)
    Button mPositiveBtn;
    /**
     * Created in initPresenter and detached in onDestroy; it issues every request whose result
     * comes back through the DetailDisputeView callbacks below.
     */
    protected DetailDisputeImpl mImpl;
    protected String sheetNo;
    protected String disputeType;
    protected String disputeRelation;
    protected String disputeId;
    protected View mContentView;
    /**
     * Holds -1 when the intent has no page_state extra.
     */
    protected int pageState;
    /**
     * Null when the intent carries no dispute_data extra.
     */
    protected DisputeItemInfo disputeItemInfo;
    protected String sendUserNameInfo; //寄件人姓名
    protected String sendUserPhoneInfo; //寄件人手机号
    protected String sendUserIdCardInfo; //寄件人身份证号
    protected String sendAreaInfo; //寄件人区域
    protected String sendAddressInfo; //寄件人地址
    protected String receiveUserNameInfo; //收件人姓名
    protected String receiveUserPhoneInfo; //收件人手机号
    protected String receiveUserIdCardInfo; //收件人身份证号
    protected String receiverAreaInfo; //收件人区域信息
    protected String receiverAddressInfo; //收件人地址信息
    protected String sheetId;
    protected String receiverProvinceCode; //收件人省份code
    protected String receiverProvinceName; //收件人省份名称
    protected String receiverCityCode; //收件人市code
    protected String receiverCityName; //收件人市名称
    protected String receiverAreaCode; //收件人区域code
    protected String receiverAreaName; //收件人区域名称
    protected String toBranchName; //接收网点名称
    protected String startStationName; //发货网点名称
    protected String startStationId; //发货网点id
    protected String startStationBranchNo; //发货网点编号
    protected String toBranchId; //接收网点id
    protected long fromId;
    protected long toId;
    /**
     * True when the sender and receiver company numbers differ; it selects the Out variant rather
     * than the In variant of each branch setting read in the payment callbacks.
     */
    private boolean isOutCompanyRelation = false; //是否公司外货
    protected String fromBranchId;
    /**
     * Set when any configured pay type has value 5; it is never reset, so it stays true once seen.
     */
    private boolean isSupportBackPayOfConfig; //配置里，是否支持退货款
    /**
     * Written first from the arrival branch and then, if that branch is queried, overwritten from
     * the leave branch; getPaymentMethodArray lists value-5 pay types only when it is true.
     */
    private boolean isSupportBackPay; //实际上，是否支持退货款
    protected int transportType;
    /**
     * Allocated only on the TRANSPORT_FEE path, so it stays null for other dispute types.
     */
    protected List<PayTypeInfo> mPaymentMethodList; //支付方式列表
    protected List<String> mPaymentMethodArray; //支付方式名称
    /**
     * Stays 0 unless setBackInArriveResult receives branch info.
     */
    protected double mBranchArrivePayLimit;

    @Override
    public int getLayoutId() {
        return R.layout.detail_dispute_layout;
    }

    @Override
    public void beforeInitView() {
        // Pan mode shifts the window up so a focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initPresenter() {
        mImpl = new DetailDisputeImpl(this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        if (getIntent() != null) {
            sheetNo = getIntent().getStringExtra("sheetNo");
            disputeType = getIntent().getStringExtra("dispute_type");
            disputeRelation = getIntent().getStringExtra("dispute_relation");
            disputeId = getIntent().getStringExtra("dispute_id");
            pageState = getIntent().getIntExtra("page_state", -1);
            disputeItemInfo = (DisputeItemInfo) getIntent().getSerializableExtra("dispute_data");
        }
        // The setup hooks run before the waybill request, so subclass views and adapters exist by
        // the time setDetailWayBillInfo and loadData use them.
        setTitleBarData();
        initBottomBtnContainer();
        setContentContainerView();
        initAdapter();
        getSheetDetail();
    }

    private void getSheetDetail() {
        // Closed in setDetailWayBillInfo on success or in showErrorMessage on failure.
        showLoadingDialog();
        mImpl.getDetailBySheetNo(sheetNo);
    }

    @Override
    public void setDetailWayBillInfo(SheetDetail data) {
        dismissLoadingDialog();
        sheetId = data.getId();
        fromId = data.getFromId();
        toId = data.getToId();
        startStationId = data.getFromBranchId();
        startStationName = data.getFromBranchName();
        toBranchName = data.getToBranchName();
        toBranchId = data.getToBranchId();
        String allPathStationNo = data.getAllPathStationNo();
        // Keeps the first dash-separated segment: "A01-B02-C03" gives "A01", and a path with no
        // dash is kept whole. An empty path leaves the previous value, null at first.
        if (!StringUtils.isEmpty(allPathStationNo)) {
            startStationBranchNo = allPathStationNo.split("-")[0];
        }
        fromBranchId = data.getFromBranchId();
        transportType = data.getTransportType();
        isOutCompanyRelation = data.getFromCompanyNo() != data.getToCompanyNo();
        mSheetNoView.setText(StringUtils.checkStr(data.getSheetNo()));
        setDeliveryMode(data.getDeliveryMode());
        mPosterView.setText(StringUtils.checkStr(data.getFromBranchName()));
        mReceiverView.setText(StringUtils.checkStr(data.getToBranchName()));
        StringBuilder goodsInfoBuilder = new StringBuilder();
        goodsInfoBuilder.append(StringUtils.checkStr(data.getGoodsNameSum()));
        if (!StringUtils.isEmpty(data.getGoodsType())) {
            goodsInfoBuilder.append("(");
            goodsInfoBuilder.append(data.getGoodsType());
            goodsInfoBuilder.append(")");
        }
        // With name "Sofa", type "Oak", amount 2, weight 30.5 and volume 1.2 this gives "Sofa(Oak)
        // 2件  30.5kg/1.2方". The two spaces come from "件 " followed by " ".
        goodsInfoBuilder.append(" ")
                .append(data.getGoodsAmountSum())
                .append("件 ").append(" ")
                .append(data.getGoodsWeightSum())
                .append("kg/")
                .append(data.getGoodsVolumeSum())
                .append("方");
        mGoodsInfoView.setText(goodsInfoBuilder);
        mTransportInfoView.setText(StringUtils.checkStr(data.getAllPathStationName()));
        StringBuilder feeBuilder = new StringBuilder();
        feeBuilder.append("代收货款：")
                .append(StringUtils.checkStr(data.getCod()))
                .append(" ")
                .append("现付：")
                .append(StringUtils.checkStr(data.getNowPayFee()));
        mFeeView.setText(feeBuilder);
        sendUserNameInfo = StringUtils.checkStr(data.getFromName());
        sendUserPhoneInfo = StringUtils.checkStr(data.getFromPhone());
        receiveUserNameInfo = StringUtils.checkStr(data.getToName());
        receiveUserPhoneInfo = StringUtils.checkStr(data.getToPhone());
        sendUserIdCardInfo = StringUtils.checkStr(data.getFromIdCard());
        receiveUserIdCardInfo = StringUtils.checkStr(data.getToIdCard());
        StringBuilder sendAreaBuilder = new StringBuilder();
        sendAreaBuilder.append(StringUtils.checkStr(data.getFromProvinceName()))
                .append(StringUtils.checkStr(data.getFromCityName()))
                .append(StringUtils.checkStr(data.getFromAreaName()));
        sendAreaInfo = sendAreaBuilder.toString();

        // The raw province, city and area names and codes are stored as received and may be null;
        // only the joined receiverAreaInfo passes them through checkStr.
        receiverProvinceName = data.getToProvinceName();
        receiverProvinceCode = data.getToProvinceCode();
        receiverCityName = data.getToCityName();
        receiverCityCode = data.getToCityCode();
        receiverAreaName = data.getToAreaName();
        receiverAreaCode = data.getToAreaCode();
        StringBuilder recAreaBuilder = new StringBuilder();
        recAreaBuilder.append(StringUtils.checkStr(receiverProvinceName))
                .append(StringUtils.checkStr(receiverCityName))
                .append(StringUtils.checkStr(receiverAreaName));
        receiverAreaInfo = recAreaBuilder.toString();

        sendAddressInfo = StringUtils.checkStr(data.getFromAddress());
        receiverAddressInfo = StringUtils.checkStr(data.getToAddress());
        // Builds the multi-line text for the hidden "other info" panel, one labelled line per
        // field; the product type line has no trailing newline.
        StringBuilder otherInfoBuilder = new StringBuilder();
        otherInfoBuilder.append("收货人：")
                .append(receiveUserNameInfo)
                .append(" ")
                .append(receiveUserPhoneInfo)
                .append("\n");
        otherInfoBuilder.append("收货人区域：").append(receiverAreaInfo).append("\n");
        otherInfoBuilder.append("收货人地址：").append(receiverAddressInfo).append("\n");
        otherInfoBuilder.append("实际路由：");
        setActualRoute(otherInfoBuilder, data.getActualRoute());
        otherInfoBuilder.append("\n");
        otherInfoBuilder.append("三方单号：")
                .append(StringUtils.checkStr(data.getSheetNoConsign()))
                .append("\n");
        otherInfoBuilder.append("开单时间：")
                .append(StringUtils.checkStr(data.getInputDate()))
                .append("\n");
        otherInfoBuilder.append("创建人：")
                .append(StringUtils.checkStr(data.getSalesmanName()))
                .append("\n");
        otherInfoBuilder.append("产品类型：");
        setProductType(otherInfoBuilder, data.getProductType());
        mOtherInfoView.setText(otherInfoBuilder);
        setBackSheetType(data.getBackSheetType());
        //运费争议先获取用户支持的支付方式
        if (!StringUtils.isEmpty(disputeType) && disputeType.equals("TRANSPORT_FEE")) {
            mPaymentMethodList = new ArrayList<>();
            showLoadingDialog();
            mImpl.getConfig();
        } else {
            loadData();
        }
    }

    /**
     * Codes outside 1–4 leave the pick-way text unchanged.
     */
    private void setDeliveryMode(int deliveryMode) {
        switch (deliveryMode) {
            case 1:
                mPickWayView.setText("自提");
                break;
            case 2:
                mPickWayView.setText("送货上门");
                break;
            case 3:
                mPickWayView.setText("送货上楼");
                break;
            case 4:
                mPickWayView.setText("送货进仓");
                break;
        }
    }

    /**
     * Joins the branchName of each route element with " - ", skipping elements with no name. For
     * example [{"branchName":"A"},{},{"branchName":"C"}] appends "A - C". The hasNamed flag keeps
     * the separator from appearing before the first name.
     */
    private void setActualRoute(StringBuilder otherInfoBuilder, String actualRoute) {
        if (!StringUtils.isEmpty(actualRoute)) {
            JSONArray routeArray = com.alibaba.fastjson.JSONArray.parseArray(actualRoute);
            if (routeArray != null && !routeArray.isEmpty()) {
                boolean hasNamed = false;
                for (int i = 0; i < routeArray.size(); i++) {
                    JSONObject object = routeArray.getJSONObject(i);
                    String branchName = object.getString("branchName");
                    if (!StringUtils.isEmpty(branchName)) {
                        if (hasNamed) {
                            otherInfoBuilder.append(" - ");
                        }
                        otherInfoBuilder.append(branchName);
                        hasNamed = true;
                    }
                }
            }
        }
    }

    /**
     * Codes other than 0–2 append nothing, so the label ends with no value.
     */
    private void setProductType(StringBuilder builder, int productType) {
        switch (productType) {
            case 0:
                builder.append("普运");
                break;
            case 1:
                builder.append("特运");
                break;
            case 2:
                builder.append("公函");
                break;
        }
    }

    /**
     * Codes other than 0–2 leave the return-order text unchanged.
     */
    private void setBackSheetType(int backSheetType) {
        switch (backSheetType) {
            case 0:
                mReturnOrderInfoView.setText("返单类别：无回单");
                break;
            case 1:
                mReturnOrderInfoView.setText("返单类别：原件返回");
                break;
            case 2:
                mReturnOrderInfoView.setText("返单类别：图片返回");
                break;
        }
    }

    @OnClick({R.id.dispute_detail_expand_img, R.id.dispute_detail_collapse_img, R.id.dispute_negative_btn, R.id.dispute_positive_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dispute_detail_expand_img: //展开
                // The expand icon becomes INVISIBLE, so it keeps its space, while the panel uses
                // GONE and gives its space up on collapse.
                mExpandView.setVisibility(View.INVISIBLE);
                mOtherInfoContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.dispute_detail_collapse_img: //收起
                mExpandView.setVisibility(View.VISIBLE);
                mOtherInfoContainer.setVisibility(View.GONE);
                break;
            case R.id.dispute_negative_btn: //返回
                // The subclass hook decides: it closes the screen itself or asks first (a dialog).
                disputeNegativeBtnClickEvent();
                break;
            case R.id.dispute_positive_btn:
                disputePositiveBtnClickEvent();
                break;
        }
    }

    /**
     * 初始化底部两个按钮
     */
    protected abstract void initBottomBtnContainer();

    /**
     * 初始化列表适配器
     */
    protected abstract void initAdapter();

    /**
     * 设置内容区域视图
     */
    protected abstract void setContentContainerView();

    /**
     * 设置标题数据
     */
    protected abstract void setTitleBarData();

    /**
     * 动态加载数据
     */
    protected abstract void loadData();

    /**
     * 底部Positive按钮事件回调
     */
    protected abstract void disputePositiveBtnClickEvent();

    /**
     * 底部Negative按钮事件回调
     */
    protected abstract void disputeNegativeBtnClickEvent();

    /**
     * First payment callback: it copies the non-null pay types into mPaymentMethodList and notes
     * whether value 5 is configured. It always goes on to request the arrival branch, even when
     * the list is null or empty.
     */
    @Override
    public void setUserPayTypeResult(List<PayTypeInfo> types) {
        if (types != null && types.size() > 0) {
            for (int i = 0, size = types.size(); i < size; i++) {
                PayTypeInfo item = types.get(i);
                if (item != null) {
                    mPaymentMethodList.add(item);
                    if (item.getValue() == 5) {
                        isSupportBackPayOfConfig = true;
                    }
                }
            }
        }
        IdParam param = new IdParam();
        param.setId(toBranchId);
        mImpl.getArriveBranchById(param);
    }

    @Override
    public void setBackInLeaveResult(DetailBranchInfo info) {
        dismissLoadingDialog();
        if (info != null) {
            // If info is null, the arrival-side value from setBackInArriveResult is kept.
            isSupportBackPay = isOutCompanyRelation ? info.isCheckBackOutLeave() : info.isCheckBackInLeave();
        }
        getPaymentMethodArray();
        loadData();
    }

    @Override
    public void setBackInArriveResult(DetailBranchInfo info) {
        if (info != null) {
            mBranchArrivePayLimit = isOutCompanyRelation ? info.getBranchArrivePayLimitOutArrive() : info.getBranchArrivePayLimitInArrive();
            isSupportBackPay = isOutCompanyRelation ? info.isCheckBackOutArrive() : info.isCheckBackInArrive();
        }
        // The leave branch is queried only when both config and the arrival branch allow value 5;
        // otherwise the chain ends here with the arrival-side flag.
        if (isSupportBackPayOfConfig && isSupportBackPay) {
            IdParam param = new IdParam();
            param.setId(fromBranchId);
            mImpl.getLeaveBranchById(param);
        } else {
            dismissLoadingDialog();
            getPaymentMethodArray();
            loadData();
        }
    }

    /**
     * 获取后台配置支持的支付方式
     */
    private void getPaymentMethodArray() {
        // A new list is built on each call. With pay types {1,"A"} and {5,"B"} and
        // isSupportBackPay false, the result is ["A"]; with the flag true it is ["A","B"]. A null
        // or empty source gives an empty list.
        mPaymentMethodArray = new ArrayList<>();
        if (mPaymentMethodList != null && mPaymentMethodList.size() > 0) {
            for (int i = 0, size = mPaymentMethodList.size(); i < size; i++) {
                PayTypeInfo item = mPaymentMethodList.get(i);
                if (item != null) {
                    if (item.getValue() == 5) {
                        if (isSupportBackPay) {
                            mPaymentMethodArray.add(item.getName());
                        }
                    } else {
                        mPaymentMethodArray.add(item.getName());
                    }
                }
            }
        }
    }

    /**
     * These result callbacks do nothing here; a subclass that needs one of these results overrides
     * it.
     */
    @Override
    public void setDisputeProcessData(List<DisputeProcessInfo> list) {

    }

    @Override
    public void setDisputeDetailData(List<DisputeProcessInfo> list) {

    }

    @Override
    public void setContainsRangeData(ContainsRangeInfo info) {

    }

    @Override
    public void setHandlerDisputeResult(boolean result, String msg) {

    }

    @Override
    public void setInitiateDisputeResult(boolean result, String msg) {

    }

    @Override
    public void setDisputeTypeInfo(List<DisputeOptionsInfo> list) {

    }

    @Override
    public void setMonthlyPayNumResult(boolean result) {

    }

    @Override
    public void showErrorMessage(String message) {
        // Closes the loading dialog so a failure anywhere in the request chain does not leave it
        // showing. loadData is not called on this path.
        dismissLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Detaching mImpl stops later responses from reaching this destroyed activity's views.
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
