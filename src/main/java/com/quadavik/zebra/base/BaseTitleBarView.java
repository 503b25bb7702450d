/*
 * A title bar that inflates base_title_bar into itself and exposes setters for the title, the back
 * area, the scan icon and the visibility of the side areas. The child views are looked up once
 * during construction, and every setter uses them afterwards. The alternate colour theme is
 * applied only when setType is followed by initStyle.
 */
package com.quadavik.zebra.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;

public class BaseTitleBarView extends RelativeLayout {
    protected RelativeLayout titleLayout;
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightLayout;
    protected ImageView backImage;
    protected ImageView scanImage;
    protected TextView titleView;
    private int mType;

    public BaseTitleBarView(Context context) {
        this(context, null);
    }

    public BaseTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the parent attaches the inflated layout directly under the bar, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this);

        leftLayout = findViewById(R.id.left_layout);
        backImage = findViewById(R.id.back_image);
        rightLayout = findViewById(R.id.right_layout);
        scanImage = findViewById(R.id.scan_image);
        titleView = findViewById(R.id.base_title);
        titleLayout = findViewById(R.id.root_layout);
    }

    /**
     * Only stored here; nothing changes on screen until initStyle is called.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

    public void initStyle() {
        // Other types, including the default 0 before setType, leave the colours from the layout
        // unchanged.
        if (mType == Constants.CHANGE_TITLE_THEME) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.base_focus_text));
            backImage.setImageResource(R.mipmap.back_icon_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces only the icon image; a listener set through setScanClickListener stays attached.
     */
    public void setRightScanResource(int rightScanResource) {
        scanImage.setImageResource(rightScanResource);
    }

    public void setLeftLayoutClickListener(View.OnClickListener onClickListener) {
        leftLayout.setOnClickListener(onClickListener);
    }

    /**
     * The listener goes on the scan icon itself, while setRightLayoutVisibility acts on the
     * surrounding right layout.
     */
    public void setScanClickListener(View.OnClickListener onClickListener) {
        scanImage.setOnClickListener(onClickListener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }
}
