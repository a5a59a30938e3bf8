/*
 * Turns the device sensor of type 6 into two shared streams: an availability status and pressure
 * readings. The status is NOT_AVAILABLE when the sensor lookup is empty and NONE when a sensor is
 * found; it stays open and is replayed to late subscribers. Readings flow only for true values
 * from isAvailable(). Sensor events are thinned to the last one per 10-second window, and a
 * timestamp equal to the previous one is dropped. Each remaining event becomes a PressureReading
 * stamped with wall-clock time.
 */
package com.cyletec.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class SensorReadingSource implements ExitReasonSource<PressureReading> {

    private static final int SAMPLING_PERIOD_US = 1000000;
    private static final int MAX_REPORT_LATENCY_US = 60000000;

    private final Flowable<SyncStatus3> availabilityStream;
    private final Flowable<PressureReading> sensorEvents;
    private final SensorStreams sensorManager;

    public SensorReadingSource(SensorStreams sensorManager) {
        this.sensorManager = sensorManager;
        // If no sensor is found the status is NOT_AVAILABLE. replay(1).refCount() lets all
        // subscribers use one upstream and gives late subscribers the latest status.
        availabilityStream = sensorManager.getSensor(6)
                .map(SensorReadingSource::toAvailability)
                .defaultIfEmpty(SyncStatus3.NOT_AVAILABLE)
                .flatMapPublisher(t -> createAvailabilityPublisher(t))
                .replay(1)
                .refCount();
        // share() makes every subscriber of getExitInfos() use one upstream subscription instead
        // of each starting its own sensor stream.
        sensorEvents = isAvailable()
                .flatMap(available -> readingsFor(sensorManager,
                            available))
                .share();
    }

    @Override
    public String getName() {
        // Blocks the calling thread until the lookup finishes; an empty lookup gives null here, so
        // the name falls back to an empty string.
        Sensor sensor = sensorManager.getSensor(6).blockingGet();
        return sensor != null ? sensor.getName() : "";
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return availabilityStream;
    }

    @Override
    public Flowable<PressureReading> getExitInfos() {
        return sensorEvents;
    }

    private Flowable<SensorEvent> latestOnly(
            Flowable<SensorEvent> flowable) {
        // takeLast(1) emits only when its window completes, so each 10-second window yields its
        // final event, or nothing if the window was empty.
        return flowable
                .takeLast(1);
    }

    private Publisher readingsFor(SensorStreams sensorManager,
            Boolean available) {
        if (available) {
            // distinctUntilChanged compares only event timestamps, so a window whose last event
            // has the same timestamp as the previously emitted one adds no reading.
            return sensorManager.streamEvents(6,
                            SAMPLING_PERIOD_US,
                            MAX_REPORT_LATENCY_US)
                    .window(10,
                            TimeUnit.SECONDS)
                    .flatMap(flowable -> latestOnly(flowable))
                    .distinctUntilChanged(
                            SensorReadingSource::timestampOf)
                    .map(event -> toReading(sensorManager,
                            event));
        } else {
            // A false value contributes a source that never emits and never completes.
            return Flowable.never();
        }
    }

    private static Publisher createAvailabilityPublisher(
            SyncStatus3 t) {
        // emitAvailability sends the status once and never completes, which keeps the status
        // stream open; LATEST keeps only the newest value for a slow consumer.
        return Flowable.create(emitter -> emitAvailability(t,
                emitter), BackpressureStrategy.LATEST);
    }

    private static SyncStatus3 toAvailability(Sensor sensor) {
        // Any sensor that is found maps to NONE; only an empty lookup reaches the NOT_AVAILABLE
        // default.
        return SyncStatus3.NONE;
    }

    private static Long timestampOf(SensorEvent event) {
        return event.timestamp;
    }

    private static PressureReading toReading(
            SensorStreams sensorManager,
            SensorEvent event) {
        Instant timestamp = sensorManager.toWallClock(event.timestamp);
        // Scales the first value by 100 and adds 0.5 before truncating, which rounds to nearest
        // for positive values: 1013.254 becomes 101325.4 + 0.5 = 101325.9, stored as 101325.
        int pressure = (int) ((event.values[0] * 100) + 0.5);
        return new PressureReading.PressureReadingBuilder()
                .setPressure(pressure)
                .setTimestamp(timestamp)
                .build();
    }

    private static void emitAvailability(SyncStatus3 t,
            FlowableEmitter emitter) { emitter.onNext(t); }

}
