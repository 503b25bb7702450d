/*
 * Draws a horizontal bar in three pieces, all centred vertically: a reached segment from the left
 * edge, the percent text right after it, then an unreached segment up to the right edge. setMax
 * and setProgress ignore out-of-range values and call invalidate, so onDraw works out the whole
 * layout again from mProgress and mMax on each draw. Bar height and gap are in dp and text size in
 * sp, converted to pixels once in the constructor.
 */
package com.quadavik.zebra.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quadavik.zebra.R;

/**
 * 下载进度条：一条横向进度条，已完成部分后面跟着百分比文字（如 "45%"）。
 */
public class NumberProgressBar extends View {

    private int mMax = 100;
    private int mProgress = 0;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mBarHeight = 2 * density;
        mTextOffset = 4 * density;
        int reachedColor = ContextCompat.getColor(context, R.color.update_progress_reached);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(ContextCompat.getColor(context, R.color.update_progress_unreached));
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(12 * scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Values outside 0..mMax are dropped silently, keeping the reached segment inside the bar.
        if (progress >= 0 && progress <= mMax) {
            mProgress = progress;
            invalidate();
        }
    }

    /**
     * 当前百分比文字，如 "45%"
     */
    private String getProgressText() {
        // Integer division truncates, so 1 of 3 gives "33%" and 2 of 3 gives "66%".
        return (mProgress * 100 / mMax) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The height fits the taller of the text and the bar plus vertical padding; resolveSize
        // lets an exact height from the parent override it.
        int wanted = Math.max(textHeight, (int) Math.ceil(mBarHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        String text = getProgressText();
        float textWidth = mTextPaint.measureText(text);
        // The text and its two gaps are reserved first and only the rest scales with progress;
        // e.g. width 300, text 30 and offset 4 leave 262, clamped at 0 for very narrow views.
        float barSpace = right - left - textWidth - 2 * mTextOffset;
        if (barSpace < 0) {
            barSpace = 0;
        }
        // With 262 px of bar space and progress 50 of 100, the reached segment ends at left + 131.
        float reachedEnd = left + barSpace * mProgress / mMax;
        float half = mBarHeight / 2;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - half, reachedEnd, centerY + half, mReachedPaint);
        }
        // At zero progress the reached segment and its gap are skipped, so the text starts at the
        // left padding edge.
        float textStart = (mProgress > 0 ? reachedEnd + mTextOffset : left);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent centres the glyph box on
        // centerY.
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, textStart, baseline, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // When the text reaches the right edge, there is no room left and the unreached segment is
        // not drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - half, right, centerY + half, mUnreachedPaint);
        }
    }
}
