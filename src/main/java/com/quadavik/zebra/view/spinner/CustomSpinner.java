/*
 * Keeps its own copy of the item strings, and a tap on the view builds a new modal ListPopupWindow
 * anchored to it over that copy. A pick in the list closes the popup, shows the item through
 * setSelectedIndex, then passes the position, the adapter id and the item string to the listener.
 * setItems clears the shown text, so the hint shows again until the next pick.
 */
package com.quadavik.zebra.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.quadavik.zebra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down chooser: shows the chosen item's text (a hint until one is chosen) and, on tap,
 * a list of the items below it. A pick by the user is reported to the listener;
 * {@link #setSelectedIndex(int)} from code only changes what is shown.
 */
public class CustomSpinner extends AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(CustomSpinner view, int position, long id, Object item);
    }

    /**
     * A private copy, so later changes to the caller's list do not show until setItems is called
     * again.
     */
    private final List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private ListPopupWindow mPopupWindow;

    public CustomSpinner(Context context) {
        this(context, null);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hint shows whenever the text is empty, which is the state after construction and
        // after setItems.
        setHint(R.string.please_select);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * 设置选项，清除已选
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Clears the previous pick, since its position may not fit the new items.
        setText(null);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 显示第 position 项（不回调监听）；超出范围时不变
     */
    public void setSelectedIndex(int position) {
        // Out-of-range positions such as -1 or mItems.size() leave the shown text unchanged.
        if (position >= 0 && position < mItems.size()) {
            setText(mItems.get(position));
        }
    }

    private void showDropDown() {
        // With no items a tap opens nothing.
        if (mItems.isEmpty()) {
            return;
        }
        // A new popup is built on each tap, so it always reflects the current items.
        mPopupWindow = new ListPopupWindow(getContext());
        mPopupWindow.setAnchorView(this);
        // Modal, so the popup takes touches and a tap outside closes it rather than reaching the
        // views below.
        mPopupWindow.setModal(true);
        mPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner, mItems));
        mPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                setSelectedIndex(position);
                if (mListener != null) {
                    // With an ArrayAdapter the id equals the position; the item comes from the
                    // same copy the list shows.
                    mListener.onItemSelected(CustomSpinner.this, position, id, mItems.get(position));
                }
            }
        });
        mPopupWindow.show();
    }
}
