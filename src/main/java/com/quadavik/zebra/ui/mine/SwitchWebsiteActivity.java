/*
 * Lists the user's branches, filters them by keyword, and switches the session to the branch the
 * user picks. Typing in the input and pressing the search button both go through queryMyBranch to
 * SwitchWebsiteImpl. Its callbacks come back through the SwitchWebsiteView methods, which refill
 * or empty the adapter and dismiss any loading dialog. Picking an item requests a new token for
 * that branch. On success the screen returns RESULT_OK and closes; on failure it shows a toast.
 */
package com.quadavik.zebra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.WebsiteAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.WebsiteInfo;

import java.util.List;

public class SwitchWebsiteActivity extends BaseActivity implements TextWatcher, WebsiteAdapter.ViewCheckListener, SwitchWebsiteView, View.OnClickListener {

    private static final String TAG = SwitchWebsiteActivity.class.getSimpleName();
    @BindView(R.id.switch_website_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.switch_website_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.switch_website_input)
    EditText mEditInput;

    private WebsiteAdapter mAdapter;
    /**
     * Branch name the caller passes under the "branch_name" extra. It stays null if the extra is
     * absent and is handed to the adapter as it is built.
     */
    private String mCurrentWebsite;

    /**
     * Created in initPresenter and detached in onDestroy, so network callbacks that arrive after
     * destruction no longer reach this screen.
     */
    private SwitchWebsiteImpl mImpl;


    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new SwitchWebsiteImpl(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.select_website), Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null) {
            mCurrentWebsite = getIntent().getStringExtra("branch_name");
        }
        mEditInput.addTextChangedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the unfiltered query below supplies the first list
        // through setWebsiteData or setEmptyWebsiteData.
        mAdapter = new WebsiteAdapter(R.layout.item_website, mCurrentWebsite, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        queryMyBranch(false, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_website;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mImpl) {
            mImpl.detachView();
        }
    }

    /**
     * Sends a keyword search only when blurred is true and key is non-empty; otherwise it loads
     * the full list. Clearing the input therefore gives key "" with blurred true, which reloads
     * every branch.
     */
    private void queryMyBranch(boolean blurred, String key) {
        if (blurred && !StringUtils.isEmpty(key)) {
            mImpl.queryMyBranchByBlurred(key);
        } else {
            mImpl.getMyBranchs();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires a request on every text change, without a loading dialog, and reads the whole
        // field rather than the changed slice.
        queryMyBranch(true, mEditInput.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void returnCheckItem(WebsiteInfo item) {
        if (item != null) {
            String branchId = item.getId();
            MLog.i(TAG, "branchId==" + branchId);
            // The dialog stays up until setRefreshTokenResult dismisses it.
            showLoadingDialog();
            mImpl.refreshTokenByBranch(branchId);
        }

    }

    @Override
    public void setWebsiteData(List<WebsiteInfo> infoList) {
        dismissLoadingDialog();
        mAdapter.setNewData(infoList);

    }

    @Override
    public void setRefreshTokenResult(boolean success, String content) {
        dismissLoadingDialog();
        if (success) {
            // The empty Intent only carries RESULT_OK back to the caller.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setEmptyWebsiteData() {

        dismissLoadingDialog();
        // Clearing the data first lets the empty view replace rows left from an earlier query.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.switch_website_search})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.switch_website_search) {
            if (!StringUtils.isEmpty(mEditInput.getText().toString())) {
                // Unlike typed input, this path shows the loading dialog; every result callback
                // dismisses it.
                showLoadingDialog();
                queryMyBranch(true, mEditInput.getText().toString());
            } else {
                Toast.makeText(this, "请输入您要搜索的关键词信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
