/*
 * Lets the user attach photos of a receipt and post them for the ticket id passed in as
 * "back_ticket_id". The add tile in AddPicView calls customAddClick, which asks for camera and
 * storage permission on Android 6 and up and then offers a popup to take or pick a photo.
 * onActivityResult adds each returned path to both AddPicView and mPathList. Pressing post uploads
 * all paths through OSSManager; only when every path gets a URL does ReceiptPostDetailImpl send
 * them to the server, and receiptResult shows the outcome and closes the screen on success.
 */
package com.quadavik.zebra.ui.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.SupportUtils;
import com.quadavik.zebra.utils.takephoto.TakePhotoUtils;
import com.quadavik.zebra.view.addpicview.AddPicView;
import com.quadavik.zebra.view.addpicview.CustomClickCallBack;
import com.quadavik.zebra.view.popwindow.CustomPopWindow;
import com.quadavik.zebra.view.popwindow.PopItemAction;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.selmedor.network.bean.request.BackTicketUploadParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReceiptPostDetailActivity extends BaseActivity implements CustomClickCallBack, ReceiptPostDetailView {

    private static final String TAG = "ReceiptPostDetailActivity";

    @BindView(R.id.receipt_add_pic_view)
    AddPicView mAddPicView;

    @BindView(R.id.receipt_post_detail_title)
    BaseTitleBarView titleBarView;

    /**
     * Presenter created in initPresenter; it reports back through receiptResult.
     */
    private ReceiptPostDetailImpl mImpl;

    /**
     * takePhoto sets this and the camera result reads it, so it must survive from one to the
     * other.
     */
    private File tempImageFile;

    /**
     * Kept in the same order as the pictures in AddPicView, so a delete position points at the
     * same entry in both.
     */
    private List<String> mPathList = new ArrayList<>();

    private String backTicketId;
    @Override
    public void initPresenter() {
        mImpl = new ReceiptPostDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.post_receipt), Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null){
            // Stays null if the extra is absent, and the upload param then carries a null id.
            backTicketId = getIntent().getStringExtra("back_ticket_id");
        }
        mAddPicView.setCustomClickCallBack(this);
    }

    @OnClick({R.id.receipt_post_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.receipt_post_btn){
            // Nothing is uploaded without at least one photo; the user gets a toast instead.
            if (!mPathList.isEmpty()){
                showLoadingDialog();
                receiptPost();
            }else {
                Toast.makeText(this,"上传图片列表不能为空！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void customAddClick() {
        // 运行环境是否是android 6以上
        if(SupportUtils.isSupportAboveM()){
            requestPhotoPermissions(Permission.Group.CAMERA,Permission.Group.STORAGE);
        }else{
            // Below Android 6, permissions are granted at install, so the popup opens at once.
            showGetPhotoPopView();
        }
    }

    private void takePhoto() {
        // The file is created before the camera starts, so the result handler can pass the same
        // file to didTakePhoto.
        tempImageFile = TakePhotoUtils.createFile(this);
        TakePhotoUtils.takePhoto(this, tempImageFile);
    }

    private void pickPhoto() {
        TakePhotoUtils.pickPhoto(this);
    }

    /**
     * 请求拍照和存储权限
     */
    private void requestPhotoPermissions(String[] cameraGroup,String[] storageGroup){
        AndPermission.with(this)
                .runtime()
                .permission(cameraGroup,storageGroup)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The popup opens only after both permission groups are granted; a denial
                        // shows a toast and nothing else.
                        showGetPhotoPopView();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        Toast.makeText(ReceiptPostDetailActivity.this,getString(R.string.refuse_permission_prompt),Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    private void showGetPhotoPopView(){
        new CustomPopWindow.Builder(ReceiptPostDetailActivity.this)
                //设置popWindow的显示样式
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
    public void customDeleteClick(int pos) {
        // pos must be a valid index of mPathList; with an empty list the call does nothing.
        if (mPathList != null && mPathList.size() > 0){
            mPathList.remove(pos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing.
        if (resultCode == RESULT_OK) {
            // 0：拍照返回，1：相册选择返回
            if (requestCode == 0) {
                TakePhotoUtils.didTakePhoto(tempImageFile, new TakePhotoUtils.Callback() {
                    @Override
                    public void onCallback(String path, String uri) {
                        // An empty path is dropped, so neither the view nor the list grows.
                        if (!StringUtils.isEmpty(path)){
                            mAddPicView.addPicture(path);
                            mPathList.add(path);
                        }
                    }
                });
            } else if (requestCode == 1 && null != data) {
                TakePhotoUtils.didPickPhoto(this, data.getData(), new TakePhotoUtils.Callback() {
                    @Override
                    public void onCallback(String path, String uri) {
                        if (!StringUtils.isEmpty(path)){
                            mAddPicView.addPicture(path);
                            mPathList.add(path);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_post_detail;
    }

    private void receiptPost(){
        // Every local path is uploaded with the "jpg" suffix; in the callback, only entries with a
        // non-empty URL count as uploaded.
        OSSManager.uploadImages(mPathList, "jpg", new OSSManager.Callback() {
            @Override
            public void onCallback(List<OSSManager.UploadEntry> entries) {
                List<String> photos = new ArrayList<>();
                for (OSSManager.UploadEntry e:entries) {
                    String url = e.getUrl();
                    if (url != null && !url.isEmpty()) {
                        photos.add(url);
                    }
                }
                // For example, three photos with only two URLs back gives 2 != 3, so nothing goes
                // to the server and a failure prompt shows.
                boolean isFull = photos.size() == mPathList.size();
                if (isFull) {
                    BackTicketUploadParam param = new BackTicketUploadParam();
                    param.setBackTicketId(backTicketId);
                    // URLs are sent as one comma-separated string, such as "a,b" for two photos.
                    param.setBackTicketPhotos(TextUtils.join(",", photos));
                    mImpl.uploadBackTicketImg(param);
                } else {
                    showPrompt(false, "图片上传失败");
                }
            }

        });
    }

    @Override
    public void receiptResult(boolean result, String info) {
        // On success info is null, because ReceiptPostDetailImpl passes null; on failure it is the
        // server's error info.
        showPrompt(result, info);
        if(result){
            finish();
        }

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets a late network reply find no view and skip calling back into this
        // destroyed screen.
        if (mImpl != null){
            mImpl.detachView();
        }
    }

}
