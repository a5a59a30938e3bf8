/*
 * Exposes the device step counter as a status stream and a shared stream of StepCount samples.
 * Status is NOT_AVAILABLE when the sensor is absent; otherwise it follows the location status's
 * granted flag as NONE or MISSING_PERMISSION. The sample stream switches with each status change.
 * Only NONE opens a sensor event stream, which keeps the event with the latest timestamp and
 * converts it to a wall-clock time and a step count; any other status yields a stream that never
 * emits.
 */
package com.cyletec.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.time.Instant;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

public class StepCounterSource implements ExitReasonSource<StepCount> {
  private static final String TAG = "cp";
  private static final int MAX_REPORT_LATENCY = 10_000_000;
  private final SensorStreams sensorGateway;
  private final Flowable<SyncStatus3> availability;
  private Flowable<StepCount> sharedSamples;

  public StepCounterSource(SensorStreams sensorGateway, LocationStatus locationStatus) {
    this.sensorGateway = sensorGateway;
    // An empty sensor lookup becomes NOT_AVAILABLE; replay(1) with refCount(1) hands the latest
    // status to late subscribers while the upstream stays connected.
    this.availability =
        this.sensorGateway
            .getSensor(Sensor.TYPE_STEP_COUNTER)
            .map(StepCounterSource::sensorAvailability)
            .defaultIfEmpty(SyncStatus3.NOT_AVAILABLE)
            .flatMapPublisher(t -> selectSource(locationStatus, t))
            .replay(1)
            .refCount(1);
  }

  @Override
  public String getName() {
    // Blocks the calling thread until the lookup finishes, and returns an empty string when there
    // is no step counter.
    return this.sensorGateway
        .getSensor(Sensor.TYPE_STEP_COUNTER)
        .map(Sensor::getName)
        .blockingGet("");
  }

  /**
   * Any sensor that is present maps to NONE, and selectSource then lets the permission flag decide
   * the status.
   */
  private static SyncStatus3 sensorAvailability(Sensor sensor) {
    return SyncStatus3.NONE;
  }

  @Override
  public Flowable<SyncStatus3> getStatus() {
    return this.availability;
  }

  @Override
  public Flowable<StepCount> getExitInfos() {
    synchronized (this) {
      // Built lazily under the lock; share puts all subscribers on one sensor stream, and
      // switchMap cancels the previous stream whenever the status changes.
      if (this.sharedSamples == null) {
        this.sharedSamples = availability.switchMap(this::deferSamples).share();
      }
      return this.sharedSamples;
    }
  }

  @CheckResult
  public Completable requestPermission() {
    return this.sensorGateway.stopSessions(Sensor.TYPE_STEP_COUNTER);
  }

  private Publisher<SyncStatus3> selectSource(
      LocationStatus locationStatus, SyncStatus3 t) {
    if (SyncStatus3.NOT_AVAILABLE == t) {
      // Replaces the sample stream, so later getExitInfos callers receive one that never emits.
      this.sharedSamples = Flowable.never();
      // Emits a single NOT_AVAILABLE and never completes, which keeps the status stream open.
      return Flowable.create(StepCounterSource::emitNotAvailable, BackpressureStrategy.LATEST);
    } else {
      return locationStatus
          .observeGranted()
          .map(StepCounterSource::permissionAvailability)
          .distinctUntilChanged();
    }
  }

  private static void emitNotAvailable(FlowableEmitter<SyncStatus3> emitter) {
    emitter.onNext(SyncStatus3.NOT_AVAILABLE);
  }

  private static SyncStatus3 permissionAvailability(Boolean granted) {
    if (granted) {
      return SyncStatus3.NONE;
    } else {
      return SyncStatus3.MISSING_PERMISSION;
    }
  }

  private Publisher<StepCount> deferSamples(SyncStatus3 t) {
    return Flowable.defer(() -> createStepStream(t));
  }

  private Publisher<StepCount> createStepStream(SyncStatus3 status) {
    if (SyncStatus3.NONE == status) {
      return this.sensorGateway
          .streamEvents(
              Sensor.TYPE_STEP_COUNTER,
              SensorManager.SENSOR_DELAY_NORMAL,
              MAX_REPORT_LATENCY)
          .scan(this::newerEvent)
          .map(this::toStepSample);
    }
    return Flowable.never();
  }

  @VisibleForTesting
  public SensorEvent newerEvent(SensorEvent newValue, SensorEvent compare) {
    return newValue.timestamp > compare.timestamp ? newValue : compare;
  }

  private StepCount toStepSample(SensorEvent ev) {
    final Instant timestamp = this.sensorGateway.toWallClock(ev.timestamp);
    // Android's step counter reports the running total since the last reboot as a float, which is
    // truncated to an int here.
    int steps = (int) ev.values[0];
    TimeFormatter2.formatInstant(timestamp);
    return new StepCount(timestamp, steps);
  }
}
