/*
 * Exposes the device gyroscope as two shared reactive streams: a one-value availability status and
 * a stream of motion samples. The status comes from a single sensor lookup. The sample stream
 * subscribes to sensor events only once isAvailable() yields true, and otherwise never emits. Each
 * raw event is converted into a sample carrying its three axis values and a wall-clock timestamp.
 */
package com.cyletec.internal;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.time.Instant;

import org.reactivestreams.Publisher;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SensorStream implements ExitReasonSource<MotionSample> {

    /**
     * 40 ms is 40,000 µs between samples, about 25 samples per second.
     */
    private static final int SAMPLING_PERIOD_MICROS = (int) MILLISECONDS.toMicros(40);
    /**
     * 60 s is 60,000,000 µs, which still fits in an int; the sensor may batch events for up to
     * this long.
     */
    private static final int MAX_REPORT_LATENCY_MICROS = (int) SECONDS.toMicros(60);

    private final SensorStreams source;

    private final Flowable<SyncStatus3> availability;
    private final Flowable<MotionSample> readings;

    public SensorStream(final SensorStreams source) {
        this.source = source;
        // With no gyroscope the lookup is empty and the status becomes NOT_AVAILABLE.
        // replay(1).refCount() lets all subscribers use a single lookup and gives late subscribers
        // the latest status.
        this.availability = source.getSensor(Sensor.TYPE_GYROSCOPE)
            .map(input -> toAvailability(input))
            .defaultIfEmpty(SyncStatus3.NOT_AVAILABLE)
            .flatMapPublisher(input -> emitOnce(input))
            .replay(1)
            .refCount();
        // share() makes all subscribers use one sensor registration.
        this.readings = isAvailable()
            .flatMap(input -> readingsWhenReady(this.source, input))
            .share();
    }

    /**
     * Any sensor that is found maps to NONE; the argument is not inspected.
     */
    private static SyncStatus3 toAvailability(Sensor sensor) {
        return SyncStatus3.NONE;
    }

    @Override
    public String getName() {
        // blockingGet blocks the caller until the lookup finishes and yields null when no
        // gyroscope exists, hence the empty name.
        Sensor sensor = source.getSensor(Sensor.TYPE_GYROSCOPE).blockingGet();
        return sensor != null ? sensor.getName() : "";
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return availability.hide();
    }

    @Override
    public Flowable<MotionSample> getExitInfos() {
        return readings.hide();
    }

    /**
     * The created flowable emits the status and never completes, so subscribers keep the stream
     * open.
     */
    private static Publisher<SyncStatus3> emitOnce(final SyncStatus3 availability) {
        return Flowable.create(emitter -> emitTo(availability, emitter), BackpressureStrategy.LATEST);
    }

    private static void emitTo(final SyncStatus3 availability, FlowableEmitter<SyncStatus3> emitter) {
        emitter.onNext(availability);
    }

    private static Publisher<MotionSample> readingsWhenReady(final SensorStreams source, final Boolean isAvailable) {
        return isAvailable ?
            source.streamEvents(Sensor.TYPE_GYROSCOPE, SAMPLING_PERIOD_MICROS, MAX_REPORT_LATENCY_MICROS)
                .map(event -> toReading(source, event)) :
            Flowable.never();
    }

    private static MotionSample toReading(final SensorStreams source, final SensorEvent event) {
        Instant timestamp = source.toWallClock(event.timestamp);
        return new MotionSample.Builder()
            .setCoordinates(event.values[0], event.values[1], event.values[2])
            .setTimestamp(timestamp)
            .build();
    }
}
