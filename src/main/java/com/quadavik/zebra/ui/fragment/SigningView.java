/*
 * Callbacks SigningImpl uses to hand the screen a page of sheets with its page count, an empty
 * result, or a cancel outcome with an optional message.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.PickupSimplifySheetItem;

import java.util.List;

public interface SigningView extends BaseView{
    void signingList(List<PickupSimplifySheetItem> data, int totalPages);

    void signingEmptyList();

    void cancelSignResult(boolean isSuccess, String info);
}
