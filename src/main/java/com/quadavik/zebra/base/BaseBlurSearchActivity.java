package com.quadavik.zebra.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;

/**
 * Base of the pick-from-a-list screens: a title bar, a search box and a list. Subclasses read
 * their intent in getIntentData, set the list's adapter in initAdapter, and load matches in
 * queryByBlurred, which runs with the trimmed text each time the search text changes.
 */
public abstract class BaseBlurSearchActivity extends BaseActivity {

    /**
     * 是否显示搜索框（隐藏时列表内容由子类自行加载）
     */
    protected boolean isShowSearch = true;
    /**
     * 线路搜索：子类在 initView 中自行加载完整列表，打开页面时不做空条件查询
     */
    protected boolean isSearchCarLine = false;

    private BaseTitleBarView mTitleBarView;
    private EditText mSearchEdit;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_blur_search;
    }

    @Override
    public void beforeInitView() {
        isShowSearch = true;
        isSearchCarLine = false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBarView = findViewById(R.id.blur_search_title_bar);
        mSearchEdit = findViewById(R.id.blur_search_edit);
        mRecyclerView = findViewById(R.id.blur_search_rcv);

        // The intent decides the adapter and whether the search box shows, so it is read first.
        getIntentData();
        initTitleBar(mTitleBarView, getString(R.string.search), Constants.DEFAULT_TITLE_THEME, false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter(mRecyclerView);

        if (isShowSearch) {
            mSearchEdit.setVisibility(View.VISIBLE);
            mSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    queryByBlurred(s.toString().trim());
                }
            });
            // 打开页面时以空条件查询一次
            if (!isSearchCarLine) {
                queryByBlurred("");
            }
        } else {
            mSearchEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 读取页面参数
     */
    protected abstract void getIntentData();

    /**
     * 设置列表适配器
     */
    protected abstract void initAdapter(RecyclerView view);

    /**
     * 模糊查询
     *
     * @param text 搜索框中的文字（已去除首尾空格），可为 ""
     */
    protected abstract void queryByBlurred(String text);
}
