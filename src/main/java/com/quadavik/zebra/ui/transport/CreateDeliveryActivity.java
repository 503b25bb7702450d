/*
 * Drives the screen where a user creates a delivery load sheet for a truck. On start it asks
 * CreateShippingImpl for the current driver's truck, and the answer comes back through
 * setDriverTruckData, which fills in or clears the driver, phone and plate fields. The user can
 * pick another truck on SearchPlateActivity, whose result comes back through onActivityResult into
 * the same setDriverData path. Tapping create sends the stored truck id to saveDeliveryShift, and
 * saveLoadShiftResult then opens CreateDeliveryDetailActivity with the new id.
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
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.transport.search.SearchPlateActivity;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SaveDeliveryShiftParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;

import java.util.List;

/**
 * @description 创建配载单
 */
public class CreateDeliveryActivity extends BaseActivity implements CreateShippingView {

    private static final String TAG = CreateDeliveryActivity.class.getSimpleName();

    /**
     * Request code for the plate search; onActivityResult only updates the driver fields when this
     * code comes back.
     */
    private static final int REQUEST_SEARCH_PLATE = 200;

    private CreateShippingImpl mImpl;

    @BindView(R.id.create_delivery_title_bar)
    BaseTitleBarView titleBarView;
    //订车
    @BindView(R.id.delivery_plate)
    TextView mPlateView;
    //配载司机
    @BindView(R.id.delivery_driver)
    TextView mDriverView;
    //配载司机车辆id
    private String driverTruckId;
    //配载司机
    @BindView(R.id.delivery_driver_content)
    LinearLayout mDriverContainer;
    //手机号
    @BindView(R.id.delivery_phone)
    TextView mPhoneView;
    //手机号
    @BindView(R.id.delivery_phone_content)
    LinearLayout mPhoneContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_delivery;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new CreateShippingImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView,getString(R.string.create_delivery),Constants.DEFAULT_TITLE_THEME,false);
        // Loads the current driver's truck as soon as the view is ready, so the form starts filled
        // in; setDriverTruckData dismisses the loading dialog this opens.
        getDriverTruck();
    }

    //获取当前配载人车辆信息
    private void getDriverTruck() {
        showLoadingDialog();
        mImpl.getCurrentDriverTruck();
    }


    @OnClick({R.id.delivery_car_create, R.id.delivery_plate_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delivery_car_create:
                // The guard checks the displayed plate text; initDriverState clears that text, so
                // a failed truck lookup blocks creation until a plate is picked.
                if (!StringUtils.isEmpty(mPlateView.getText().toString())) {
                    showLoadingDialog();
                    //创建配载单
                    SaveDeliveryShiftParam param = new SaveDeliveryShiftParam();
                    // The truck id from the last setDriverData call is the only field set on the
                    // request.
                    param.setTruckId(driverTruckId);
                    mImpl.saveDeliveryShift(param);
                } else {
                    Toast.makeText(CreateDeliveryActivity.this, "请确认是否选择对应的车牌号信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delivery_plate_container:
                Intent intent1 = new Intent();
                // page_type tells the search screen which flow opened it, and the chosen truck
                // returns under REQUEST_SEARCH_PLATE.
                intent1.putExtra("page_type", Constants.CREATE_DELIVERY_SHIPPING_TYPE);
                intent1.setClass(this, SearchPlateActivity.class);
                startActivityForResult(intent1, REQUEST_SEARCH_PLATE);
                break;
        }
    }

    @Override
    public void setCarLineData(List<CarLineInfo> list) {

    }

    @Override
    public void saveLoadShiftResult(IdInfo result) {
        dismissLoadingDialog();
        // A null result leaves the user on this screen with no message, but the loading dialog is
        // already dismissed.
        if (result == null) return;
        Toast.makeText(CreateDeliveryActivity.this, "创建成功,请扫描装车！", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        // The new sheet id is passed under "task_id", the key CreateDeliveryDetailActivity reads
        // in initView.
        bundle.putString("task_id", result.getId());
        startActivityFinish(CreateDeliveryDetailActivity.class, bundle);
    }

    @Override
    public void setDriverTruckData(boolean isSuccess, List<DriverTruckInfo> list) {
        dismissLoadingDialog();
        if (isSuccess) {
            // Only the first truck in the list is shown.
            setDriverData(list.get(0));
        } else {
            initDriverState();
        }
    }

    /**
     * Resets the form by hiding the driver and phone rows and emptying the plate, which also makes
     * the create button show its warning.
     */
    private void initDriverState(){
        mDriverContainer.setVisibility(View.GONE);
        mPhoneContainer.setVisibility(View.GONE);
        mPlateView.setText("");
    }

    //初始化数据
    private void setDriverData(DriverTruckInfo driverTruckInfo) {
        // A null entry, such as a search result with no data, falls back to the empty form.
        if (driverTruckInfo != null) {
            mDriverContainer.setVisibility(View.VISIBLE);
            mPhoneContainer.setVisibility(View.VISIBLE);
            mDriverView.setText(StringUtils.checkStr(driverTruckInfo.getDriverName()));
            mPhoneView.setText(StringUtils.checkStr(driverTruckInfo.getMobile()));
            mPlateView.setText(StringUtils.checkStr(driverTruckInfo.getLicensePlate()));
            // Kept for the create button, which sends it as the truck id.
            driverTruckId = driverTruckInfo.getId();
        } else {
            initDriverState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code leaves the current driver data unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH_PLATE) {
            // The "result_data" extra is cast to DriverTruckInfo. A missing Intent becomes null,
            // and setDriverData then clears the form.
            DriverTruckInfo result = data != null ? (DriverTruckInfo) data.getSerializableExtra("result_data") : null;
            setDriverData(result);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showPrompt(false, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            // The null check covers a destroy that happens before initPresenter has created the
            // presenter.
            mImpl.detachView();
        }
    }
}
