/*
 * Lets a user look up a waybill's detail by typing or scanning a number, in one of two modes
 * picked with radio buttons. Each mode is enabled only when the launching intent's "button_data"
 * list contains its permission string. A search shows a loading dialog and asks SearchImpl for the
 * data. The answer comes back through detailWayBillInfo, which opens DetailWayBillActivity, or
 * through showErrorMessage.
 */
package com.quadavik.zebra.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseScanActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.ArrayList;

/**
 * 运单详情
 */
public class SearchDetailSheetActivity extends BaseScanActivity implements SearchView {

    private static final String TAG = "SearchDetailSheetActivity";
    @BindView(R.id.search_title_bar)
    BaseTitleBarView titleBarView;

    @BindView(R.id.search_order_number)
    EditText mEditView;

    @BindView(R.id.search_sheet_radio_btn)
    RadioButton mSearchSheetRb;

    @BindView(R.id.search_consign_sheet_radio_btn)
    RadioButton mSearchConsignSheetRb;

    @BindView(R.id.search_btn)
    Button mSearchBtn;
    /**
     * Created in initPresenter and detached in onDestroy, so responses that arrive after the
     * screen is gone are dropped inside SearchImpl.
     */
    private SearchImpl mImpl;
    /**
     * Permission strings read from the intent; stays null when there is no intent or no extra,
     * which onRadioCheck treats as no permission for either mode.
     */
    private ArrayList<String> mButtonList;
    /**
     * At most one of these two flags is true, since onRadioCheck sets both together. When both are
     * false, searchDetailSheet does nothing.
     */
    private boolean isSearchSheetNo;
    private boolean isSearchSheetConsign;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view in SearchImpl makes its isViewAvailable return false, so late network
        // callbacks don't touch a destroyed activity.
        if (mImpl != null)
            mImpl.detachView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_detail_sheet;
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void initPresenter() {
        mImpl = new SearchImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, "", Constants.DEFAULT_TITLE_THEME, false);
        //入参
        if (getIntent() != null) {
            mButtonList = getIntent().getStringArrayListExtra("button_data");
        }
        // Checking the sheet radio goes through the checked-change listener into onRadioCheck,
        // which sets the initial mode, hint and button state. That call happens only if the check
        // state actually changes.
        mSearchSheetRb.setChecked(true);
    }

    @OnCheckedChanged({R.id.search_consign_sheet_radio_btn, R.id.search_sheet_radio_btn})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // Unchecked events are ignored, so only the newly checked button decides the mode. For
        // example, with button_data ["sheetNo"], choosing the consign radio sets both flags false
        // and disables the search button.
        switch (button.getId()) {
            case R.id.search_consign_sheet_radio_btn:
                if (isChecked) {
                    isSearchSheetNo = false;
                    isSearchSheetConsign = mButtonList != null && mButtonList.contains("sheetNoConsign");
                    mEditView.setHint(R.string.search_sheet_consign_hint);
                    mSearchBtn.setEnabled(isSearchSheetConsign);
                }
                break;
            case R.id.search_sheet_radio_btn:
                if (isChecked) {
                    isSearchSheetNo = mButtonList != null && mButtonList.contains("sheetNo");
                    isSearchSheetConsign = false;
                    mEditView.setHint(R.string.search_hint);
                    mSearchBtn.setEnabled(isSearchSheetNo);
                }
                break;
        }
    }

    @OnClick({R.id.search_btn, R.id.search_by_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn://搜索
                String sheetNo = mEditView.getText().toString();
                // An empty field shows a toast and sends no request.
                if (!TextUtils.isEmpty(sheetNo)) {
                    searchDetailSheet(sheetNo);
                } else {
                    Toast.makeText(this, "输入的单号信息不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_by_scan:
                // The scanned text is delivered later to onScannerCallback.
                startQRCodeScanner();
                break;
        }

    }

    /**
     * If the current mode isn't permitted, both flags are false and nothing happens, with no
     * message.
     */
    private void searchDetailSheet(String sheetNo) {
        if (isSearchSheetNo) {
            getDetailBySheetNo(sheetNo);
        } else if (isSearchSheetConsign) {
            getDetailBySheetNoConsign(sheetNo);
        }
    }

    private void getDetailBySheetNo(String sheetNo){ //wayBill api
        showLoadingDialog();
        mImpl.getDetailBySheetNo(sheetNo);
    }

    private void getDetailBySheetNoConsign(String sheetNo){ //wayBill api
        showLoadingDialog();
        mImpl.getDetailBySheetNoConsign(sheetNo);

    }

    @Override
    public void onScannerCallback(String code) {
        if (!StringUtils.isEmpty(code)) {
            // The scan button is never disabled, so the permission is checked here before the code
            // is put in the field and searched.
            if (isSearchSheetNo || isSearchSheetConsign) {
                mEditView.setText(code);
                searchDetailSheet(code);
            } else {
                Toast.makeText(this, "暂无查询运单详情权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Left empty because this screen only calls the waybill queries, never scanListPickupSheet.
     */
    @Override
    public void detailSigningInfo(ReceivedSimplifySheetDetail detail) {
    }


    @Override
    public void detailWayBillInfo(SheetDetail detail) {
        // Dismisses the dialog shown by getDetailBySheetNo or getDetailBySheetNoConsign before any
        // early return.
        dismissLoadingDialog();
        if (detail == null) {
            return;
        }
        // A detail with an empty sheet number opens nothing and keeps the input as typed.
        if (!TextUtils.isEmpty(detail.getSheetNo())) {
            Bundle bundle = new Bundle();
            bundle.putString("sheetNo", detail.getSheetNo());
            bundle.putString("sheet_id", detail.getId());
            startActivity(DetailWayBillActivity.class, bundle);
            // The field is cleared only after a successful navigation, so a failed lookup leaves
            // the number for another try.
            mEditView.setText("");
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showPrompt(false, msg);
    }
}
