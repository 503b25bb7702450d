// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), written for this project: only the members
// the app calls. DEVICE STAND-IN: no camera can be had here, so this view opens no camera and
// shows no preview; frames are handed to it instead (see ZXingView.decodeFrame).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A scanner view: while the camera is started and spotting is on, a code found in a frame is
 * reported once to the {@link Delegate}.
 */
public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;
    protected boolean mCameraStarted;
    protected boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Marks the preview as running; no camera is opened (see the note at the top).
     */
    public void startCamera() {
        mCameraStarted = true;
    }

    public void stopCamera() {
        mCameraStarted = false;
    }

    /**
     * Starts looking for a code in the frames; the first one found ends the spotting.
     */
    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopSpot();
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        /**
         * A code was read; result is its text.
         */
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
