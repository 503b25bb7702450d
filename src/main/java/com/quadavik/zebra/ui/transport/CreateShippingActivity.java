/*
 * Runs the screen for creating a shipping record. The user picks a transport type, then a plate
 * and driver, then an arrival branch or car line, then, for types 2 and 3, a departure branch, and
 * finally submits. Search screens return their picks through onActivityResult, keyed by request
 * code. The presenter CreateShippingImpl answers through setDriverTruckData, setCarLineData,
 * saveLoadShiftResult and showErrorMessage. Fields such as transportType, driverTruckId, carLineId
 * and the parsed branch lists carry state between these steps, and each click handler checks that
 * the previous step's text is filled.
 */
package com.quadavik.zebra.ui.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.bean.ShiftBranchInfo;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.transport.search.SearchArriveBranchActivity;
import com.quadavik.zebra.ui.transport.search.SearchBranchActivity;
import com.quadavik.zebra.ui.transport.search.SearchCarlineActivity;
import com.quadavik.zebra.ui.transport.search.SearchPlateActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;
import com.quadavik.zebra.view.spinner.CustomSpinner;
import com.selmedor.network.bean.request.SaveShiftParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements CreateShippingView so the presenter can push results back, and listens to its own
 * transport spinner.
 */
public class CreateShippingActivity extends BaseActivity implements CreateShippingView, CustomSpinner.OnItemSelectedListener {

    private static final String TAG = CreateShippingActivity.class.getSimpleName();
    @BindView(R.id.create_shipping_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.shipping_transport_type_spinner)
    CustomSpinner mTransportTypeSpinner;
    @BindView(R.id.shipping_edit_driver_content)
    LinearLayout mDriverLayout;
    @BindView(R.id.shipping_edit_phone_content)
    LinearLayout mPhoneLayout;
    @BindView(R.id.shipping_edit_branch_content)
    LinearLayout mBranchLayout;
    @BindView(R.id.shipping_detail_line)
    TextView mDetailLineView;
    @BindView(R.id.shipping_plate)
    TextView mPlateView;
    @BindView(R.id.shipping_driver)
    TextView mDriverView;
    @BindView(R.id.shipping_phone)
    TextView mPhoneView;
    @BindView(R.id.shipping_line)
    TextView mLineView;
    @BindView(R.id.shipping_line_title)
    TextView mLineTitleView;
    @BindView(R.id.shipping_branch)
    TextView mBranchView;
    private CreateShippingImpl mImpl;
    private List<String> mTransportSpinnerList;
    /**
     * -1 means no type chosen yet; otherwise it is the spinner position 0 to 3. The code treats 0
     * and 1 as branch-line types and 2 and 3 as car-line types.
     */
    private int transportType = -1;
    /**
     * Set only in setDriverTruckData; decides whether changing the type keeps the driver, phone
     * and plate texts.
     */
    private boolean mIsDriver; // 默认不是司机
    /**
     * Request codes tell onActivityResult which search screen returned.
     */
    private static final int REQUEST_SEARCH_PLATE = 200;
    private static final int REQUEST_SEARCH_ARRIVE_BRANCH = 201;
    private static final int REQUEST_SEARCH_CARLINE = 202;
    private static final int REQUEST_SEARCH_BRANCH = 203;
    /**
     * Departure branch sent on save. For types 2 and 3 it comes from the branch picker;
     * wrapperSaveShiftParam overwrites it with the user's own branch for types 0 and 1.
     */
    private String shiftBranchId;
    private String shiftBranchName;
    /**
     * The logged-in user's branch, read in initView; stays null when UserCenter has no user info.
     */
    private String branchId;
    private String branchName;
    private String arriveBranchId;
    private String arriveBranchName;
    private String driverTruckId;
    private String carLineId;
    /**
     * Parallel lists of stop names and stop ids along the chosen car line, with the last stop left
     * out; paired by index in addBranchData.
     */
    private List<String> mLineChList;
    private List<String> mLineIdsList;
    /**
     * Built from the two lists above and passed to SearchBranchActivity as the departure branch
     * choices.
     */
    private ArrayList<ShiftBranchInfo> mBranchList = new ArrayList<>();

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_shipping;
    }

    @Override
    public void initPresenter() {
        // Created before use in initView; detached in onDestroy.
        mImpl = new CreateShippingImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.create_shipping),
                Constants.DEFAULT_TITLE_THEME, false);

        initTransportSpinner();

        // Branch-line shipments (types 0 and 1) use this branch as their departure branch.
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo != null) {
            branchId = userInfo.getBranchId();
            branchName = userInfo.getBranchName();
        }
        // Runs after the spinner is set up, because the driver response may select a spinner
        // index.
        checkCurrentUserIsDriver();
    }

    private void initTransportSpinner() {
        // The label order fixes the transportType codes used everywhere: positions 0 and 1 get the
        // arrival-branch flow, and positions 2 and 3 get the car-line flow.
        mTransportSpinnerList = new LinkedList<>(Arrays
                .asList("出发支线", "到达支线", "干线", "企业间干线"));
        mTransportTypeSpinner.setItems(mTransportSpinnerList);
        mTransportTypeSpinner.setOnItemSelectedListener(this);
    }

    /**
     * 获取当前用户是否是司机
     */
    private void checkCurrentUserIsDriver() {
        // The dialog is dismissed in setDriverTruckData, or in showErrorMessage on failure.
        showLoadingDialog();
        mImpl.getCurrentDriverTruck();
    }

    @Override
    public void setDriverTruckData(boolean isDriver, List<DriverTruckInfo> data) {
        // For a driver, the first truck entry prefills the driver fields and its car lines go to
        // setCarLineData, which then picks the transport type. For anyone else nothing is
        // prefilled.
        dismissLoadingDialog();
        mIsDriver = isDriver;
        if (isDriver) {
            DriverTruckInfo info = data.get(0);
            setDriverData(info);
            if (info == null) {
                return;
            }
            List<CarLineInfo> carLineDTOs = info.getCarLineDTOs();
            setCarLineData(carLineDTOs);
        }
    }

    @Override
    public void onItemSelected(CustomSpinner customSpinner, int position, long id, Object item) {
        MLog.i(TAG, "select transport position==" + position);
        // For a driver the driver texts are kept (clearDriver false), since they came from the
        // driver's own truck. Others lose them, so the plate must be searched again. Example: a
        // non-driver picks position 2, giving initBranchLine(false, true), which shows the branch
        // row and detail line and clears all six texts.
        transportType = position;
        switch (transportType) {
            case 0: // 出发支线
            case 1: // 到达支线
                if (mIsDriver) {
                    initBranchLine(true, false);
                } else {
                    initBranchLine(true, true);
                }
                break;
            case 2: // 直营
            case 3: // 合作
                if (mIsDriver) {
                    initBranchLine(false, false);
                } else {
                    initBranchLine(false, true);
                }
                break;
        }
    }

    /**
     * 设置司机信息
     *
     * @param info
     */
    private void setDriverData(DriverTruckInfo info) {
        if (info == null) {
            return;
        }
        mDriverLayout.setVisibility(View.VISIBLE);
        mPhoneLayout.setVisibility(View.VISIBLE);
        mDriverView.setText(StringUtils.checkStr(info.getDriverName()));
        mPhoneView.setText(StringUtils.checkStr(info.getMobile()));
        mPlateView.setText(StringUtils.checkStr(info.getLicensePlate()));
        // Used to look up car lines and sent as the truck on save.
        driverTruckId = info.getId();
    }

    /**
     * isArrive is true for types 0 and 1, which hide the departure-branch row and detail line
     * because their departure branch is the user's own; types 2 and 3 show both.
     */
    private void initBranchLine(boolean isArrive, boolean clearDriver) {
        if (isArrive) {
            mLineTitleView.setText(getString(R.string.arrive_branch));
            clearShippingInfo(clearDriver);
            mBranchLayout.setVisibility(View.GONE);
            mDetailLineView.setVisibility(View.GONE);
        } else {
            mLineTitleView.setText(getString(R.string.create_shipping_line));
            mBranchLayout.setVisibility(View.VISIBLE);
            mDetailLineView.setVisibility(View.VISIBLE);
            clearShippingInfo(clearDriver);
        }
    }

    /**
     * Clears only display text, not stored ids. Emptying mLineView also re-locks the branch button
     * and makes isPrompt fail for types 0 and 1.
     */
    private void clearShippingInfo(boolean clearDriver) {
        if (clearDriver) {
            mDriverView.setText("");
            mPhoneView.setText("");
            mPlateView.setText("");
        }
        mLineView.setText("");
        mDetailLineView.setText("");
        mBranchView.setText("");
    }

    /**
     * 获取车线
     */
    private void getCarLine() {
        // Car lines are fetched only for types 2 and 3; types 0 and 1 pick an arrival branch
        // instead.
        if (transportType == 2 || transportType == 3) {
            showLoadingDialog();
            mImpl.listByDriverTruck(driverTruckId, transportType);
        }
    }

    @Override
    public void setCarLineData(List<CarLineInfo> data) {
        dismissLoadingDialog();
        // With no car lines, a driver falls back to type 0 with the driver texts kept; for a
        // non-driver the screen is left as it is.
        if (data == null || data.isEmpty()) {
            if (mIsDriver) {
                mTransportTypeSpinner.setSelectedIndex(0);
                transportType = 0;
                initBranchLine(true, false);
            }
            MLog.i(TAG, "transportType==" + transportType);
            return;
        }
        CarLineInfo info = data.get(0);
        if (info == null) {
            return;
        }
        // For a driver, the first car line sets the type: cooperation gives 3, otherwise 2. The
        // branch row is shown here directly because initBranchLine is not called on this path.
        if (mIsDriver) {
            if (info.isCooperation()) {
                mTransportTypeSpinner.setSelectedIndex(3);
                transportType = 3;
            } else {
                mTransportTypeSpinner.setSelectedIndex(2);
                transportType = 2;
            }
            mBranchLayout.setVisibility(View.VISIBLE);
            mDetailLineView.setVisibility(View.VISIBLE);
        }
        MLog.i(TAG, "transportType==" + transportType);
        // Only the first car line is displayed and parsed.
        setCarLineInfo(info);
    }

    private void setCarLineInfo(CarLineInfo info) {
        // A new car line resets the title and empties the departure branch text, so the branch
        // must be picked again for the new line.
        mLineTitleView.setText(getString(R.string.create_shipping_line));
        mBranchView.setText("");
        if (info == null) {
            return;
        }
        carLineId = info.getId();
        mLineView.setText(StringUtils.checkStr(info.getCarLineNo()));
        String lineChShort = info.getLineChShort();
        String lineIds = info.getLineIds();
        if (!StringUtils.isEmpty(lineChShort)) {
            // Example: "A-B-C" becomes "到达部门：A-->B-->C".
            String line = lineChShort.replaceAll("-", "-->");
            mDetailLineView.setText(String.format("到达部门：%s", line));
        } else {
            mDetailLineView.setText("");
        }
        parseDetailLine(lineChShort, lineIds);
    }

    /**
     * 处理线路数据
     *
     * @param lineChShort
     * @param lineIds
     */
    private void parseDetailLine(String lineChShort, String lineIds) {
        // Splits on "-" and keeps every part except the last. Example: "A-B-C" gives [A, B] and
        // "1-2-3" gives [1, 2], so the final stop is never offered as a departure branch. "A"
        // alone gives an empty list. If a string is empty, its list keeps the previous car line's
        // entries.
        if (!StringUtils.isEmpty(lineChShort)) {
            String[] arrays = lineChShort.split("-");
            if (arrays.length > 0) {
                if (mLineChList == null || mLineChList.isEmpty()) {
                    mLineChList = new ArrayList<>();
                } else {
                    mLineChList.clear();
                }
                for (int i = 0; i < arrays.length; i++) {
                    if (i != arrays.length - 1) {
                        mLineChList.add(arrays[i]);
                    }
                }
                MLog.i(TAG, mLineChList.toString());
            }
        }
        if (!StringUtils.isEmpty(lineIds)) {
            String[] arrays = lineIds.split("-");
            if (arrays.length > 0) {
                if (mLineIdsList == null || mLineIdsList.isEmpty()) {
                    mLineIdsList = new ArrayList<>();
                } else {
                    mLineIdsList.clear();
                }
                for (int i = 0; i < arrays.length; i++) {
                    if (i != arrays.length - 1) {
                        mLineIdsList.add(arrays[i]);
                    }
                }
                MLog.i(TAG, mLineIdsList.toString());
            }
        }
        addBranchData();
    }

    private void addBranchData() {
        // Cleared first, so a line that fails the check below leaves an empty choice list instead
        // of stale entries.
        if (!mBranchList.isEmpty()) {
            mBranchList.clear();
        }
        // The names and ids must be non-empty and equal in length to be paired by index. Example:
        // names [A, B] with ids [1] produce no entries.
        if (mLineChList == null || mLineIdsList == null
                || mLineChList.isEmpty() || mLineChList.size() != mLineIdsList.size()) {
            return;
        }
        for (int i = 0; i < mLineChList.size(); i++) {
            ShiftBranchInfo info = new ShiftBranchInfo();
            info.setBranchName(mLineChList.get(i));
            info.setBranchId(mLineIdsList.get(i));
            mBranchList.add(info);
        }
    }

    /**
     * All four containers share this handler, and each is gated on the step before it: type (for
     * non-drivers), then plate text, then line text, and finally isPrompt before saving.
     */
    @OnClick({R.id.shipping_edit_plate_container, R.id.shipping_edit_line_container, R.id.shipping_edit_branch_container, R.id.shipping_car_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shipping_edit_plate_container:
                // A driver may open the plate search before any type is chosen, and -1 is then
                // passed as transport_type.
                if (!mIsDriver && transportType == -1) {
                    Toast.makeText(this, "请先选择运输类型！", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectDriverInfo();
                break;
            case R.id.shipping_edit_line_container:
                // The gate checks the displayed plate text, not driverTruckId.
                if (StringUtils.isEmpty(mPlateView.getText().toString())) {
                    Toast.makeText(this, "请先选择车牌号信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectCarLineOrBranch();
                break;
            case R.id.shipping_edit_branch_container:
                if (StringUtils.isEmpty(mLineView.getText().toString())) {
                    Toast.makeText(this, "请先选择车线编码信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectShiftBranch();
                break;
            case R.id.shipping_car_create:
                if (isPrompt()) {
                    return;
                }
                showLoadingDialog();
                // The reply arrives in saveLoadShiftResult or showErrorMessage, and both dismiss
                // the loading dialog.
                mImpl.saveLoadShift(wrapperSaveShiftParam());
                break;
        }
    }

    private void selectDriverInfo() {
        Intent intent = new Intent();
        intent.putExtra("page_type", Constants.CREATE_SHIPPING_TYPE); // 创建发车用
        intent.putExtra("transport_type", transportType); //运输类型
        intent.setClass(this, SearchPlateActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH_PLATE);
    }

    private void selectCarLineOrBranch() {
        // If transportType is still -1, neither branch runs and no search opens.
        if (transportType == 0 || transportType == 1) { // 出发支线，到达支线
            Intent intent = new Intent();
            intent.setClass(this, SearchArriveBranchActivity.class);
            intent.putExtra("transport_type", transportType);
            startActivityForResult(intent, REQUEST_SEARCH_ARRIVE_BRANCH);
        } else if (transportType == 2 || transportType == 3) { // 直营，合作
            Intent intent = new Intent();
            intent.setClass(this, SearchCarlineActivity.class);
            // The car line search is scoped to the truck chosen in the plate step.
            intent.putExtra("id", driverTruckId);
            intent.putExtra("transport_type", transportType);
            startActivityForResult(intent, REQUEST_SEARCH_CARLINE);
        }
    }

    private void selectShiftBranch() {
        MLog.i(TAG, "mBranchList.size()==" + mBranchList.size());
        Intent intent = new Intent();
        intent.setClass(this, SearchBranchActivity.class);
        // The list may be empty when the car line had one stop or mismatched names and ids.
        intent.putParcelableArrayListExtra("data", mBranchList);
        startActivityForResult(intent, REQUEST_SEARCH_BRANCH);
    }

    /**
     * Returns true after showing a toast when a required pick is missing. Types 0 and 1 need the
     * arrival branch text in mLineView, types 2 and 3 need the departure branch text in
     * mBranchView, and -1 always fails.
     */
    private boolean isPrompt() {
        if (transportType == -1) {
            Toast.makeText(this, "请选择运输类型！", Toast.LENGTH_SHORT).show();
            return true;
        } else if (transportType == 0 || transportType == 1) {
            // 出发支线，到达支线
            String lineView = mLineView.getText().toString();
            if (StringUtils.isEmpty(lineView)) {
                Toast.makeText(this, "请选择可达网点信息！", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (transportType == 2 || transportType == 3) {
            // 直营，合作
            String branchView = mBranchView.getText().toString();
            if (StringUtils.isEmpty(branchView)) {
                Toast.makeText(this, "请选择出发网点信息！", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Example: type 1, user branch B, arrival branch X gives branchId B, destinations [X with sort
     * 1] and carLineId null. Type 2 gives the picked departure branch, the car line id and no
     * destination list.
     */
    private SaveShiftParam wrapperSaveShiftParam() {
        SaveShiftParam param = new SaveShiftParam();
        if (transportType == 0 || transportType == 1) {
            // After this copy the shift fields hold the user's branch until the next branch pick.
            shiftBranchId = branchId;
            shiftBranchName = branchName;
            List<SaveShiftParam.DestBranch> branchList = new ArrayList<>();
            SaveShiftParam.DestBranch arriveBranch = new SaveShiftParam.DestBranch();
            arriveBranch.setBranchId(arriveBranchId);
            arriveBranch.setBranchName(arriveBranchName);
            arriveBranch.setSort(1); // 当前只有一个目的部门，默认为1
            branchList.add(arriveBranch);
            param.setDestBranchList(branchList);
            param.setBranchId(shiftBranchId);
            param.setBranchName(shiftBranchName);
        } else if (transportType == 2 || transportType == 3) {
            param.setBranchId(shiftBranchId);
            param.setBranchName(shiftBranchName);
        }
        // A car line is sent only for types 2 and 3.
        param.setCarLineId(transportType == 2 || transportType == 3 ? carLineId : null);
        param.setDriverTruckId(driverTruckId);
        param.setTransportType(transportType);
        return param;
    }

    @Override
    public void showErrorMessage(String message) {
        dismissLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveLoadShiftResult(IdInfo data) {
        dismissLoadingDialog();
        if (data == null) {
            return;
        }
        // mark 0 means created: open the detail screen. mark 1 means this vehicle already has an
        // unshipped load: ask the user. Any other mark, or null data, only closes the loading
        // dialog.
        int mark = data.getMark();
        if (mark == 0) {
            Toast.makeText(this, "创建成功,请扫描装车！", Toast.LENGTH_SHORT).show();
            jumpShippingActivity(data);
        } else if (mark == 1) {
            showPromptDialog(data);
        }
    }

    private void jumpShippingActivity(IdInfo data) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", Constants.CREATE_SHIPPING_TYPE);
        bundle.putString("shift_id", data.getId());
        bundle.putString("branch_id", data.getBranchId());
        // Hands the returned shift id and branch id to ShippingDetailActivity, tagged with the
        // creation page type.
        startActivityFinish(ShippingDetailActivity.class, bundle);
    }

    /**
     * Cancel just closes the dialog, while confirm opens the existing load returned in idInfo.
     * Because the dialog is not cancelable, one of the two buttons must be pressed.
     */
    private void showPromptDialog(IdInfo idInfo) {
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMsg("该车辆已经新建了一个未发车的配载单");
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                jumpShippingActivity(idInfo);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current selections untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SEARCH_PLATE:
                DriverTruckInfo info = null;
                if (data != null) {
                    info = (DriverTruckInfo) data.getSerializableExtra("result_data");
                }
                // setDriverData ignores a null result, but getCarLine still runs and, for types 2
                // and 3, reloads car lines for the stored truck id.
                setDriverData(info);
                getCarLine();
                break;
            case REQUEST_SEARCH_ARRIVE_BRANCH:
                DestBranchInfo branchInfo = null;
                if (data != null) {
                    branchInfo = (DestBranchInfo) data.getSerializableExtra("result_data");
                }
                if (branchInfo != null) {
                    String arriveBranchName = branchInfo.getAbbreviationName();
                    this.arriveBranchName = arriveBranchName;
                    arriveBranchId = branchInfo.getId();
                    // This text is what isPrompt checks for types 0 and 1.
                    mLineView.setText(StringUtils.checkStr(arriveBranchName));
                }
                break;
            case REQUEST_SEARCH_CARLINE:
                CarLineInfo carLineInfo = null;
                // The departure branch is cleared even if no car line came back.
                mBranchView.setText("");
                if (data != null) {
                    carLineInfo = (CarLineInfo) data.getSerializableExtra("result_data");
                }
                setCarLineInfo(carLineInfo);
                break;
            case REQUEST_SEARCH_BRANCH:
                ShiftBranchInfo shiftBranchInfo = null;
                if (data != null) {
                    // Read as a Parcelable, matching how mBranchList was sent to the picker.
                    shiftBranchInfo = data.getParcelableExtra("result_data");
                }
                if (shiftBranchInfo != null) {
                    shiftBranchId = shiftBranchInfo.getBranchId();
                    shiftBranchName = shiftBranchInfo.getBranchName();
                    // This text is what isPrompt checks for types 2 and 3.
                    mBranchView.setText(StringUtils.checkStr(shiftBranchName));
                    MLog.i(TAG, "select shiftBranchId--shiftBranchName" +
                            shiftBranchId + "--" + shiftBranchName);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the screen being destroyed before initPresenter ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
