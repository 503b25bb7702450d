/*
 * Builder collects actions in call order, and create passes it to the private constructor. The
 * constructor inflates the sheet, wraps it in a full-screen PopupWindow and turns each action into
 * a row in either the normal or the cancel container. show attaches the window at the bottom of
 * the activity's decor view. Rows close the sheet before they run their listener, and the root
 * view takes every tap that misses a row.
 */
package com.quadavik.zebra.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadavik.zebra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet over a dimmed screen: the rows pop up from the bottom, Cancel rows last. A tap
 * on a row closes the sheet and then runs the row's listener; a tap on the dimmed part or Back
 * closes it.
 */
public class CustomPopWindow {

    /**
     * 弹出样式：PopUp 从底部弹出
     */
    public enum PopWindowStyle {
        PopUp
    }

    /**
     * Used by show to check isFinishing and to reach the decor view.
     */
    private final Activity mActivity;
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(Builder builder) {
        mActivity = builder.activity;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View root = inflater.inflate(R.layout.pop_window_layout, null);
        LinearLayout itemLayout = root.findViewById(R.id.pop_window_items);
        LinearLayout cancelLayout = root.findViewById(R.id.pop_window_cancel_items);

        // Both dimensions are MATCH_PARENT, so the dim colour set below is the whole backdrop;
        // focusable true lets the window take the Back key.
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(mActivity, R.color.pop_window_dim)));
        mPopupWindow.setOutsideTouchable(true);
        if (builder.style == PopWindowStyle.PopUp) {
            // The platform's input-method animation slides the sheet in from the bottom edge.
            mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        }

        for (final PopItemAction action : builder.actions) {
            // Cancel rows go into their own container in the hint colour; every other row keeps
            // the item layout's colour.
            boolean cancel = action.getStyle() == PopItemAction.PopItemStyle.Cancel;
            LinearLayout parent = cancel ? cancelLayout : itemLayout;
            TextView item = (TextView) inflater.inflate(R.layout.pop_window_item, parent, false);
            item.setText(action.getText());
            if (cancel) {
                item.setTextColor(ContextCompat.getColor(mActivity, R.color.hint_text));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, so the listener runs with the sheet already gone.
                    dismiss();
                    // An action without a listener only closes the sheet.
                    if (action.getListener() != null) {
                        action.getListener().onClick();
                    }
                }
            });
            parent.addView(item);
        }
        // Hidden when there are no Cancel rows, so no empty block shows.
        cancelLayout.setVisibility(cancelLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // The root fills the window, so a tap that misses every row lands here and closes the
        // sheet.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示在当前页面底部
     */
    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        // The decor view only supplies the window token; Gravity.BOTTOM with zero offsets places
        // the full-screen window.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void dismiss() {
        // Guarded because both a row and the root can call this.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 构建 {@link CustomPopWindow}
     */
    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopUp;
        /**
         * Rows appear in the order they were added, each within its own container.
         */
        private final List<PopItemAction> actions = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        /**
         * Each call builds a new, separate window from the current actions.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
