/*
 * Builds a Vision barcode detector that accepts every barcode format, and a camera source that
 * feeds it frames. The preview's surface drives the camera. When the surface is created,
 * startCamera either starts the camera or asks for the camera permission, and
 * onRequestPermissionsResult retries once the permission is granted. When the surface is
 * destroyed, the preview stops, and onDestroy releases the source. Detections arrive on a worker
 * thread and are posted to the surface's UI thread, where the first value read becomes the result
 * and the activity finishes.
 */
package in.valsanix.bih.jeevikaskill.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import in.valsanix.bih.jeevikaskill.R;

import java.io.IOException;

// Scans a QR code with the camera and returns its text to the caller in the extra "SESSIONID".
public class activity_scanned_barcode extends Activity {

    /**
     * Lets onRequestPermissionsResult tell this screen's camera request apart from any other
     * request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView adds content, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        initialiseDetectorsAndSources();
    }

    private void initialiseDetectorsAndSources() {

        // ALL_FORMATS means any barcode type is read, so the returned text is not limited to QR
        // codes.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920x1080 is only a requested preview size; autofocus helps with close-up codes.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // cameraSource.start needs a holder whose surface exists, so the camera is started from
        // surfaceCreated rather than from onCreate.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview but keeps the source, so a new surface can start it again; the
                // source is freed only in onDestroy.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs off the main thread, so nothing here touches the activity directly.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0) {
                    // With several codes in one frame, only the first is used; displayValue is the
                    // code's readable text.
                    final String intentData = barcodes.valueAt(0).displayValue;
                    // setResult and finish belong on the UI thread, so the result is posted to the
                    // surface view.
                    surfaceView.post(new Runnable() {

                        @Override
                        public void run() {
                            // Frames keep arriving until the activity is gone, so several
                            // runnables may be queued; this guard lets only the first one set the
                            // result.
                            if (!isFinishing()) {
                                setResult(RESULT_OK, new Intent().putExtra("SESSIONID", intentData));
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    private void startCamera() {
        try {
            // Checked on every start, because surfaceCreated can fire again after the user has
            // changed the permission.
            if (ActivityCompat.checkSelfPermission(activity_scanned_barcode.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(surfaceView.getHolder());
            } else {
                // The request is answered asynchronously, in onRequestPermissionsResult, which
                // starts the camera again.
                ActivityCompat.requestPermissions(activity_scanned_barcode.this, new
                        String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        } catch (IOException e) {
            // A camera that fails to open is only logged; the screen then shows no preview and
            // returns no result.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check; a
        // denial leaves the screen idle with no preview.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera that cameraSource holds once the activity ends.
        cameraSource.release();
    }
}
