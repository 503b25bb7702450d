package com.quadavik.zebra.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quadavik.zebra.R;

/**
 * Countdown for the "get verify code" button: each tick writes the seconds left on the button,
 * and the end restores the text R.string.acquire_verify_code.
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    /**
     * @param millisInFuture    total time in milliseconds
     * @param countDownInterval tick interval in milliseconds
     */
    public TimeCountUtil(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(mActivity.getString(R.string.count_down_format, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mActivity.getString(R.string.acquire_verify_code));
    }
}
