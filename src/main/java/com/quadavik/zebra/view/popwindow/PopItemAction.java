/*
 * An immutable value: all three fields are final, set once by a constructor and only read back
 * through the getters.
 */
package com.quadavik.zebra.view.popwindow;

/**
 * One row of a {@link CustomPopWindow}: its text, its look and what a tap does.
 */
public class PopItemAction {

    /**
     * 条目样式：普通，取消（与其他条目隔开，只关闭弹窗）
     */
    public enum PopItemStyle {
        Normal,
        Cancel
    }

    /**
     * Takes no arguments; the row is identified by the action the listener was given to.
     */
    public interface OnClickListener {
        void onClick();
    }

    private final String text;
    private final PopItemStyle style;
    private final OnClickListener listener;

    /**
     * Leaves the listener null, so tapping the row only closes the sheet.
     */
    public PopItemAction(String text, PopItemStyle style) {
        this(text, style, null);
    }

    public PopItemAction(String text, PopItemStyle style, OnClickListener listener) {
        this.text = text;
        this.style = style;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    public OnClickListener getListener() {
        return listener;
    }
}
