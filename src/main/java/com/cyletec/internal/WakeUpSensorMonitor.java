/*
 * Turns the significant-motion sensor into a stream of timestamped wake-up events, provided the
 * device's sensor is a wake-up one. The constructor decides availability once and sets the status
 * subject. Sampling starts when the first subscriber arrives at the shared Flowable and stops when
 * the last one leaves, and activeSubject tracks that state. Each trigger is awaited as a one-shot
 * Single that is requested again after every event, and a sampling error marks the source
 * NOT_AVAILABLE and inactive.
 */
package com.cyletec.internal;

import android.hardware.Sensor;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Instant;

/**
 * Monitors the significant motion wake-up sensor and emits an event each time it triggers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WakeUpSensorMonitor implements ExitReasonSource<WakeUpSensorMonitor.WakeUpEvent> {

    private static final String TAG = WakeUpSensorMonitor.class.getSimpleName();
    private final Flowable<WakeUpEvent> samples;
    /**
     * Replays its latest status to new subscribers of getStatus, and the constructor seeds it
     * once.
     */
    private final BehaviorSubject<SyncStatus3> stateSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> activeSubject = BehaviorSubject.createDefault(false);

    /**
     * Creates instance of WakeUpSensorMonitor
     *
     * @param sensorGateway A gateway to Android Sensor API
     */
    public WakeUpSensorMonitor(SensorStreams sensorGateway) {
        // blockingGet blocks the constructing thread until the gateway answers.
        final Sensor sensor = sensorGateway
                                      .getSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
                                      .blockingGet(); // only used to check whether this is a wake-up sensor
        if (sensor != null && sensor.isWakeUpSensor()) {
            this.stateSubject.onNext(SyncStatus3.NONE);
            // share lets all subscribers use one sensor sampling, and LATEST keeps only the newest
            // unconsumed event for a slow subscriber.
            this.samples = Flowable.<WakeUpEvent>create(emitter -> startSampling(sensorGateway, emitter), BackpressureStrategy.LATEST).share();
        } else {
            this.stateSubject.onNext(SyncStatus3.NOT_AVAILABLE);
            // never emits and never completes, so subscribers simply see no events.
            this.samples = Flowable.never();
        }
    }

    private void startSampling(SensorStreams sensorGateway, FlowableEmitter<WakeUpEvent> emitter) {
        activeSubject.onNext(true);
        final CompositeDisposable sampling = new CompositeDisposable();
        // defer calls readSensor afresh on each repeat, so every trigger gets a new one-shot
        // request, and repeat resubscribes after each success without end.
        sampling.add(Single
                             .defer(() -> readSensor(sensorGateway))
                             .repeat()
                             .map(WakeUpEvent::new)
                             .onErrorComplete(this::onSamplingError)
                             .subscribe(emitter::onNext));
        // This action runs when the shared stream loses its last subscriber, and it cancels the
        // sensor request and resets the active flag.
        emitter.setDisposable(Disposable.fromAction(() -> stopSampling(sampling)));
    }

    public Flowable<Boolean> observeActive() {
        // distinctUntilChanged drops repeated states, such as false being set again when
        // sampling stops after a sampling error.
        return activeSubject.hide().distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return stateSubject.hide().toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<WakeUpEvent> getExitInfos() {
        return samples.hide();
    }

    private static SingleSource<Instant> readSensor(SensorStreams sensorGateway) {
        return sensorGateway.awaitOneShot(Sensor.TYPE_SIGNIFICANT_MOTION);
    }

    private boolean onSamplingError(Throwable error) {
        this.stateSubject.onNext(SyncStatus3.NOT_AVAILABLE);
        this.activeSubject.onNext(false);
        // Returning true tells onErrorComplete to end the sampling chain quietly instead of
        // passing the error downstream.
        return true;
    }

    private void stopSampling(CompositeDisposable sampling) {
        sampling.dispose();
        activeSubject.onNext(false);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static class WakeUpEvent {
        private final Instant timestamp;

        public WakeUpEvent(Instant timestamp) {
            this.timestamp = timestamp;
        }

        public Instant getTimestamp() {
            return timestamp;
        }
    }
}
