/*
 * Turns the accelerometer into two shared RxJava streams: an availability status and a stream of
 * timestamped three-axis samples. Availability depends on whether the provider returns an
 * accelerometer at all. Readings follow isAvailable, streaming sensor events for a true value and
 * staying silent for false. The constructor wires both streams, and getName blocks on the provider
 * to read the sensor name.
 */
package com.cyletec.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.time.Instant;

import org.reactivestreams.Publisher;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SensorSource implements ExitReasonSource<SensorSample> {

    public SensorSource(final SensorStreams sensorProvider) {

        this.sensorProvider = sensorProvider;
        // Emit SyncStatus3.NOT_AVAILABLE if the provider emits empty result
        availability = this.sensorProvider.getSensor(Sensor.TYPE_ACCELEROMETER)
                .map(SensorSource::toAvailability)
                .defaultIfEmpty(SyncStatus3.NOT_AVAILABLE)
                .flatMapPublisher(SensorSource::availabilityPublisher)
                .replay(1)
                .refCount();
        // Each value from isAvailable is mapped to either a sensor stream or a stream that never
        // emits. share lets concurrent subscribers use a single upstream subscription.
        readings = this.isAvailable()
                .flatMap(available -> readingsFor(this.sensorProvider, available))
                .share();
    }

    @Override
    public String getName() {
        // blockingGet waits on the calling thread for the provider. An empty result means no
        // accelerometer was found; it comes back as null, and the class's simple name is returned
        // instead.
        final Sensor accelerometer = sensorProvider.getSensor(Sensor.TYPE_ACCELEROMETER)
                .blockingGet();

        return accelerometer != null ? accelerometer.getName() :
                SensorSource.this.getClass()
                        .getSimpleName();
    }

    @Override
    public Flowable<SensorSample> getExitInfos() {

        // hide stops callers from casting the returned stream back to its shared upstream type.
        return readings.hide();
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        return availability.hide();
    }

    /**
     * Any sensor found maps to NONE. Only the empty case, through defaultIfEmpty, gives
     * NOT_AVAILABLE.
     */
    private static SyncStatus3 toAvailability(final Sensor unused) {
        return SyncStatus3.NONE;
    }

    /**
     * Emits the status once and never completes. LATEST backpressure means a slow subscriber only
     * sees the newest value.
     */
    private static Publisher availabilityPublisher(final SyncStatus3 status) {
        final BackpressureStrategy strategy = BackpressureStrategy.LATEST;

        return Flowable.create((FlowableOnSubscribe<SyncStatus3>)
                emitter -> SensorSource.emit(status, emitter), strategy);
    }

    private static void emit(final SyncStatus3 status, final FlowableEmitter emitter) {

        emitter.onNext(status);
    }

    private static Publisher readingsFor(final SensorStreams sensorProvider, final Boolean available) {

        Publisher sampler;

        // Only if available
        if (available) {
            // Each event from the batched accelerometer stream becomes one SensorSample.
            sampler = sensorProvider.streamEvents(
                    Sensor.TYPE_ACCELEROMETER, SAMPLING_PERIOD_US, MAX_REPORT_LATENCY_US)
                    .map(event -> toReading(sensorProvider, event));
        } else {
            // never neither emits nor completes, so subscribers stay subscribed, with nothing
            // arriving, while the sensor is unavailable.
            sampler = Flowable.never();
        }

        return sampler;
    }

    private static SensorSample toReading(final SensorStreams sensorProvider, final SensorEvent event) {
        // The provider converts the event's nanosecond timestamp into an Instant.
        final Instant timestamp = sensorProvider.toWallClock(event.timestamp);

        // For the accelerometer, values 0, 1 and 2 hold acceleration along the x, y and z axes.
        return new SensorSample.Builder()
                .setTime(timestamp)
                .setValues(event.values[0], event.values[1], event.values[2])
                .build();
    }

    private final SensorStreams sensorProvider;
    private final Flowable<SyncStatus3> availability;
    private final Flowable<SensorSample> readings;

    // Sampling period is 40 ms
    private static final int SAMPLING_PERIOD_US = 40000;
    // Latency is 1 min
    private static final int MAX_REPORT_LATENCY_US = 60000000;
}
