/*
 * Builds a title bar, a sliding tab strip and a ViewPager of fragments from what a subclass
 * supplies during initView. initTabLayout runs before any fragment is made, and it is where the
 * titles and page type must be set, because the fragment loop sizes itself from the titles array.
 * One fragment per title is built up front and kept in a list that the pager adapter serves by
 * index. Reselecting a tab reaches tabReselect directly.
 */
package com.quadavik.zebra.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base tab screen. Subclasses supply the title bar text, the titles, the page type and one
 * fragment per tab. The ViewPager reports each selection to tabSelect.
 */
public abstract class BaseTabActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "BaseTabActivity";

    private MyPagerAdapter mAdapter;
    @BindView(R.id.base_tabLayout_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.common_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_tabLayout_vp)
    ViewPager mViewPager;
    /**
     * 初始显示页码
     */
    private int initChooseTab;
    /**
     * 页面类型
     */
    private int mPageType;
    /**
     * fragment列表
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * 页面标题
     */
    private String[] mTitles;
    /**
     * 按钮列表
     */
    private ArrayList<String> mButtonList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tablayout;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题栏
        initTitleBar(titleBarView, initTitle(), Constants.DEFAULT_TITLE_THEME, false);
        // 初始化Tablayout
        initTabLayout();
        // 按钮数据列表
        if (getIntent() != null) {
            // The "button_data" extra may be absent, which leaves mButtonList null, and it is
            // passed to every fragment unchanged.
            mButtonList = getIntent().getStringArrayListExtra("button_data");
        }
        // 创建fragment（同时传入按钮数据）
        for (int i = 0; i < mTitles.length; i++) {
            // mTitles must already have been set by initTabLayout, or reading its length throws
            // NullPointerException. Each fragment receives its tab index along with the page type
            // and the button list.
            mFragments.add(fragmentInstance(mPageType, i, mButtonList));
        }
        // ViewPager
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        if (mViewPager != null) {
            mViewPager.setAdapter(mAdapter);
            // Keeps up to four pages on each side of the current one alive, so with five tabs or
            // fewer no fragment view is torn down while switching.
            mViewPager.setOffscreenPageLimit(4);
            // 切换页面
            mViewPager.setCurrentItem(initChooseTab);
            mTabLayout.setViewPager(mViewPager);
            // Swipes and taps both reach tabSelect through onPageSelected, since a tap changes the
            // current item, so implementations see each selection once.
            mViewPager.addOnPageChangeListener(this);
        }
        mTabLayout.setOnTabSelectListener(this);
    }

    /**
     * 初始化Tablayout
     */
    protected abstract void initTabLayout();

    /**
     * 初始化标题栏
     */
    protected abstract String initTitle();

    /**
     * 初始指定选中标题
     *
     * @param initChooseTab 初始指定选中标题index
     */
    public void setInitChooseTab(int initChooseTab) {
        // Takes effect only if called before initView, which reads it once to choose the starting
        // page.
        this.initChooseTab = initChooseTab;
    }

    /**
     * fragment
     *
     * @param pageType 页面类型
     * @param i        i
     * @param buttons  按钮列表
     * @return fragment
     */
    protected abstract CommonFragment fragmentInstance(int pageType, int i, ArrayList<String> buttons);

    /**
     * 初始化页面类型
     *
     * @param pageType 页面类型
     */
    public void initPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * 获取页面标题
     */
    public String[] getmTitles() {
        return mTitles;
    }

    /**
     * 设置页面标题
     */
    public void setmTitles(String[] mTitles) {
        this.mTitles = mTitles;
    }

    @Override
    public void onTabSelect(int position) {
        // Forwards only when there is no pager. Otherwise the tap would reach tabSelect a second
        // time.
        if (mViewPager == null) {
            tabSelect(position);
        }
    }

    /**
     * 页面选中回调
     *
     * @param position 选中位置
     */
    protected abstract void tabSelect(int position);

    @Override
    public void onTabReselect(int position) {
        // A reselection does not change the page, so onPageSelected never fires for it and this is
        // its only path.
        tabReselect(position);
    }

    protected abstract void tabReselect(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Titles and fragments share indexes because initView builds one fragment per title, in order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
