/*
 * Records significant-motion wake-up events as a toggleable service. The base class receives a
 * name, the monitor state, a clock and the sensor monitor's status supplier. The work it runs
 * stores each new wake-up event.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;

import java.time.Duration;

public class SignificantMotionTrigger extends AbstractToggleService {

    @NonNull private final WakeUpSensorMonitor motionSource;
    @NonNull private final MotionActivityDao eventHandler;

    public SignificantMotionTrigger(
            @NonNull MonitorStateDao monitorState,
            @NonNull InstantSupplier clock,
            @NonNull WakeUpSensorMonitor motionSource,
            @NonNull MotionActivityDao eventHandler) {
        super("significantMotion", monitorState, clock, motionSource::getStatus);
        this.motionSource = motionSource;
        this.eventHandler = eventHandler;
    }

    @NonNull
    @Override
    public Completable createWork() {
        // distinctUntilChanged drops an event that equals the one just before it, so a repeated
        // emission is stored once. Each remaining event is inserted with its own timestamp.
        return motionSource
                .getExitInfos()
                .distinctUntilChanged()
                .map(this::toEvent)
                .flatMapCompletable(eventHandler::insertSignificantMotion);
    }

    @NonNull
    private SignificantMotion toEvent(@NonNull WakeUpSensorMonitor.WakeUpEvent event) {
        Duration.between(event.getTimestamp(), Clock2.now()).toMillis();
        return new SignificantMotion(event.getTimestamp());
    }
}
