// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), written for this project: only the members
// the app calls. DEVICE STAND-IN: no camera can be had here, so this view opens no camera; a host
// or test feeds it frames through decodeFrame(Bitmap), which are decoded for real with ZXing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The ZXing scanner view, declared in layouts.
 */
public class ZXingView extends QRCodeView {

    private final MultiFormatReader mReader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes one camera frame in place of the device camera. While the camera is started and
     * spotting is on, a QR code or barcode found in it ends the spotting and is reported to the
     * delegate. Returns the text read, or null when nothing was read.
     */
    public String decodeFrame(Bitmap frame) {
        if (!mCameraStarted || !mSpotting) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = mReader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        } finally {
            mReader.reset();
        }
        mSpotting = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result.getText());
        }
        return result.getText();
    }
}
