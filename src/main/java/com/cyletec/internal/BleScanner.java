package com.cyletec.internal;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.cyletec.service.source.BleScanBroadcastReceiver;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * {@link BleScanner} wraps the {@link BluetoothLeScanner} in an interface returning
 * a {@link Flowable} for consuming the scan results.
 */
public class BleScanner {

    private static final String TAG = "bn";

    /**
     * Return value of startScan(List, ScanSettings, PendingIntent) on success.
     */
    public static final int SUCCESS = 0;

    /**
     * The adapter used by this scanner
     */
    private final BluetoothAdapter adapter;

    /**
     * The intent for use with background scanning
     */
    private final PendingIntent scanIntent;

    /**
     * Without FEATURE_BLUETOOTH_LE, adapter and scanIntent stay null, isAvailable() is false, and
     * both scan flowables fail with IllegalStateException on subscribe.
     */
    public BleScanner(@NonNull Context context) {
        boolean bleAvailable = context
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (bleAvailable) {
            //noinspection ConstantConditions
            adapter = ((BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter();
            scanIntent = BleScanBroadcastReceiver.createPendingIntent(context);
        } else {
            adapter = null;
            scanIntent = null;
        }
    }

    /**
     * Gives {@link BleScanCallback} access to the error descriptions.
     */
    static String describeError(BleScanner scanner, int errorCode) {
        return scanner.errorMessage(errorCode);
    }

    /**
     * @return {@code true} if this scanner is available, {@code false} otherwise
     */
    public boolean isAvailable() {
        // True only means the device has BLE hardware. It does not mean Bluetooth is switched on.
        return adapter != null;
    }

    /**
     * Starts a scan whose results are delivered in the background through a {@link PendingIntent},
     * see {@link android.bluetooth.le.BluetoothLeScanner#startScan(List, ScanSettings, PendingIntent)}
     * (Application must have the {@link android.Manifest.permission#BLUETOOTH_SCAN} permission).
     * <p>
     * Disposing the returned {@link Flowable} stops the scan.
     * </p>
     *
     * @param filters       A filter {@link List} used to find only Bluetooth devices with desired characteristics
     * @param scanSettings  The {@link ScanSettings} for this scan
     * @return {@link Flowable} supplying {@link ScanResult} objects or
     * a {@link IllegalStateException} if scanning cannot be started.
     */
    @RequiresApi(api = VERSION_CODES.O)
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    public Flowable<ScanResult> createScanFlowable(@NonNull List<ScanFilter> filters, @NonNull ScanSettings scanSettings) {
        // BUFFER keeps every result until downstream requests it, so a stalled consumer makes the
        // buffer grow.
        return Flowable.create(
                emitter -> startBackgroundScan(filters, scanSettings, emitter),
                BackpressureStrategy.BUFFER
        );
    }


    private CompletableSource scanResultsCompletable(FlowableEmitter<ScanResult> emitter, ScanBatch scanBatch) {
        return Completable.fromAction(() -> emitBackgroundResults(scanBatch, emitter));
    }

    private void startBackgroundScan(@NonNull List<ScanFilter> filters, @NonNull ScanSettings scanSettings, @NonNull FlowableEmitter<ScanResult> emitter) {
        // Both the adapter and the intent are required. getBluetoothLeScanner returns null while
        // Bluetooth is off.
        BluetoothLeScanner leScanner = (this.adapter != null && this.scanIntent != null) ? this.adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            emitter.onError(new IllegalStateException(
                    "Bluetooth LE not supported or disabled")
            );
            return;
        }
        // Results come back through BleScanBroadcastReceiver. Subscribing before startScan means
        // batches arriving right after the start already have a listener.
        Disposable disposable = BleScanBroadcastReceiver.getScanEvents()
                .flatMapCompletable(scanBatch -> scanResultsCompletable(emitter, scanBatch))
                .subscribe();
        // Set before starting, so an error or cancel during the start still stops the system scan
        // and the receiver subscription.
        emitter.setDisposable(Disposable.fromAction(() -> stopBackgroundScan(leScanner, disposable)));

        try {
            int errorCode = leScanner.startScan(filters, scanSettings, this.scanIntent);
            // A non-zero code ends the stream; onError then runs the disposable above, which stops
            // the scan.
            if (errorCode != SUCCESS) {
                emitter.onError(new IllegalStateException(
                        "BLE background scan failed to start: " + errorMessage(errorCode)
                ));
            }
        } catch (SecurityException se) {
            emitter.onError(se);
        } catch (NullPointerException ne) {
            emitter.onError(ne);
        } catch (RuntimeException re) {
            emitter.onError(re);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void emitBackgroundResults(ScanBatch scanBatch, FlowableEmitter<ScanResult> emitter) {
        // Set flags are treated as an error code and end the stream. Results in that batch are not
        // emitted.
        if (scanBatch.hasFlags()) {
            emitter.onError(new IllegalStateException("BLE background scan failed: " + errorMessage(scanBatch.getFlags()))
            );
            return;
        }
        if (scanBatch.hasErrorCode()) {
            scanBatch.getErrorCode();
            Arrays.toString(scanBatch.getResults().toArray());
        } else {
            Arrays.toString(scanBatch.getResults().toArray());
        }
        // Each result in a non-empty batch is emitted on its own.
        if (Lists.isNotEmpty(scanBatch.getResults())) {
            scanBatch.getResults().forEach(emitter::onNext);
        }
    }

    /**
     * A failing stopScan is recorded as a debug metric, not rethrown. The receiver subscription is
     * disposed in either case.
     */
    private void stopBackgroundScan(BluetoothLeScanner leScanner, Disposable disposable) {
        try {
            leScanner.stopScan(this.scanIntent);
        } catch (Exception e) {
            Caches.putValue(() -> backgroundStopReport(e));
        }
        disposable.dispose();
    }

    /**
     * Starts internal scanner with this application's context and {@link BluetoothLeScanner}.
     * (Application must have the {@link android.Manifest.permission#BLUETOOTH_SCAN} permission).
     * <p>
     * The scanner returns a {@link Flowable} that can be subscribed to for observing results.
     * Disposing this {@link Flowable} via {@link Disposable#dispose()}
     * will result in the {@link BluetoothLeScanner} to stop scanning via
     * {@link BluetoothLeScanner#stopScan(ScanCallback)}.
     * <br><br>
     * <strong>Note: The {@link Flowable} returned by this method emits its results
     * on the I/O {@link io.reactivex.rxjava3.core.Scheduler}.</strong>
     *
     * @param filters      A filter {@link List} used to find only Bluetooth devices with desired characteristics
     * @param scanSettings The {@link ScanSettings} for this scan
     * @return {@link Flowable} supplying {@link ScanResult} objects or
     * a {@link IllegalStateException} if scanning cannot be started.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    public Flowable<ScanResult> scan(@NonNull List<ScanFilter> filters, @NonNull ScanSettings scanSettings) {
        // Results are re-emitted on the I/O scheduler, not on the thread that calls the scan
        // callback.
        return Flowable.<ScanResult>create(
                emitter -> startScanWithCallback(filters, scanSettings, emitter),
                BackpressureStrategy.BUFFER
        ).observeOn(Schedulers.io());
    }

    private static Metric backgroundStopReport(Exception e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e)
                .withComment("Failed to stop background BLE scan on disposal of stream")
                .asDebugMetric()
                .build();
    }

    private void startScanWithCallback(@NonNull List<ScanFilter> filters, @NonNull ScanSettings scanSettings, @NonNull FlowableEmitter<ScanResult> emitter) {
        if (this.adapter == null) {
            emitter.onError(new IllegalStateException(
                    "Unexpected null BluetoothAdapter")
            );
            return;
        } else {
            this.adapter.isEnabled();
        }
        // getBluetoothLeScanner returns null while Bluetooth is off.
        BluetoothLeScanner leScanner = this.adapter == null ? null : this.adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            emitter.onError(new IllegalStateException(
                    "Bluetooth LE not supported or disabled")
            );
            return;
        }
        ScanCallback callback = new BleScanCallback(this, emitter);
        // Set before startScan, so disposal stops the callback scan even if the start throws.
        emitter.setDisposable(Disposable.fromAction(() -> stopScan(leScanner, callback)));

        try {
            // This overload returns nothing; start failures arrive through
            // BleScanCallback.onScanFailed.
            leScanner.startScan(filters, scanSettings, callback);
        } catch (SecurityException se) {
            emitter.onError(se);
        } catch (NullPointerException ne) {
            emitter.onError(ne);
        } catch (RuntimeException re) {
            emitter.onError(re);
        }
    }

    /**
     * Stop failures are recorded as a debug metric and never reach the caller.
     */
    private static void stopScan(@NonNull BluetoothLeScanner leScanner, @NonNull ScanCallback callback) {
        try {
            leScanner.stopScan(callback);
        } catch (Exception e) {
            Caches.putValue(() -> stopReport(e));
        }
    }

    private static Metric stopReport(Exception e) {
        return new ErrorDetails.UnclassifiedErrorBuilder(e)
                .withComment("Failed to stop BLE scan on disposal of stream")
                .asDebugMetric()
                .build();
    }

    /**
     * Unknown codes keep the raw number, e.g. 42 gives "Scan failed with unknown error
     * (errorCode=42)".
     */
    private String errorMessage(int errorCode) {
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return "a BLE scan with the same settings is already started by the app";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return "app cannot be registered";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return "internal error";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return "power optimized scan feature is not supported";
            case ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
                return "out of hardware resources";
            case ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY:
                return "scanning too frequently";
            default:
                return "Scan failed with unknown error (errorCode=" + errorCode + ")";
        }
    }
}
