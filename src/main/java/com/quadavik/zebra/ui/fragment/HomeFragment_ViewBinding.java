/*
 * Sets HomeFragment's two view fields from its inflated view when the binding is built, and unbind
 * sets them back to null so the fragment keeps no views once its view is gone.
 */
package com.quadavik.zebra.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

/**
 * Binds HomeFragment's menu grid and search icon from the inflated layout. Each lookup throws if
 * the layout lacks that id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_menu_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.search_order_icon, "field 'mSearchImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because the first one clears target; BaseFragment nulls its Unbinder
    // right after unbinding, so this runs once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchImageView = null;
  }
}
