/*
 * Reads QR codes from the camera or from a picked album image and acts on the decoded text.
 * onCreate, onStart and onResume start camera scanning, and onStop and onDestroy stop it. Each
 * decoded string reaches onScanQRCodeSuccess through the QRCodeView.Delegate callback. An image
 * chosen via onClick returns in onActivityResult with request code 12, is decoded off the main
 * thread and goes into the same onScanQRCodeSuccess. With a scan_where extra the text is sent to
 * the backend by scanForPlace; without one it is parsed locally as a QRCodeBean.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.solvovio.client.R;
import com.solvovio.client.bean.QRCodeBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.teacher.ScanResultActivity;
import com.solvovio.client.utils.UriUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView scanView;
    /**
     * Holds the backend subscriptions made in scanForPlace; onDestroy clears it, so a late reply
     * cannot reach views of a destroyed activity.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** scanWhere: where the scan starts ("app-index", "college-auth"). */
    public static Intent newIntent(Context context, String scanWhere) {
        return new Intent(context, QRCodeActivity.class).putExtra("scan_where", scanWhere);
    }

    /**
     * Builds the same intent as newIntent.
     */
    public static Intent createIntent(Context context, String scanWhere) {
        return newIntent(context, scanWhere);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        setTitle(getString(R.string.scan));
        // The title bar's right text opens the album picker, the same action as btn_right.
        setRightText(getString(R.string.photo_album), v -> onClick());
        // Cast to ZXingView, so the layout's zxingview must be that class or this line throws
        // ClassCastException.
        scanView = (ZXingView) findViewById(R.id.zxingview);
        scanView.setDelegate(this);
        // A delay of zero starts looking for codes as soon as preview frames arrive.
        scanView.startSpotDelay(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on each onStart and closes in onStop, so it is released whenever the
        // screen is hidden.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.startSpot();
    }


    @Override
    protected void onStop() {
        // Detection stops before the camera closes, the reverse of the order used in onStart.
        scanView.stopSpot();
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending backend replies are cancelled before the scan view releases its resources.
        disposables.clear();
        scanView.onDestroy();
        super.onDestroy();
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives a 200 ms buzz as feedback; Vibrator.vibrate needs the VIBRATE permission.
        vibrator.vibrate(200);
    }

    /**
     * Scanned text must be JSON for QRCodeBean. Malformed JSON leaves the bean null, so the user
     * gets a toast and startSpotAndShowRect() is called again, as in onStart. Only type "class" leads on; any other
     * type does nothing here.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        // Any non-null scan_where sends the text to the backend and skips local parsing.
        String scanWhere = getIntent().getStringExtra("scan_where");
        if (scanWhere != null) {
            scanForPlace(scanWhere, result);
            return;
        }

        QRCodeBean qrCodeBean = null;
        try {
            System.out.println("qrCode===\n" + result);
            qrCodeBean = new Gson().fromJson(result, QRCodeBean.class);
        } catch (JsonSyntaxException e) {
        }
        if (qrCodeBean == null) {
            Toast.makeText(activity, getString(R.string.scan_01), Toast.LENGTH_SHORT).show();
            scanView.startSpotAndShowRect();
        } else {
            // The constant is the receiver of equals, so a bean whose type is null falls through
            // and nothing happens.
            if ("class".equals(qrCodeBean.getType())) {
                Intent intent = new Intent(this, ScanResultActivity.class);
                // The order id and order number are passed under the keys a and b.
                intent.putExtra("a", qrCodeBean.getOrder_id());
                intent.putExtra("b", qrCodeBean.getOrder_num());
                startActivity(intent);
                // Finishing here keeps Back on the result screen from returning to the scanner.
                finish();
            }
        }

    }

    /**
     * A scan started from a place (scan_where) asks the backend what the code names. A caller
     * waiting for a result gets it back ("qr_code_info"); the home page's scan opens a web address
     * the code holds, or says the code is unknown.
     */
    private void scanForPlace(String scanWhere, String result) {
        disposables.add(
                com.solvovio.client.network.ApiClient.create(com.solvovio.client.network.api.CommonApi.class)
                        .scanQrCode(scanWhere, result)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(reply -> {
                            // A non-zero code or a missing data field counts as unrecognised: the
                            // user sees a toast, scanning resumes and the screen stays open.
                            if (reply.getCode() != 0 || reply.getData() == null) {
                                Toast.makeText(this, getString(R.string.scan_01), Toast.LENGTH_SHORT).show();
                                scanView.startSpotAndShowRect();
                                return;
                            }
                            // When started for a result, the backend's qr_code_info goes back to
                            // the caller together with pass set to false.
                            if (getCallingActivity() != null) {
                                setResult(RESULT_OK, new Intent().putExtra("pass", false)
                                        .putExtra("qr_code_info", reply.getData().qr_code_info));
                            } else if (result.startsWith("http")) {
                                startActivity(WebActivity.createIntent(this, result, ""));
                            } else {
                                Toast.makeText(this, getString(R.string.scan_01), Toast.LENGTH_SHORT).show();
                            }
                            // Every path past the first check ends the scanner, including the
                            // unknown-code toast.
                            finish();
                        }, e -> {
                            // A network or parse error gets the same toast as an unknown code, and
                            // scanning resumes.
                            Toast.makeText(this, getString(R.string.scan_01), Toast.LENGTH_SHORT).show();
                            scanView.startSpotAndShowRect();
                        }));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(activity, getString(R.string.scan_02), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan frame is shown again whatever came back, including a cancelled picker.
        scanView.showScanRect();
        // A cancelled pick returns no data, so no decode is attempted.
        if (data != null && data.getData() != null) {
            switch (requestCode) {
                case 12:
                    String picturePath = UriUtils.getPath(activity, data.getData());
                    showLoading();
                    // Decoding an image is slow, so it runs on the io scheduler; the loader is
                    // hidden on the main thread for both success and error.
                    decodeQRCode(picturePath)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                hideLoading();
                                vibrate2();
                                onScanQRCodeSuccess(result);
                            }, e -> {
                                // A failed decode only hides the loader, with no toast, and the
                                // user stays on the scanner.
                                hideLoading();
                            });
                    break;
            }
        }
    }

    private Observable<String> decodeQRCode(final String picturePath) {
        // defer postpones syncDecodeQRCode until subscription, so the decode runs on the io thread
        // chosen by the caller rather than the calling thread.
        return Observable.defer(() -> Observable.just(QRCodeDecoder.syncDecodeQRCode(picturePath)));
    }

    @OnClick(R.id.btn_right)
    public void onClick() {
        // ACTION_GET_CONTENT with openable images lets a picker app return an image Uri; request
        // code 12 is the one onActivityResult matches.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 12);
    }
}
