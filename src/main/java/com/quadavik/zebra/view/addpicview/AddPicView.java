/*
 * Keeps the "add" cell as the last child of a four-column GridLayout and puts each new thumbnail
 * just before it, so a child's index equals the picture's position in adding order. Taps on the
 * add cell and on a thumbnail's delete mark go to the callback set with setCustomClickCallBack;
 * with none set, deletes still happen but nothing is reported.
 */
package com.quadavik.zebra.view.addpicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadavik.zebra.R;

import java.io.File;

/**
 * A grid of picture thumbnails, in the order they were added, followed by an "add" cell. Each
 * thumbnail has a delete mark that removes it and reports its position.
 */
public class AddPicView extends GridLayout {
    private static final int COLUMN_COUNT = 4;

    private CustomClickCallBack mCallBack;
    private final View mAddView;

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColumnCount(COLUMN_COUNT);
        // Inflated without attaching so the layout's params are kept, then added explicitly below
        // as the first child.
        mAddView = LayoutInflater.from(context).inflate(R.layout.add_pic_add_item, this, false);
        mAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.customAddClick();
                }
            }
        });
        addView(mAddView);
    }

    public void setCustomClickCallBack(CustomClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 添加一张图片，显示在添加按钮前
     *
     * @param path 本地图片路径
     */
    public void addPicture(String path) {
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.add_pic_item, this, false);
        ImageView imageView = item.findViewById(R.id.add_pic_image);
        Glide.with(getContext()).load(new File(path)).into(imageView);
        item.findViewById(R.id.add_pic_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier deletes shift indices; e.g.
                // with A, B, C, deleting A and then C reports 0 and then 1.
                int pos = indexOfChild(item);
                removeView(item);
                if (mCallBack != null) {
                    mCallBack.customDeleteClick(pos);
                }
            }
        });
        // getChildCount() - 1 is the add cell's index; with two pictures the count is 3, and the
        // new one goes in at index 2.
        addView(item, getChildCount() - 1);
    }
}
