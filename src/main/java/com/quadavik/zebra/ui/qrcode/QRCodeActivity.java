/*
 * Scans a QR code with the camera view and returns its text to the caller. The camera and spotting
 * run from onStart to onStop. When the delegate reports a result, the screen plays a short beep,
 * vibrates, and puts the trimmed text under the "value" extra with RESULT_OK before finishing. The
 * media player created for the beep is released in onDestroy.
 */
package com.quadavik.zebra.ui.qrcode;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;

import java.io.IOException;

/**
 * 扫一扫
 */
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = QRCodeActivity.class.getSimpleName();
    @BindView(R.id.detail_handover_title_bar)
    BaseTitleBarView titleBarView;

    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    // 震动持续时间 ms
    private static final int VIBRATE_DURATION = 200;
    /**
     * setVolume takes 0.0 to 1.0 per channel, so 1 plays the beep at the stream's full level.
     */
    private static final float BEEP_VOLUME = 1;
    /**
     * Null until a scan succeeds, and null again after release.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scaner;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.title_scanner), Constants.DEFAULT_TITLE_THEME, false);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart and stopped in onStop, so coming back to the screen resumes
        // scanning.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Lets the scanning view free its own resources before the activity goes away.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 播放扫码提示音并振动
     */
    private void playBeepAndVibrate() {

        // The hardware volume keys then adjust the music stream that the beep plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds the finished player to the start.
                mp.seekTo(0);
            }
        });

        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);

        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor can be closed once setDataSource has returned.
            file.close();
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            MLog.i(TAG, "e.getMessage==" + e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MLog.i(TAG, "振动模式");
        // Vibrates for VIBRATE_DURATION, which is 200 ms.
        vibrator.vibrate(VIBRATE_DURATION);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        MLog.i(TAG, "result:" + result);
        playBeepAndVibrate();
        Intent intent = new Intent();
        // Trims surrounding whitespace, so " AB12\n" becomes "AB12"; a null result is sent as an
        // empty string.
        intent.putExtra("value", null != result ? result.trim() : "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, R.string.tips_open_camera_fail, Toast.LENGTH_SHORT).show();

    }
}
