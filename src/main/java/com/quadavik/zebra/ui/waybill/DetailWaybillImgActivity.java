/*
 * Shows a full-screen pager of images that swipes sideways. It takes a list of image strings and a
 * start index from the launching intent, and tapping any image closes the screen.
 */
package com.quadavik.zebra.ui.waybill;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DetailWaybillImgAdapter;
import com.quadavik.zebra.base.BaseActivity;

import java.util.ArrayList;

public class DetailWaybillImgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = DetailWaybillImgActivity.class.getSimpleName();
    @BindView(R.id.detail_waybill_img_rcv)
    RecyclerView mRecyclerView;
    private DetailWaybillImgAdapter mAdapter;
    private ArrayList<String> imgUrls;
    private int position;


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_waybill_img;
    }

    @Override
    public void beforeInitView() {
        // requestWindowFeature must be called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // If the "data" extra is missing, imgUrls stays null and the adapter receives null.
            imgUrls = getIntent().getStringArrayListExtra("data");
            position = getIntent().getIntExtra("position", 0);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DetailWaybillImgAdapter(R.layout.detail_waybill_big_img_item, imgUrls);
        mRecyclerView.setAdapter(mAdapter);
        // PagerSnapHelper makes each swipe settle on exactly one whole image.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        // A start index outside the list is ignored. For example, with 3 images, position 3 leaves
        // the pager on the first image.
        if (imgUrls != null && !imgUrls.isEmpty() && position >= 0 && position < imgUrls.size()) {
            manager.scrollToPosition(position);
        }
        mAdapter.setOnItemClickListener(this);

    }

    /**
     * This screen has no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        finish();
    }
}
