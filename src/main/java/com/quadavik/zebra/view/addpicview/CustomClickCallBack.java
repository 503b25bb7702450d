package com.quadavik.zebra.view.addpicview;

/**
 * Taps reported by {@link AddPicView}.
 */
public interface CustomClickCallBack {

    /**
     * 点击添加图片
     */
    void customAddClick();

    /**
     * 删除了一张图片
     *
     * @param pos 被删图片的位置（按添加顺序，从0开始）
     */
    void customDeleteClick(int pos);
}
