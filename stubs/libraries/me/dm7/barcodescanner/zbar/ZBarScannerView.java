/* Stand-in for the zbar scanner library's ZBarScannerView (the camera scanner is a device that
 * cannot be had here): a plain dark "viewfinder" FrameLayout with no camera behind it. It scans
 * nothing by itself; the only code it ever reads is one that a test or a run hands to the static
 * hook setNextScan(String). That code is delivered (on the main thread, as a QRCODE Result) to
 * the ResultHandler of a started view: right away when a view is started, else on the next
 * startCamera(). As with a real scanner, after one result the view waits for
 * resumeCameraPreview(handler) before it delivers another. */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private static String nextScan;
    private static WeakReference<ZBarScannerView> started = new WeakReference<>(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResultHandler resultHandler;
    private boolean cameraOn;

    public ZBarScannerView(Context context) {
        this(context, null);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Hook for tests and runs: the code the scanner "reads" next. Null withdraws a code that has
     * not been delivered yet.
     */
    public static void setNextScan(String contents) {
        ZBarScannerView view;
        synchronized (ZBarScannerView.class) {
            nextScan = contents;
            view = started.get();
        }
        if (view != null) {
            view.deliverLater();
        }
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Opens no camera, unlike the library's startCamera, which opens the device camera and starts
     * its preview.
     */
    public void startCamera() {
        cameraOn = true;
        synchronized (ZBarScannerView.class) {
            started = new WeakReference<>(this);
        }
        deliverLater();
    }

    /**
     * Here this only stops delivery and clears the started view. The library's stopCamera also
     * stops the preview and releases the camera.
     */
    public void stopCamera() {
        cameraOn = false;
        synchronized (ZBarScannerView.class) {
            if (started.get() == this) {
                started = new WeakReference<>(null);
            }
        }
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        deliverLater();
    }

    private void deliverLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        ResultHandler handler = resultHandler;
        if (!cameraOn || handler == null) {
            return;
        }
        String contents;
        synchronized (ZBarScannerView.class) {
            contents = nextScan;
            nextScan = null;
        }
        if (contents == null) {
            return;
        }
        // The preview stops after a result until resumeCameraPreview gives a handler again.
        resultHandler = null;
        // Always reported as QRCODE here, whatever the text. The library reports the format of the
        // symbol it actually decoded.
        handler.handleResult(new Result(contents, BarcodeFormat.QRCODE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A square viewfinder frame in the middle, where a camera preview would be.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
