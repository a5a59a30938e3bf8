package com.cyletec.internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;

/**
 * The device's sensors as Rx streams, with event times turned into wall-clock instants.
 */
public class SensorGateway {

    private final SensorManager sensorManager;
    private final InstantSupplier clock;

    public SensorGateway(final SensorManager sensorManager, final InstantSupplier clock) {
        this.sensorManager = sensorManager;
        this.clock = clock;
    }

    /**
     * @return the default sensor of the type, empty when the device has none.
     */
    public Maybe<Sensor> getSensor(final int type) {
        return Maybe.fromCallable(() -> sensorManager == null ? null : sensorManager.getDefaultSensor(type));
    }

    /**
     * Registers a listener on subscription and unregisters it on cancellation.
     */
    public Flowable<SensorEvent> streamEvents(final int type, final int samplingPeriodUs,
            final int maxReportLatencyUs) {
        return getSensor(type).flatMapPublisher(sensor -> Flowable.<SensorEvent>create(emitter -> {
            final SensorEventListener listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    emitter.onNext(event);
                }

                @Override
                public void onAccuracyChanged(final Sensor changed, final int accuracy) {
                }
            };
            sensorManager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs);
            emitter.setCancellable(() -> sensorManager.unregisterListener(listener));
        }, BackpressureStrategy.LATEST));
    }

    /**
     * @param eventTimestampNanos a sensor event time, in nanoseconds of elapsed realtime.
     * @return the wall-clock instant of that event.
     */
    public Instant toWallClock(final long eventTimestampNanos) {
        final long ageNanos = SystemClock.elapsedRealtimeNanos() - eventTimestampNanos;
        return clock.getInstant().minusNanos(ageNanos);
    }
}
