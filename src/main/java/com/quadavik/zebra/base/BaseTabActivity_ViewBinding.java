/*
 * Binds BaseTabActivity's title bar, tab strip and pager fields from a view tree, and clears them
 * again on unbind. Each lookup throws if its id is missing or belongs to a view of another type.
 */
package com.quadavik.zebra.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quadavik.zebra.R;

/**
 * BaseTabActivity Activity 的ButterKnife注解抽离父类
 *
 */
public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.base_tabLayout_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_tabLayout_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTabActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
