/*
 * Turns Bluetooth LE scan results into a shared stream of parsed beacons and reports whether
 * beacon detection can currently work. getExitInfos lazily builds one shared scan that follows
 * each value of isAvailable(): a true value starts a filtered low-latency scan, and a false value
 * stops the running scans. Each scan result is matched against two beacon parsers, and results
 * that match neither are dropped. getStatus derives a status from two location streams.
 * isDetectedWithin runs a short unfiltered scan and reports whether any result arrived in time.
 * When the scanner is unavailable at construction, both streams are fixed at construction instead
 * of being built lazily.
 */
package com.cyletec.internal;

import android.bluetooth.le.ScanFilter;
import android.annotation.SuppressLint;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.service.scanner.ScanFilterUtils;

public class BeaconScanner implements BeaconDetector {

  private static final String NAME = "z2";

  private final BleScanner bleScanner;
  /**
   * The parsers are tried in list order in emitParsedBeacon, and the first one that yields a
   * beacon wins; the scan filters are also built from this list.
   */
  private final List<BeaconParser> beaconParsers = List.of(
      new BeaconParser(EnumConverter.toJsonString(BeaconType.IBEACON))
          .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"),
      new BeaconParser(EnumConverter.toJsonString(BeaconType.EDDYSTONE_EID))
          .setBeaconLayout("s:0-1=feaa,m:2-2=30,p:3-3:-41,i:4-11"));
  private final LocationStatus locationPermissions;
  /**
   * Stays null until the first getExitInfos call, unless the constructor already fixed it because
   * no scanner was available.
   */
  private Flowable<Beacon> beaconFlowable;
  private Flowable<SyncStatus3> availabilityFlowable;

  public BeaconScanner(
      BleScanner bleScanner,
      LocationStatus locationPermissions) {
    this.bleScanner = bleScanner;
    this.locationPermissions = locationPermissions;

    // With a usable scanner both flows stay null here and are built on first use under the lock in
    // their getters.
    if (bleScanner.isAvailable()) {
      return;
    }

    // Without a scanner, subscribers never get a beacon, and the status stream emits NOT_AVAILABLE
    // once and never completes.
    beaconFlowable = Flowable.never();
    availabilityFlowable = Flowable.create(BeaconScanner::emitNotAvailable,
        BackpressureStrategy.LATEST);
  }

  @Override
  public String getName() {
    return NAME;
  }

  private static boolean isRecoverable(Throwable error) {
    return true;
  }

  private static void emitNotAvailable(FlowableEmitter emitter) {
    emitter.onNext(SyncStatus3.NOT_AVAILABLE);
  }

  /**
   * Always returns true, so onErrorComplete in scanWithTimeout turns every error, timeouts
   * included, into an empty result. Only an IllegalStateException whose message ends with "app
   * cannot be registered" is also recorded as a debug metric.
   */
  private static boolean reportRegistrationError(Throwable error) {
    if (!(error instanceof TimeoutException)
        && error instanceof IllegalStateException
        && error.getMessage() != null
        && error.getMessage().endsWith("app cannot be registered")) {
      Caches.putValue((Callable<Metric>) () -> toMetric(error));
    }
    return true;
  }

  private static void noop() {
  }

  @Override
  @SuppressLint("MissingPermission")
  public Flowable<Beacon> getExitInfos() {
    synchronized (this) {
      // publish().refCount(1) shares one scan among all subscribers: it starts with the first
      // subscriber and is torn down through the emitter's disposable when the last one leaves.
      // BUFFER keeps beacons that slow subscribers have not yet requested.
      if (beaconFlowable == null) {
        beaconFlowable = Flowable.<Beacon>create(this::startScanning, BackpressureStrategy.BUFFER)
            .publish()
            .refCount(1);
      }
      return beaconFlowable;
    }
  }

  @Override
  public Flowable<SyncStatus3> getStatus() {
    synchronized (this) {
      if (availabilityFlowable == null) {
        // distinctUntilChanged drops repeated statuses, and replay(1) hands the latest status to
        // each late subscriber while at least one subscription is active.
        availabilityFlowable = Flowable.combineLatest(
                locationPermissions.observeActive(),
                locationPermissions.observeMoving(),
                BeaconScanner::availabilityOf)
            .distinctUntilChanged()
            .replay(1)
            .refCount(1);
      }
      return availabilityFlowable;
    }
  }

  /**
   * The first argument comes from observeActive and the second from observeMoving. A missing
   * permission wins over the other check: (false, false) gives MISSING_PERMISSION, (false, true)
   * gives DISABLED, and only (true, true) gives NONE.
   */
  private static SyncStatus3 availabilityOf(Boolean locationAvailable, Boolean permissionsGranted) {
    if (!permissionsGranted || !locationAvailable) {
      if (!permissionsGranted) {
        return SyncStatus3.MISSING_PERMISSION;
      } else {
        return SyncStatus3.DISABLED;
      }
    } else {
      return SyncStatus3.NONE;
    }
  }

  private void startScanning(FlowableEmitter emitter) {
    // enabledDisposable holds the subscription to isAvailable(), and disposable holds the scans
    // started for true values; both must be cleared when the emitter is disposed.
    var enabledDisposable = new CompositeDisposable();
    var disposable = new CompositeDisposable();
    CompletableUtils2.subscribeInBackground(isAvailable().flatMapCompletable(
        bleEnabled -> scanWhenEnabled(disposable, emitter, bleEnabled)), enabledDisposable);
    // Without this, cancelling the last subscriber would leave both the availability subscription
    // and the active scan running.
    emitter.setDisposable(Disposable.fromAction(() -> clearBoth(disposable, enabledDisposable)));
  }

  private CompletableSource scanWhenEnabled(
      CompositeDisposable disposable,
      FlowableEmitter emitter,
      Boolean bleEnabled) {
    // Deferring makes the settings and filters get built only when the inner completable is
    // subscribed, once for each availability value.
    return Completable.defer(() -> scanIfEnabled(bleEnabled, disposable, emitter));
  }

  private static CompletableSource beaconCompletable(FlowableEmitter emitter, Beacon beacon) {
    return Completable.fromAction(() -> emitBeacon(emitter, beacon));
  }

  private CompletableSource scanIfEnabled(
      Boolean bleEnabled,
      CompositeDisposable disposable,
      FlowableEmitter emitter) {
    var scanSettings = new ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build();
    var scanFilterUtils = new ScanFilterUtils();
    // The filters come from the same parsers that later parse the results, so the OS only delivers
    // records that one of them can match.
    var scanFilters = scanFilterUtils.createScanFiltersForBeaconParsers(beaconParsers);
    return Completable.fromAction(
        () -> scanBeacons(bleEnabled, disposable, scanFilters, scanSettings, emitter));
  }

  private SingleSource scanWithTimeout(long duration, TimeUnit unit) {
    // The first result of an unfiltered scan maps to true. If no result arrives within the
    // duration, the timeout error is swallowed, the Maybe ends empty, and defaultIfEmpty yields
    // false.
    return bleScanner.scan(null, new ScanSettings.Builder().build())
        .firstElement()
        .timeout(duration, unit)
        .onErrorComplete(BeaconScanner::reportRegistrationError)
        .map(BeaconScanner::toTrue)
        .defaultIfEmpty(Boolean.FALSE)
        .doFinally(BeaconScanner::noop);
  }

  private void scanBeacons(
      Boolean bleEnabled,
      CompositeDisposable disposable,
      List<ScanFilter> scanFilters,
      ScanSettings scanSettings, FlowableEmitter emitter) {
    // A false value clears every scan held in disposable; a true value adds another scan
    // subscription to it.
    if (!bleEnabled) {
      disposable.clear();
    } else {
      CompletableUtils2.subscribeInBackground(bleScanner.createScanFlowable(scanFilters,
              scanSettings)
          .flatMapMaybe(this::toBeaconMaybe)
          .flatMapCompletable(beacon -> beaconCompletable(emitter, beacon))
          .onErrorComplete(BeaconScanner::isRecoverable),
          disposable);
    }
  }

  private static Metric toMetric(Throwable error) {
    return new ErrorDetails.UnclassifiedErrorBuilder(error)
        .asDebugMetric().build();
  }

  private Maybe<Beacon> toBeaconMaybe(ScanResult result) {
    // emitParsedBeacon reads the scan record bytes, so results without a record are dropped here
    // before it runs.
    if (result.getScanRecord() == null) {
      return Maybe.empty();
    }
    return Maybe.create(maybe -> this.emitParsedBeacon(result, maybe));
  }

  private static void emitBeacon(FlowableEmitter emitter, Beacon beacon) {
    emitter.onNext(beacon);
  }

  private static void clearBoth(CompositeDisposable first, CompositeDisposable second) {
    first.clear();
    second.clear();
  }

  @Override
  @SuppressLint("MissingPermission")
  public Single<Boolean> isDetectedWithin(long duration, TimeUnit unit) {
    return isAvailable().firstElement()
        .filter(BeaconScanner::isTrue)
        .switchIfEmpty(Single.just(Boolean.FALSE))
        .flatMap(ignored -> awaitScan(duration, unit));
  }

  private static boolean isTrue(Boolean value) {
    return value;
  }

  private SingleSource awaitScan(long duration, TimeUnit unit) {
    // Deferring makes the scan start only when the returned single is subscribed, not when
    // isDetectedWithin is called.
    return Single.defer(() -> scanWithTimeout(duration, unit));
  }

  private static Boolean toTrue(ScanResult ignored) {
    return true;
  }

  private void emitParsedBeacon(ScanResult result, MaybeEmitter maybe) {
    Beacon parsed = null;
    for (BeaconParser beaconParser : beaconParsers) {
      byte[] bytes = result.getScanRecord().getBytes();
      int rssi = result.getRssi();
      // The scan timestamp counts from boot, so the gap between wall clock and boot clock turns it
      // into epoch millis. For example, 5_000_000_000 ns is 5000 ms after boot; with
      // currentTimeMillis 1_000_010_000 and elapsedRealtime 10_000, the gap is 1_000_000_000 and
      // the beacon time is 1_000_005_000.
      long epochBootTimeMillisDiff = System.currentTimeMillis() - SystemClock.elapsedRealtime();
      long timestampMillis = result.getTimestampNanos() / 1_000_000 + epochBootTimeMillisDiff;
      parsed = beaconParser.fromScanData(bytes, rssi, null, timestampMillis);
      if (parsed != null) {
        break;
      }
    }

    // Completing without a value makes flatMapMaybe skip the result, so records matching no parser
    // never reach subscribers.
    if (parsed == null) {
      result.getDevice().getAddress();
      maybe.onComplete();
    } else {
      maybe.onSuccess(parsed);
    }
  }
}
