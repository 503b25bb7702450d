/*
 * Drives the goods-receipt confirmation screen for one waybill. It reads the waybill id, payment
 * method and page type from the starting intent. It then asks SigningDetailImpl for the waybill
 * summary and its detail list, and fills the read-only fields from the replies. The user enters
 * the signer's name and optional phone, ID and remark, and attaches photos through AddPicView; the
 * local paths are kept in mPathList in the same order as the pictures. Confirming needs a name and
 * at least one photo and may first show a warning dialog. It then uploads every photo, joins the
 * returned URLs and sends the sign request; a successful reply ends the screen with RESULT_OK.
 */
package com.quadavik.zebra.ui.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.manager.OSSManager;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.SupportUtils;
import com.quadavik.zebra.utils.takephoto.TakePhotoUtils;
import com.quadavik.zebra.view.addpicview.AddPicView;
import com.quadavik.zebra.view.addpicview.CustomClickCallBack;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;
import com.quadavik.zebra.view.popwindow.CustomPopWindow;
import com.quadavik.zebra.view.popwindow.PopItemAction;
import com.quadavik.zebra.view.spinner.CustomSpinner;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.selmedor.network.bean.request.SignSheetParam;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 确认签收页面
 */
public class SigningDetailActivity extends BaseActivity implements SigningDetailView,
        CustomClickCallBack, CustomSpinner.OnItemSelectedListener {

    /**
     * Log tag passed to MLog for the position and photo-path messages.
     */
    private static final String TAG = SigningDetailActivity.class.getSimpleName();

    @BindView(R.id.signing_detail_title_bar)
    BaseTitleBarView titleBarView;

    @BindView(R.id.signing_detail_order)
    TextView mSigningOrder;

    @BindView(R.id.signing_detail_contact)
    TextView mSigningContact;

    @BindView(R.id.signing_detail_phone)
    TextView mSigningPhone;

    @BindView(R.id.signing_detail_goods)
    TextView mSigningGoods;

    @BindView(R.id.signing_detail_goods_status)
    TextView mSigningGoodsStatus;

    @BindView(R.id.has_receipt_status)
    TextView mHasReceiptMarkStatus;

    @BindView(R.id.signing_detail_warn_info)
    TextView mSigningWarnInfo;

    @BindView(R.id.signing_prev_btn)
    Button mSigningPrevBtn;

    @BindView(R.id.signing_edit_name)
    EditText mEditName;

    @BindView(R.id.signing_edit_type)
    CustomSpinner mSpinner;

    @BindView(R.id.signing_edit_phone)
    EditText mEditPhone;

    @BindView(R.id.signing_edit_count)
    EditText mEditCount;

    @BindView(R.id.signing_edit_credential)
    EditText mEditCredential;

    @BindView(R.id.signing_edit_remark)
    EditText mEditRemark;

    @BindView(R.id.signing_add_pic_view)
    AddPicView mAddPicView;

    /**
     * Created in initPresenter and detached in onDestroy, so network replies that arrive after the
     * screen is gone no longer reach it.
     */
    private SigningDetailImpl mImpl;

    /**
     * Items shown in the type spinner; initSpinner fills it with a single option.
     */
    private List<String> spinnerList;

    // 是否显示温馨提示
    private boolean isWarnPrompt;

    /**
     * Sent as the receive type in signingPost. onItemSelected sets it to 0 for every position, so
     * it is 0 whatever the user picks.
     */
    private int selectType;

    /**
     * Payment method from the "payment_method" extra, or -1 when the extra is absent; it is sent
     * unchanged as the receipt type.
     */
    private int mPaymentMethod = -1;

    /**
     * Page type from the "page_type" extra, default 0; only Constants.PAYMENT_TYPE makes the
     * previous-page button visible.
     */
    private int pageType;

    /**
     * Local photo paths, added in the same order as the pictures in AddPicView. That order lets
     * the index from customDeleteClick remove the matching entry. The list must be non-empty to
     * confirm, and its size is checked against the upload results.
     */
    private List<String> mPathList = new ArrayList<>();

    /**
     * Signer name captured when confirm is pressed; signingPost reads it later, possibly after the
     * warning dialog.
     */
    private String mSigningName;

    // 运单id
    private String sheetId;

    // 运单号
    private String sheetNo;

    /**
     * Camera output file. It is set in takePhoto and read when the camera result arrives, so it
     * must survive until onActivityResult runs.
     */
    private File tempImageFile;

    @Override
    public void beforeInitView() {}

    @Override
    public int getLayoutId() {
        return R.layout.signing_detail_confirm;
    }

    @Override
    public void initPresenter() {
        mImpl = new SigningDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        initTitleBar(titleBarView, getString(R.string.goods_receipt), Constants.DEFAULT_TITLE_THEME, false);
        // Extras are read before loadData and getDetailSheet run, because both requests use
        // sheetId; with no intent, sheetId stays null and the payment method stays -1.
        if (getIntent() != null) {
            sheetId = getIntent().getStringExtra("sheet_id");
            mPaymentMethod = getIntent().getIntExtra("payment_method", -1);
            pageType = getIntent().getIntExtra("page_type", 0);
        }

        if (pageType == Constants.PAYMENT_TYPE) {
            // 显示上一页按钮
            mSigningPrevBtn.setVisibility(View.VISIBLE);
        }

        // 自定义控件监听
        mAddPicView.setCustomClickCallBack(this);

        // 下拉选择框
        initSpinner();

        // 加载数据
        loadData();

        // 加载签收明细数据
        getDetailSheet();

    }

    private void initSpinner() {
        // Arrays.asList returns a fixed-size list, so it is copied into a LinkedList to give the
        // spinner a list that can change size.
        spinnerList = new LinkedList<>(Arrays.asList("正常签收"));
        mSpinner.setItems(spinnerList);
        // 监听 Spinner点击事件
        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setSelectedIndex(0);
    }

    private void loadData() {
        // Both requests show a loading dialog; setSigningDetail and setDetailWayBillInfo each
        // dismiss it when their reply arrives.
        showLoadingDialog();
        mImpl.getPickupSheet(sheetId);
    }

    // 请求签收明细数据
    private void getDetailSheet() {
        showLoadingDialog();
        mImpl.getDetailBySheetId(sheetId);
    }

    /**
     * Both buttons arrive here. Previous only closes the screen. Confirm checks, in order, the
     * signer name and then that at least one photo is attached, toasting on the first that is
     * missing. Only then does it choose between the warning dialog and signing directly.
     */
    @OnClick({R.id.signing_prev_btn, R.id.signing_confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.signing_prev_btn:
                // 上一页
                finish();

                break;

            case R.id.signing_confirm_btn:
                // 判断是否需要弹出温馨提示
                mSigningName = mEditName.getText().toString();
                if (StringUtils.isEmpty(mSigningName)) {
                    Toast.makeText(this, "请确认签收人姓名是否输入！", Toast.LENGTH_SHORT).show();
                } else {
                    if (!mPathList.isEmpty()) {
                        if (isWarnPrompt) {
                            // 弹出温馨提示
                            showDialog();

                        } else {
                            // 完成确认签收
                            confirmSigning();
                        }
                    } else {
                        Toast.makeText(this, "请确认签收照片是否上传！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            default:
                break;

        }
    }

    // 温馨提示
    private void showDialog() {
        // The dialog cannot be dismissed by back or outside touch, so the user must choose. The
        // negative button only closes it and nothing is sent; the positive button closes it and
        // starts signing.
        final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(SigningDetailActivity.this);
        dialog.setTitle("温馨提示");
        dialog.setMsg(getString(R.string.signing_warn_info));
        dialog.setPositiveBtnText(getString(R.string.continue_signing_text));
        dialog.setNegativeBtnText(getString(R.string.not_signing_text));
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
                confirmSigning();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void confirmSigning() {
        // The loading dialog goes up before signingPost, because the upload and sign request
        // finish later in callbacks.
        showLoadingDialog();
        // 签收
        signingPost();
    }

    @Override
    public void setSigningDetail(ReceivedSimplifySheetDetail data) {
        dismissLoadingDialog();
        if (data == null) {
            return;
        }

        // 判断用户网点是否在收件网点里，不在就弹出温馨提示
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo != null) {
            // The warning applies when the logged-in user's branch differs from the waybill's
            // destination branch. With no user info, isWarnPrompt keeps its earlier value, which
            // is false at first.
            isWarnPrompt = !userInfo.getBranchId().equals(data.getToBranchId());
        }

        if (isWarnPrompt) {
            mSigningWarnInfo.setVisibility(View.VISIBLE);
        } else {
            mSigningWarnInfo.setVisibility(View.GONE);
        }
        // 件数
        int goodsAmountSum = data.getGoodsAmountSum();
        // The count is prefilled from the server total and disabled, so the pickup amount sent in
        // signingPost is this total rather than user input.
        mEditCount.setText(String.valueOf(goodsAmountSum));
        mEditCount.setEnabled(false);
        // 运单号
        sheetNo = data.getSheetNo();
        mSigningOrder.setText(StringUtils.checkStr(sheetNo));
        // 联系人
        mSigningContact.setText(StringUtils.checkStr(data.getToName()));
        // 联系电话
        mSigningPhone.setText(StringUtils.checkStr(data.getToPhone()));
        // 货物数量/件重体
        StringBuilder builder = new StringBuilder();
        // Example: goods "A", 3 pieces, 12.5 kg and 0.2 volume produce "货物：A / 3件 12.5kg 0.2方".
        builder.append("货物：")
                .append(StringUtils.checkStr(data.getGoodsName()))
                .append(" / ")
                .append(data.getGoodsAmountSum())
                .append("件 ")
                .append(data.getGoodsWeightSum())
                .append("kg ")
                .append(data.getGoodsVolumeSum())
                .append("方");
        mSigningGoods.setText(builder);
        // 提货方式：1=上门自提2=送货上门3=送货上楼4=送货进仓
        switch (data.getDeliveryMode()) {
            case 1:
                mSigningGoodsStatus.setText("自提");
                break;

            case 2:
                mSigningGoodsStatus.setText("送货上门");
                break;

            case 3:
                mSigningGoodsStatus.setText("送货上楼");
                break;

            case 4:
                mSigningGoodsStatus.setText("送货进仓");
                break;

            // Any other delivery mode leaves the status text unchanged.
            default:
                break;

        }
    }

    @Override
    public void setDetailWayBillInfo(SheetDetail data) {
        dismissLoadingDialog();
        if (data == null) {
            return;
        }

        // Any back-sheet type other than 0 shows the receipt-returned mark.
        if (data.getBackSheetType() == 0) {
            // 0=普通，没有签回单
            mHasReceiptMarkStatus.setVisibility(View.GONE);
        } else {
            // 显示已签回单
            mHasReceiptMarkStatus.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void signResult(boolean result, String errorInfo) {
        showPrompt(result, errorInfo);
        if (result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showErrorMessage(String prompt) {
        // Load failures from the presenter are shown as a failure prompt, and the screen stays
        // open.
        showPrompt(false, prompt);
    }

    @Override
    public void customAddClick() {
        // On Android M and above, camera and storage permissions are requested at runtime before
        // the chooser opens; below M the chooser opens directly.
        if (SupportUtils.isSupportAboveM()) {
            requestPhotoPermissions(
                    Permission.Group.CAMERA,
                    Permission.Group.STORAGE);
        } else {
            showGetPhotoPopView();
        }
    }

    private void takePhoto() {
        // The file is created before the camera starts, so the result handler knows where the
        // image was written.
        tempImageFile = TakePhotoUtils.createFile(this);
        TakePhotoUtils.takePhoto(this, tempImageFile);
    }

    private void pickPhoto() {
        TakePhotoUtils.pickPhoto(this);
    }

    /**
     * The photo chooser opens only when the permissions are granted; a denial shows a toast and
     * nothing else.
     */
    private void requestPhotoPermissions(String[] camera, String[] storage) {
        AndPermission.with(this)
                .runtime()
                .permission(camera, storage)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showGetPhotoPopView();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        Toast.makeText(SigningDetailActivity.this, getString(R.string.refuse_permission_prompt), Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    private void showGetPhotoPopView() {
        new CustomPopWindow.Builder(this)
                .setStyle(CustomPopWindow.PopWindowStyle.PopUp)
                .addItemAction(new PopItemAction("拍照", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        takePhoto();
                    }
                }))
                .addItemAction(new PopItemAction("选择照片", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        pickPhoto();
                    }
                }))
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                .create()
                .show();
    }

    @Override
    public void customDeleteClick(int mTag) {
        mPathList.remove(mTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored. Request
        // code 0 is handled as a camera shot and 1 as a gallery pick.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // 拍照
                case 0: {
                    // Uses the tempImageFile set in takePhoto. Each non-empty path is added to the
                    // view and the list together, so the two orders stay aligned.
                    TakePhotoUtils.didTakePhoto(tempImageFile, new TakePhotoUtils.Callback() {
                        @Override
                        public void onCallback(String imgPath, String imgName) {
                            MLog.i(TAG, "path==" + imgPath);
                            if (!StringUtils.isEmpty(imgPath)) {
                                mAddPicView.addPicture(imgPath);
                                mPathList.add(imgPath);
                            }
                        }
                    });
                    break;
                }

                // 选择照片
                case 1: {
                    // A gallery result without an intent carries no image URI, so nothing is
                    // added.
                    if (intent == null) {
                        return;
                    }
                    TakePhotoUtils.didPickPhoto(this, intent.getData(), new TakePhotoUtils.Callback() {
                        @Override
                        public void onCallback(String imgPath, String imgName) {
                            MLog.i(TAG, "path==" + imgPath);
                            if (!StringUtils.isEmpty(imgPath)) {
                                mAddPicView.addPicture(imgPath);
                                mPathList.add(imgPath);
                            }
                        }
                    });
                    break;
                }

                default:
                    break;

            }
        }

    }

    /**
     * Builds the sign request; optional fields are set only when their text is non-empty. Then
     * every photo is uploaded, and the request is sent only from the upload callback.
     */
    private void signingPost() {
        // 完成签收
        SignSheetParam signSheetParam = new SignSheetParam();
        signSheetParam.setSheetId(sheetId);
        signSheetParam.setPickupCustomerName(mSigningName);
        signSheetParam.setReceiptType(mPaymentMethod);
        signSheetParam.setReceiceType(selectType);
        if (!StringUtils.isEmpty(String.valueOf(mEditPhone.getText().toString()))) {
            signSheetParam.setPickupCustomerPhone(String.valueOf(mEditPhone.getText().toString()));
        }
        if (!StringUtils.isEmpty(String.valueOf(mEditCount.getText().toString()))) {
            signSheetParam.setPickupAmount(String.valueOf(mEditCount.getText().toString()));
        }
        if (!StringUtils.isEmpty(String.valueOf(mEditCredential.getText().toString()))) {
            signSheetParam.setPickupCustomerIdNo(String.valueOf(mEditCredential.getText().toString()));
        }
        if (!StringUtils.isEmpty(String.valueOf(mEditRemark.getText().toString()))) {
            signSheetParam.setPickupRemarks(String.valueOf(mEditRemark.getText().toString()));
        }
        if (!StringUtils.isEmpty(sheetNo)) {
            signSheetParam.setSheetNo(sheetNo);
        }

        OSSManager.uploadImages(mPathList, "jpg", new OSSManager.Callback() {
            @Override
            public void onCallback(List<OSSManager.UploadEntry> entries) {
                List<String> urlList = new ArrayList<>();
                for (OSSManager.UploadEntry entry : entries) {
                    String url = entry.getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        urlList.add(url);
                    }
                }
                // All-or-nothing: with 3 paths but only 2 non-empty URLs, the user sees "图片上传失败"
                // and no sign request goes out. With 3 URLs they are joined as "u1,u2,u3".
                if (urlList.size() == mPathList.size()) {
                    signSheetParam.setPickupPhotos(TextUtils.join(",", urlList));
                    mImpl.sign(signSheetParam);
                } else {
                    showPrompt(false, "图片上传失败");
                }
            }
        });

    }

    @Override
    public void onItemSelected(CustomSpinner customSpinner, int i, long l, Object o) {
        MLog.i(TAG, "position==" + i);
        selectType = 0;
    }

    @Override
    public void onDestroy() {
        // Detaching the presenter makes its pending callbacks skip this destroyed screen.
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }

}
