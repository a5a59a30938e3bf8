/*
 * Turns BLE scan broadcasts delivered through a pending intent into a shared Flowable of ScanBatch
 * values. onReceive pushes either a non-empty result list, with its callback type when present, or
 * an error code into a static PublishSubject. The shared scanEvents stream enables this receiver
 * component when it gets its first subscriber, and then relays subject items to its emitter on the
 * io scheduler. When the last subscriber leaves, it stops relaying and disables the component
 * again in the background. Batches published while nothing is relaying are not delivered to
 * anyone.
 */
package com.cyletec.service.source;

import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.CheckResult;
import androidx.camera.featurecombinationquery.a_2;

import com.cyletec.internal.ActivityTracker2;
import com.cyletec.internal.CompletableUtils;
import com.cyletec.internal.Lists;
import com.cyletec.internal.ScanBatch;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

/**
 * Receives BLE scan results and scan errors delivered through a pending intent.
 */
public class BleScanBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "BleScanBroadcastReceiver";
  /**
   * A PublishSubject delivers only to observers subscribed at that moment and keeps nothing for
   * later ones.
   */
  private static final PublishSubject<ScanBatch> scanResults = PublishSubject.create();
  /**
   * BUFFER queues every batch for a slow consumer. replay(1) hands a late subscriber the last
   * batch while the stream is connected. refCount(1) connects on the first subscriber and
   * disconnects once none remain.
   */
  private static final Flowable<ScanBatch> scanEvents = Flowable
      .create(BleScanBroadcastReceiver::subscribeToScans, BackpressureStrategy.BUFFER)
      .replay(1)
      .refCount(1);
  @Override public void onReceive(Context context, Intent intent) {
    final int sdk = Build.VERSION.SDK_INT;
    // The results branch is checked first, so an intent carrying both results and an error code
    // takes the results path.
    if (intent.hasExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)) {
      List<ScanResult> scanResults;
      // Android 13 (TIRAMISU) and later use the typed overload; older versions use the untyped
      // one.
      if (sdk >= Build.VERSION_CODES.TIRAMISU) {
        scanResults = intent.getParcelableArrayListExtra(
            BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult.class);
      } else {
        scanResults =
            intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
      }
      // A null list or a list that fails Lists.isNotEmpty publishes nothing.
      if (Lists.isNotEmpty(scanResults)) {
        if (intent.hasExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE)) {
          // The -1 default is never used, because hasExtra has already confirmed the extra exists.
          final int callbackType =
              intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1);
          scanResults.size();
          BleScanBroadcastReceiver.scanResults.onNext(new ScanBatch(
              a_2.a(scanResults), callbackType));
        } else {
          scanResults.size();
          BleScanBroadcastReceiver.scanResults.onNext(new ScanBatch(a_2.a(scanResults)));
        }
      }
    } else if (intent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
      // Error broadcasts publish a ScanBatch built from the code alone.
      int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
      scanResults.onNext(new ScanBatch(errorCode));
    }
  }

  private static void subscribeToScans(FlowableEmitter<ScanBatch> emitter) {
    // The subject is subscribed only after enabling completes, so batches published before the
    // component is enabled are not relayed.
    final Disposable scans = BleScanBroadcastReceiver.setEnabledAsync(true)
        .andThen(BleScanBroadcastReceiver.scanResults.hide())
        .observeOn(Schedulers.io())
        .flatMapCompletable(scanEvent -> toEmitCompletable(emitter, scanEvent))
        .subscribeOn(Schedulers.io())
        .subscribe();
    // Disposing the emitter when refCount disconnects runs disposeScanning, which stops relaying
    // and disables the component.
    final Disposable disposable =
        Disposable.fromAction(() -> disposeScanning(scans));
    emitter.setDisposable(disposable);
  }

  static void setComponentEnabled(Context context, boolean enabled) {
    final ComponentName componentName =
        new ComponentName(context, BleScanBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    // DONT_KILL_APP keeps the app process alive when the component state changes.
    packageManager.setComponentEnabledSetting(componentName,
        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
  }

  public static boolean isComponentEnabled(Context context) {
    final ComponentName componentName =
        new ComponentName(context, BleScanBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    // Only an explicit ENABLED state counts; the default state from the manifest returns false.
    return packageManager.getComponentEnabledSetting(componentName)
        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }

  private static void emitScanEvent(FlowableEmitter<ScanBatch> emitter, ScanBatch scanEvent) {
    emitter.onNext(scanEvent);
  }

  private static void disposeScanning(Disposable scans) {
    scans.dispose();
    // Errors from disabling the component are turned into completion, because shouldRetry accepts
    // every throwable.
    CompletableUtils.subscribeInBackground(BleScanBroadcastReceiver.setEnabledAsync(false)
        .onErrorComplete(BleScanBroadcastReceiver::shouldRetry));
  }

  public static PendingIntent createPendingIntent(Context context) {
    // Request code 0 with the same explicit intent gives every caller the same PendingIntent
    // identity. FLAG_MUTABLE lets the system add the scan extras when it fires the intent.
    return PendingIntent.getBroadcast(context, 0,
        new Intent(context, BleScanBroadcastReceiver.class),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
  }

  @CheckResult
  static Completable setEnabledAsync(boolean enabled) {
    // Nothing happens until the result is subscribed; the component state is then set using each
    // context that observeContext supplies.
    return ActivityTracker2.observeContext()
        .flatMapCompletable(context -> applyEnabledStateCompletable(enabled, context));
  }

  private static void applyEnabledState(Context context, boolean enabled) {
    BleScanBroadcastReceiver.setComponentEnabled(context, enabled);
  }

  private static CompletableSource applyEnabledStateCompletable(boolean enabled, Context context) {
    return Completable.fromAction(() -> applyEnabledState(context, enabled));
  }

  private static CompletableSource toEmitCompletable(FlowableEmitter<ScanBatch> emitter,
      ScanBatch scanEvent) {
    return Completable.fromAction(() -> emitScanEvent(emitter, scanEvent));
  }

  @SuppressWarnings("SameReturnValue")
  private static boolean shouldRetry(Throwable throwable) {
    return true;
  }

  public static Flowable<ScanBatch> getScanEvents() {
    return scanEvents;
  }
}
