/*
 * Fills the title bar, cache-size and version fields by id, and routes clicks on the clear-cache
 * and log-out views to the activity's onClick. Those clicks go through debouncing listeners that
 * drop clicks following too quickly. Both clickable views are kept in fields so unbind can remove
 * their listeners. unbind also clears the three view fields and throws if called a second time,
 * since target is then null.
 */
package com.quadavik.zebra.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f08006a;

  private View view7f08011b;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.setting_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mCacheSizeView = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSizeView'", TextView.class);
    target.mVersionInfoView = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'mVersionInfoView'", TextView.class);
    // Both views share one handler; SettingActivity.onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_account, "method 'onClick'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mCacheSizeView = null;
    target.mVersionInfoView = null;

    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
  }
}
