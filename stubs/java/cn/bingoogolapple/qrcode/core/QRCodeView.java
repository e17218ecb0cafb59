// Stand-in for BGAQRCode's core.QRCodeView: the scanner view with its scan box. This build has no camera, so
// starting the camera reports the open-camera error through the Delegate. Only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final View scanBox;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int side = (int) (200 * getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.max(1, side / 100), Color.WHITE);
        scanBox = new View(context);
        scanBox.setBackground(frame);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(side, side, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** There is no camera to open: the delegate hears the open-camera error. */
    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
    }

    /** Recognition runs on camera preview frames; without a camera there are none, so there is nothing to spot. */
    public void startSpot() {
    }

    public void startSpotDelay(int delay) {
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
