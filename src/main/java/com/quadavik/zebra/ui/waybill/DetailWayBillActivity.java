/*
 * Shows the detail screen for one waybill and gates its action buttons by a list of permission
 * strings read from shared preferences. initView reads the sheet id and number from the intent and
 * asks the DetailWayBillImpl presenter for two things: the sheet detail and the mobile print
 * template. The presenter answers through the DetailWayBillView callbacks, which fill the views,
 * remember sheet state for the click handlers, and, when pickupState is 1, add switchable signing
 * and receipt fragments. Printing is a two-step chain: a stored template is sent back with the
 * sheet id, and the returned label text goes to the Bluetooth printer.
 */
package com.quadavik.zebra.ui.waybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DetailWaybillAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.bean.ActualRoute;
import com.quadavik.zebra.bean.FeeInfo;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.manager.BluetoothPrinterManager;
import com.quadavik.zebra.manager.H5RouterManager;
import com.quadavik.zebra.ui.fragment.ReceiptDetaiFragment;
import com.quadavik.zebra.ui.fragment.SigningDetaiFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SheetProductParam;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.bean.response.WaybillReceiptInfo;
import com.selmedor.network.bean.response.WaybillSigningInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看运单详情Activity
 */

public class DetailWayBillActivity extends BaseActivity implements DetailWayBillView, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = DetailWayBillActivity.class.getSimpleName();

    @BindView(R.id.detail_way_bill_title)
    BaseTitleBarView titleBarView;

    @BindView(R.id.transport_track_btn)
    Button mTransportTrackBtn;
    @BindView(R.id.modify_waybill_btn)
    Button mModifyWaybillBtn;
    @BindView(R.id.print_label_btn)
    Button mPrintLabelBtn;

    @BindView(R.id.waybill_number)
    TextView mWaybillNumber;

    @BindView(R.id.waybill_tab_img)
    ImageView mWaybillTab;

    @BindView(R.id.waybill_status)
    TextView mWaybillStatus;

    @BindView(R.id.waybill_unload_type)
    TextView mWaybillUnloadType;

    @BindView(R.id.waybill_product_type)
    TextView mWaybillProductType;

    @BindView(R.id.send_waybill_title)
    TextView mWaybillSendTitle;
    @BindView(R.id.send_waybill_info)
    TextView mWaybillSendInfo;

    @BindView(R.id.receive_waybill_title)
    TextView mWaybillReceiveTitle;
    @BindView(R.id.receive_waybill_info)
    TextView mWaybillReceiveInfo;

    @BindView(R.id.waybill_track)
    TextView mWaybillTrack;
    @BindView(R.id.waybill_other_title)
    TextView mWaybillOtherTitle;
    @BindView(R.id.waybill_other_subtitle)
    TextView mWaybillOtherSubtitle;
    @BindView(R.id.waybill_other_msg)
    TextView mWaybillOtherMsg;

    @BindView(R.id.waybill_fee_count)
    TextView mWaybillFeeCount;

    @BindView(R.id.waybill_fee_status)
    TextView mWaybillFeeStatus;

    @BindView(R.id.waybill_fee_rcv)
    RecyclerView mRecyclerView;

    @BindView(R.id.detail_waybill_order)
    TextView mWaybillOrder;

    @BindView(R.id.detail_waybill_radio_group)
    RadioGroup mRdGroup;

    @BindView(R.id.print_sheet_btn)
    Button mPrintSheetBtn;

    /**
     * Template text from setPrintSheetTemplate, stored even when that call reports failure; the
     * print button handler only checks that it is non-empty before requesting print data.
     */
    private String mSheetTemplate;

    /**
     * The fragment currently visible in detail_waybill_container; switchPage hides it before
     * looking up the next one, so it must be set before the radio listener can fire.
     */
    private Fragment mShowFragment;

    private DetailWayBillImpl mImpl;

    /**
     * The identifiers come from the intent, and the ints below are copied from the loaded
     * SheetDetail; they stay 0 until setDetailWayBillInfo runs, so the modify check in onClick
     * rejects every sheet before the detail arrives.
     */
    private String sheetNo;
    private String sheetId;
    private int backSheetType;
    private int pickupState;
    private int sheetFrom;
    private int sheetState;

    /**
     * Fee grid adapter, created empty and filled later by parseFeeJson.
     */
    private DetailWaybillAdapter mAdapter;

    /**
     * Permission half of the print-sheet button rule; the button is shown only when this is true
     * and the template request also succeeded.
     */
    private boolean isInitPrintSheetBtn;

    //获取线路station_no路由
    private List<String> allPathBranchNoList;
    //获取线路from_branch_id、to_branch_id路由
    private List<ActualRoute> actualRouteList;

    /**
     * Permission keys such as "editSheet" or "printLabel"; stays null when no permission data is
     * stored, and getMenuData then leaves the buttons as the layout defines them.
     */
    private List<String> mButtonList;

    @Override
    public void beforeInitView() {
        // The stored value is a JSON array of strings under key "sheet_button_data"; an empty
        // value means the user has no detail permission at all, so the screen tells the user and
        // closes.
        String buttonList = SharedPrefUtils.getInstance("menu_data").getString("sheet_button_data");
        if (!StringUtils.isEmpty(buttonList)) {
            mButtonList = JSON.parseObject(buttonList, new TypeReference<List<String>>() {
            });
        } else {
            Toast.makeText(this, "暂无查看运单详情权限！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void initPresenter() {
        // Passing this activity lets the presenter report results through the DetailWayBillView
        // callbacks below.
        mImpl = new DetailWayBillImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.waybill_detail), Constants.CHANGE_TITLE_THEME, false);
        // sheet_id drives every request and page jump, while sheetNo is only used when creating
        // the receipt fragment.
        if (getIntent() != null) {
            sheetNo = getIntent().getStringExtra("sheetNo");
            sheetId = getIntent().getStringExtra("sheet_id");

        }
        // Must run after the buttons are bound and relies on mButtonList having been filled in
        // beforeInitView.
        getMenuData();


        // Two columns, so fee entries appear as a name and value grid, two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DetailWaybillAdapter(R.layout.waybill_detai_fee, null);
        mRecyclerView.setAdapter(mAdapter);

        // Both requests show the loading dialog, and each result callback dismisses it, including
        // showErrorMessage on failure.
        loadData();
        getPrintSheetTemplate();

    }

    private void getMenuData() {
        if (mButtonList != null && !mButtonList.isEmpty()) {
            // Each button is enabled only when its exact permission key is in the list; printSheet
            // is remembered instead because that button's visibility also depends on the template
            // request.
            mTransportTrackBtn.setEnabled(mButtonList.contains("operateEvent"));
            mModifyWaybillBtn.setEnabled(mButtonList.contains("editSheet"));
            mPrintLabelBtn.setEnabled(mButtonList.contains("printLabel"));
            isInitPrintSheetBtn = mButtonList.contains("printSheet");
        }
    }


    /**
     * 加载详情数据
     */
    private void loadData() {
        showLoadingDialog();
        mImpl.getDetailBySheetId(sheetId);
    }

    /**
     * 获取运单打印模板
     */
    private void getPrintSheetTemplate() {
        showLoadingDialog();
        mImpl.getTemplate("MOBILE_SHEET_PRINT");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_way_bill;
    }

    @OnClick({R.id.transport_track_btn, R.id.modify_waybill_btn, R.id.print_label_btn, R.id.print_sheet_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transport_track_btn://物流跟踪
                Bundle bundle = new Bundle();
                bundle.putString("sheet_id", sheetId);
                startActivity(TransportTrackActivity.class, bundle);
                break;
            case R.id.modify_waybill_btn://修改运单
                MLog.i(TAG, "sheetState==" + sheetState + "-->sheetFrom==" + sheetFrom);
                // Editing is offered only for sheet state 1 (ready to depart) and not for sheets
                // whose sheetFrom is 5, which the toast calls return-receipt waybills; every other
                // case only shows a toast.
                if (sheetState == 1) {
                    if (sheetFrom != 5) {
                        H5RouterManager.gotoModifySheetPage(this, sheetId);
                    } else {
                        Toast.makeText(this, "回单运单不可修改！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "当前运单不可修改！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.print_label_btn://打印标签
                H5RouterManager.gotoPrintListPage(this, sheetId);
                break;
            case R.id.print_sheet_btn://打印运单
                // mSheetTemplate is null until the template callback arrives, so a tap before then
                // shows the failure toast instead of printing.
                if (!StringUtils.isEmpty(mSheetTemplate)) {
                    getPrintSheetData(mSheetTemplate);
                } else {
                    Toast.makeText(this, "获取打印模板失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 获取打印数据
     */
    private void getPrintSheetData(String template) {
        showLoadingDialog();
        // The result comes back in setSheetPrintInfo, which sends it to the printer.
        mImpl.sheetPrintInfo(sheetId, template);
    }

    @Override
    public void setDetailWayBillInfo(SheetDetail sheetDetail) {
        dismissLoadingDialog();
        // The dialog is dismissed before the null check so a missing detail never leaves the
        // loading dialog on screen.
        if (sheetDetail == null) {
            return;
        }
        pickupState = sheetDetail.getPickupState();

        backSheetType = sheetDetail.getBackSheetType();

        sheetFrom = sheetDetail.getSheetFrom();

        // Only picked-up sheets get the signing and receipt tabs; registering the radio listener
        // here, after mShowFragment is set, keeps switchPage from hiding a null fragment.
        if (pickupState == 1) {
            mRdGroup.setVisibility(View.VISIBLE);
            mRdGroup.setOnCheckedChangeListener(this);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            mShowFragment = SigningDetaiFragment.getInstance(sheetId, pickupState);
            // Added with SigningDetaiFragment.TAG, so switchPage later finds this same instance by
            // tag instead of creating a second one.
            transaction.add(R.id.detail_waybill_container, mShowFragment, SigningDetaiFragment.TAG);
            transaction.commit();
        }

        // Route stops arrive as one dash-joined string, e.g. "A01-B02-C03" becomes ["A01", "B02",
        // "C03"]; Arrays.asList gives a fixed-size list, which is fine because it is only
        // searched.
        String allPathStationNo = sheetDetail.getAllPathStationNo();
        if (!StringUtils.isEmpty(allPathStationNo)) {
            allPathBranchNoList = Arrays.asList(allPathStationNo.split("-"));
        }

        String actualRoute = sheetDetail.getActualRoute();
        if (!StringUtils.isEmpty(actualRoute)) {
            // Both route lists must be filled before isShowFromUserInfo is called further down; if
            // either is left null, sender details are hidden.
            actualRouteList = JSON.parseObject(actualRoute, new TypeReference<List<ActualRoute>>() {
            });
        }
        // 设置运单状态
        setSheetStatus(sheetDetail);

        StringBuilder numBuilder = new StringBuilder();
        numBuilder.append("运单号: ").append(sheetDetail.getSheetNo());
        mWaybillNumber.setText(numBuilder);

        // Delivery mode codes 1 to 4 map to labels; any other value leaves whatever text the view
        // already had.
        switch (sheetDetail.getDeliveryMode()) {
            case 1:
                mWaybillStatus.setText("自提");
                break;
            case 2:
                mWaybillStatus.setText("送货上门");
                break;
            case 3:
                mWaybillStatus.setText("送货上楼");
                break;
            case 4:
                mWaybillStatus.setText("送货进仓");
                break;
        }

        if (sheetDetail.getUnloadService() == 1) {
            mWaybillUnloadType.setVisibility(View.VISIBLE);
        } else {
            mWaybillUnloadType.setVisibility(View.GONE);
        }


        int productType = sheetDetail.getProductType();
        SheetProductParam param = new SheetProductParam();
        param.setProductId(productType);
        // The product name is fetched separately and lands in setSheetProductName, so the product
        // type view fills in after the rest of the detail.
        mImpl.getSheetProductDetail(param);


        mWaybillSendTitle.setText(checkStr(sheetDetail.getFromBranchName()));
        StringBuilder sendBuilder = new StringBuilder();
        sendBuilder.append(checkStr(sheetDetail.getFromName()))
                .append(" ")
                .append(checkStr(sheetDetail.getFromPhone()))
                .append(" ")
                .append(checkStr(sheetDetail.getFromIdCard()))
                .append("\n")
                .append(checkStr(sheetDetail.getFromUnit()))
                .append("\n")
                .append(checkStr(sheetDetail.getFromAddress()));
        MLog.i(TAG, "isShowFromUserInfo()==" + isShowFromUserInfo());
        // Sender details appear only when the logged-in user's branch lies on this sheet's route;
        // otherwise the whole block is replaced by "--".
        mWaybillSendInfo.setText(isShowFromUserInfo() ? sendBuilder : "--");

        mWaybillReceiveTitle.setText(checkStr(sheetDetail.getToBranchName()));
        StringBuilder receiverBuilder = new StringBuilder();
        receiverBuilder.append(checkStr(sheetDetail.getToName()))
                .append(" ")
                .append(checkStr(sheetDetail.getToPhone()))
                .append("\n")
                .append(checkStr(sheetDetail.getToUnit()))
                .append("\n")
                .append(checkStr(sheetDetail.getToAddress()));
        mWaybillReceiveInfo.setText(receiverBuilder);

        mWaybillTrack.setText(checkStr(sheetDetail.getAllPathStationName()));

        StringBuilder otherTitle = new StringBuilder();
        otherTitle.append(checkStr(sheetDetail.getGoodsNameSum()))
                .append(" (")
                .append(checkStr(sheetDetail.getGoodsType()))
                .append(")");
        mWaybillOtherTitle.setText(otherTitle);
        StringBuilder otherSubTitle = new StringBuilder();
        // Example: 3 pieces with packages [{"name":"箱","num":"2"},{"name":"袋","num":"1"}], 12.5 kg
        // and 0.8 m³ render as "3件 ( 2箱 1袋 )" and then "12.5kg 0.8方" on the next line.
        otherSubTitle.append(sheetDetail.getGoodsAmountSum()).append("件");
        if (!StringUtils.isEmpty(sheetDetail.getGoodsPackageSum())) {
            parseGoodsPackage(otherSubTitle, sheetDetail.getGoodsPackageSum());
        }

        otherSubTitle.append("\n")
                .append(sheetDetail.getGoodsWeightSum())
                .append("kg ")
                .append(sheetDetail.getGoodsVolumeSum())
                .append("方");
        mWaybillOtherSubtitle.setText(otherSubTitle);

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("声明价值：").append(checkStr(sheetDetail.getDeclaredValue())).append("\n");
        msgBuilder.append("货款发放：");
        // Pay type codes 0, 1 and 2 map to labels; other codes leave the label with nothing after
        // it, and the same holds for return-sheet types other than 1 and 2 below.
        switch (sheetDetail.getPayType()) {
            case 0:
                msgBuilder.append("即日发放");
                break;
            case 1:
                msgBuilder.append("三日发放");
                break;
            case 2:
                msgBuilder.append("无");
                break;
        }
        msgBuilder.append("\n");
        msgBuilder.append("返单类别：");
        if (sheetDetail.getBackSheetType() == 1) {
            msgBuilder.append("原件返回");
        } else if (sheetDetail.getBackSheetType() == 2) {
            msgBuilder.append("图片返回");
        }
        msgBuilder.append("\n").append("代收货款：")
                .append(StringUtils.checkStr(sheetDetail.getCod()))
                .append("\n").append("备注：").append(checkStr(sheetDetail.getRemark()));

        mWaybillOtherMsg.setText(msgBuilder);

        StringBuilder feeBuilder = new StringBuilder();
        feeBuilder.append("运费：").append(sheetDetail.getTotalFee());
        mWaybillFeeCount.setText(feeBuilder);

        // Payment method codes 1 to 7 map to labels; any other value leaves the previous text.
        switch (sheetDetail.getPaymentMethod()) {
            case 1:
                mWaybillFeeStatus.setText("现付");
                break;
            case 2:
                mWaybillFeeStatus.setText("到付");
                break;
            case 3:
                mWaybillFeeStatus.setText("发货月结");
                break;
            case 4:
                mWaybillFeeStatus.setText("临时欠款");
                break;
            case 5:
                mWaybillFeeStatus.setText("回单付");
                break;
            case 6:
                mWaybillFeeStatus.setText("货款扣");
                break;
            case 7:
                mWaybillFeeStatus.setText("两头付");
                break;
        }
        String feeJson = sheetDetail.getFeeJson();
        // Without fee JSON the adapter keeps its earlier data, which is empty on first load.
        if (!StringUtils.isEmpty(feeJson)) {
            parseFeeJson(feeJson);
        }
        StringBuilder aboutBuilder = new StringBuilder();
        aboutBuilder.append("三方单号：").append(checkStr(sheetDetail.getSheetNoConsign())).append("\n")
                .append("三方公司：").append(checkStr(sheetDetail.getConsignName())).append("\n")
                .append("原运单号：").append(checkStr(sheetDetail.getBackTicketOldSheetNo())).append("\n")
                .append("开单时间：").append(checkStr(sheetDetail.getInputDate()));
        mWaybillOrder.setText(aboutBuilder);
    }

    @Override
    public void setSheetProductName(String name) {
        mWaybillProductType.setText(StringUtils.checkStr(name, "未知"));
    }

    /**
     * 是否显示发货人信息
     */
    private boolean isShowFromUserInfo() {
        // Returns true when the user's branch id is the from or to branch of any actual route hop,
        // or when the user's branch number is one of the route's station numbers. Both route lists
        // must be non-empty and a user must be logged in; otherwise it returns false before either
        // check.
        if (allPathBranchNoList != null && actualRouteList != null
                && !allPathBranchNoList.isEmpty()
                && !actualRouteList.isEmpty()) {
            UserInfo userInfo = UserCenter.getInstance().userInfo();
            if (userInfo != null) {
                String branchId = userInfo.getBranchId();
                String stationNo = userInfo.getBranchNo();
                if (!StringUtils.isEmpty(branchId)) {
                    for (ActualRoute route : actualRouteList) {
                        if (branchId.equals(route.getFromBranchId()) || branchId.equals(route.getToBranchId())) {
                            return true;
                        }
                    }
                }
                // Checked even when branchId is empty, so a user matched only by branch number
                // still sees sender details.
                if (!StringUtils.isEmpty(stationNo) && allPathBranchNoList.contains(stationNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解析包装总数
     */
    private void parseGoodsPackage(StringBuilder builder, String goodsPackageSum) {
        // Each element is expected to hold "name" and "num"; entries with an empty count are
        // skipped, so an array whose counts are all empty still appends " ( )".
        JSONArray goodsPackageArr = JSONArray.parseArray(goodsPackageSum);
        if (goodsPackageArr != null && !goodsPackageArr.isEmpty()) {

            builder.append(" ( ");
            for (int i = 0; i < goodsPackageArr.size(); i++) {
                JSONObject goodsPackageJson = goodsPackageArr.getJSONObject(i);
                String packageName = goodsPackageJson.getString("name");
                String packageNum = goodsPackageJson.getString("num");
                if (!StringUtils.isEmpty(packageNum)) {
                    builder.append(packageNum);
                    builder.append(packageName);
                    builder.append(" ");
                }
            }
            builder.append(")");

        }
    }

    /***
     * 解析运费信息
     */
    private void parseFeeJson(String feeJson) {
        // Builds one FeeInfo per array element from feeName and feeValue; a missing key yields
        // null for that field instead of skipping the entry. setNewData replaces the adapter's
        // list rather than adding to it.
        JSONArray jsonArray = JSONArray.parseArray(feeJson);
        if (null != jsonArray && !jsonArray.isEmpty()) {
            List<FeeInfo> feeInfoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject feeJsonObject = jsonArray.getJSONObject(i);
                String feeName = feeJsonObject.getString("feeName");
                String feeValue = feeJsonObject.getString("feeValue");
                FeeInfo fee = new FeeInfo();
                fee.setFeeName(feeName);
                fee.setFeeValue(feeValue);
                feeInfoList.add(fee);
            }
            MLog.i(TAG, "feeInfoList.size()==" + feeInfoList.size());
            mAdapter.setNewData(feeInfoList);
        }
    }

    /**
     * Null or empty text becomes "--", so blank fields render visibly rather than as gaps.
     */
    private String checkStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        return value;
    }

    private void setSheetStatus(SheetDetail sheetDetail) {
        // Also stores the state that onClick checks before allowing edits; states outside 1 to 10
        // keep the current badge image.
        sheetState = sheetDetail.getSheetState();
        switch (sheetState) {
            //待发车
            case 1:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.ready_deliver));
                break;
            //在途中
            case 2:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.transfering));
                break;
            //被中途订
            case 3:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.stoped));
                break;
            //已到达
            case 4:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.arrive));
                break;
            //已转单
            case 5:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.transfered));
                break;
            //已配送
            case 6:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.delivering));
                break;

            //已签收
            case 7:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.received));
                break;
            //已退货
            case 8:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.return_goods));
                break;
            //已作废
            case 9:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.deleted));
                break;
            //返单及销账
            case 10:
                mWaybillTab.setImageDrawable(getResources().getDrawable(R.mipmap.deliver_back));
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Also ends the loading dialog, because a failed request gets no other callback to dismiss
        // it.
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setWayBillReceiptInfo(WaybillReceiptInfo waybillReceiptInfo) {

    }

    @Override
    public void setWayBillSigningInfo(WaybillSigningInfo waybillSigningInfo) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Each radio id maps to a fragment tag and a type code that tells switchPage which
        // fragment to create if none exists yet.
        switch (checkId) {
            case R.id.detail_waybill_signing_rb:
                MLog.i(TAG, "show SigningDetailFragment");
                switchPage(SigningDetaiFragment.TAG, 0);
                break;
            case R.id.detail_waybill_receipt_rb:
                MLog.i(TAG, "show ReceiptDetailFragment");
                switchPage(ReceiptDetaiFragment.TAG, 1);
                break;
        }
    }

    /**
     * 页面切换
     */
    private void switchPage(String fragmentTag, int fragmentType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps each fragment's state, so switching back only shows
        // the instance found by its tag.
        transaction.hide(mShowFragment);
        mShowFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (null == mShowFragment) {
            // Type 0 builds the signing fragment from sheetId and pickupState; type 1 builds the
            // receipt fragment from sheetNo and backSheetType, both values taken from the loaded
            // detail.
            switch (fragmentType) {
                case 0:
                    try {
                        mShowFragment = SigningDetaiFragment.getInstance(sheetId, pickupState);
                        transaction.add(R.id.detail_waybill_container, mShowFragment, fragmentTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    try {
                        mShowFragment = ReceiptDetaiFragment.getInstance(sheetNo, backSheetType);
                        transaction.add(R.id.detail_waybill_container, mShowFragment, fragmentTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else {
            transaction.show(mShowFragment);
        }
        transaction.commit();
    }

    @Override
    public void setPrintSheetTemplate(boolean success, String data, String msg) {
        dismissLoadingDialog();
        // Success needs the printSheet permission as well; when either is missing the button turns
        // INVISIBLE, which keeps its layout space, and is also disabled.
        mSheetTemplate = data;
        if (isInitPrintSheetBtn && success) {
            mPrintSheetBtn.setVisibility(View.VISIBLE);
            mPrintSheetBtn.setEnabled(true);
        } else {
            mPrintSheetBtn.setEnabled(false);
            mPrintSheetBtn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setSheetPrintInfo(String data, String msg) {
        dismissLoadingDialog();
        // An empty result only logs and prints nothing; otherwise the whole result string is sent
        // as a single label.
        if (StringUtils.isEmpty(data)) {
            MLog.i(TAG, "打印模板为空！");
        } else {
            MLog.i(TAG, "data==" + data);
            List<String> labelList = new ArrayList<>();
            labelList.add(data);
            BluetoothPrinterManager.tryPrint(this, labelList, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImpl may be null if the screen is destroyed before initPresenter runs; detaching stops
        // this activity from being used as the presenter's view.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
