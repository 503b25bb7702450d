/*
 * Assigns the four SigningDetaiFragment view fields from views found by id under the given root,
 * and releases them on unbind. findRequiredViewAsType is given each field's name so its error can
 * say which view was missing or of the wrong type.
 */
package com.quadavik.zebra.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class SigningDetaiFragment_ViewBinding implements Unbinder {
  private SigningDetaiFragment target;

  @UiThread
  public SigningDetaiFragment_ViewBinding(SigningDetaiFragment target, View source) {
    this.target = target;

    target.mSigningInfoView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_signing_info, "field 'mSigningInfoView'", TextView.class);
    target.mSigningTagView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_signing_tag, "field 'mSigningTagView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_signing_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mOperatorView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_operator, "field 'mOperatorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigningDetaiFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to a destroyed
    // layout.
    target.mSigningInfoView = null;
    target.mSigningTagView = null;
    target.mRecyclerView = null;
    target.mOperatorView = null;
  }
}
