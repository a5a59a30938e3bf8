/*
 * Scans a barcode through a host scanner module. Construction starts a background availability
 * check that calls ensureModule with true when the module is missing, and any failure of that
 * check is dropped. observeBarcodes waits up to five seconds for a resumed activity, then makes
 * sure the module is available and asks the host to scan. Any error in that chain is stored as a
 * failure metric before it reaches the subscriber.
 */
package com.cyletec.internal;

import android.app.Activity;

import androidx.annotation.CheckResult;

import com.google.mlkit.vision.barcode.common.Barcode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MlKitBarcodeScanner implements BarcodeSource {
  private static final String TAG = "tl";

  private final BarcodeScannerModule host;

  public MlKitBarcodeScanner(final BarcodeScannerModule host) {
    this.host = host;
    // Make sure the scanner module is available up front, ignoring any failure
    final var preban = checkAndRequest(true);
    // isRecoverable returns true for every error, so this background check ends quietly whatever
    // goes wrong.
    CompletableUtils.subscribeInBackground(preban.onErrorComplete(MlKitBarcodeScanner::isRecoverable));
  }

  private static boolean isRecoverable(Throwable error) {
    return true;
  }

  private static Metric failureResult(final Throwable error) {
    return ErrorFactory.toFailure(error, "Unexpected failure to handle request to scan qr-code").build();
  }

  private static void reportFailure(final Throwable error) {
    // The metric is stored as a Callable, so failureResult only builds it when the cache evaluates
    // it.
    Caches.putValue((Callable<Metric>) () -> failureResult(error));
  }

  @CheckResult
  private Completable prepareScanner() {
    return checkAndRequest(false);
  }

  @Override
  public Maybe<Barcode> observeBarcodes() {
    // If no activity resumes within five seconds, the timeout error becomes an empty completion
    // and is handed to ErrorReporter.orError with the foreground message.
    return ErrorReporter.orError(
        "Not running in foreground, cannot launch qr code scanner",
        ActivityTracker2.observeResumedActivityWithin(5L, TimeUnit.SECONDS)
            .onErrorComplete()
    ).flatMapMaybe(this::scanFromActivity)
        .doOnError(MlKitBarcodeScanner::reportFailure);
  }

  private Maybe<Barcode> launchScanner() {
    return prepareScanner()
        .andThen(host.scanBarcode());
  }

  private Maybe<Barcode> scanFromActivity(final Activity activity) {
    // Deferring runs the availability check and the scan again for each subscription rather than
    // once at assembly.
    return Maybe.defer(this::launchScanner);
  }

  @CheckResult
  private Completable checkAndRequest(boolean onlyIfNeedToRequest) {
    return host.isModuleAvailable()
        .flatMapCompletable(available -> completeOrRequest(onlyIfNeedToRequest, available));
  }

  private CompletableSource completeOrRequest(boolean onlyIfNeedToRequest, Boolean available) {
    // An available module completes at once. Otherwise the host's ensureModule decides what to do
    // with the flag.
    return available ? Completable.complete() : this.host.ensureModule(onlyIfNeedToRequest);
  }
}
