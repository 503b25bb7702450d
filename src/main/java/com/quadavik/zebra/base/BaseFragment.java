package com.quadavik.zebra.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadavik.zebra.R;

/**
 * Base of every page fragment. The view is built in the order beforeInitView, inflate
 * getContentViewLayoutID, bind, initView, initPresenter. onLazyLoad then runs once, the first time
 * the fragment is visible: at once when added plainly, when a ViewPager makes it the current page
 * (user-visible hint), or when a hidden fragment is shown. The loading dialog is the host
 * BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    /**
     * 视图已创建
     */
    private boolean isViewPrepared;
    /**
     * onLazyLoad 已执行
     */
    private boolean isLazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeInitView();
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    /**
     * Runs onLazyLoad once the view exists and the fragment is visible, and only once per view.
     */
    private void tryLazyLoad() {
        if (isViewPrepared && !isLazyLoaded && getUserVisibleHint() && !isHidden()) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view built again later gets its own first load.
        isViewPrepared = false;
        isLazyLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局文件id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 创建视图之前调用（读取参数等）
     */
    protected abstract void beforeInitView();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    /**
     * 第一次可见时加载数据
     */
    protected abstract void onLazyLoad();

    /**
     * 显示加载框
     */
    protected void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog();
        }
    }

    /**
     * 关闭加载框
     */
    protected void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }

    /**
     * 列表空数据视图（默认提示文字）
     */
    protected View getEmptyView(int imageRes) {
        View emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(imageRes);
        return emptyView;
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * @param bundle 参数，作为 extras 放入 Intent，可为 null
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开新页面并关闭宿主页面
     */
    protected void startActivityFinish(Class<?> cls) {
        startActivity(cls, null);
        requireActivity().finish();
    }
}
