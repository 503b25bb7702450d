package com.quadavik.zebra.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.AppManager;

/**
 * Base of every screen. onCreate runs beforeInitView, sets the layout from getLayoutId, binds the
 * views, then initPresenter and initView. It also registers the screen with AppManager and holds
 * the shared loading dialog, title bar set-up, empty view and navigation helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Window features and early finish() belong before the content view is set.
        beforeInitView();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // initView may use the presenter, so it is created first.
        initPresenter();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 设置布局之前调用（窗口设置、读取参数等）
     */
    public abstract void beforeInitView();

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化View
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化标题栏
     *
     * @param titleBarView 标题栏
     * @param title        标题
     * @param type         样式，1 为彩色标题栏，其它为默认样式
     * @param showRight    是否显示右侧扫描按钮
     */
    public void initTitleBar(BaseTitleBarView titleBarView, String title, int type, boolean showRight) {
        titleBarView.setType(type);
        titleBarView.initStyle();
        titleBarView.setTitle(title);
        titleBarView.setRightLayoutVisibility(showRight ? View.VISIBLE : View.GONE);
        // 左侧返回
        titleBarView.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * 显示加载框
     *
     * @param msg 提示文字，为空时使用默认文字
     */
    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            mLoadingText = view.findViewById(R.id.loading_text);
            mLoadingDialog.setContentView(view);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingText.setText(TextUtils.isEmpty(msg) ? getString(R.string.loading_prompt) : msg);
        // A second show while one is up only updates the text.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框，没有显示时什么也不做
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示操作结果提示（同时关闭加载框）
     *
     * @param result 操作结果状态  T 成功 F 失败
     * @param msg    服务器返回的错误提示
     */
    public void showPrompt(boolean result, String msg) {
        dismissLoadingDialog();
        if (result) {
            Toast.makeText(this, getText(R.string.success_prompt), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, TextUtils.isEmpty(msg) ? getText(R.string.fail_prompt) : msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 列表空数据视图
     *
     * @param imageRes 图片
     * @param text     提示文字，为空时使用默认文字
     */
    public View getEmptyView(int imageRes, String text) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(imageRes);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = emptyView.findViewById(R.id.empty_text);
            textView.setText(text);
        }
        return emptyView;
    }

    /**
     * 显示刷新
     */
    public void showRefresh(final SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after layout; set during setup the indicator may not show.
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * @param bundle 参数，作为 extras 放入 Intent，可为 null
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开新页面并关闭当前页面
     */
    public void startActivityFinish(Class<?> cls) {
        startActivityFinish(cls, null);
    }

    public void startActivityFinish(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
        finish();
    }
}
