/*
 * Wraps a Completable in a SchedulingHandle with its timeout given as milliseconds; a negative
 * Duration becomes zero.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

import java.time.Duration;

public class TimeoutCompletableFactory implements DelayedScheduler {

    @Override
    public SchedulingHandle schedule(Completable source, Duration jobTimeout) {
        long minutes = jobTimeout.toMillis();
        if (minutes < 0) {
            minutes = 0;
        }
        return new SchedulingHandle(source, minutes);
    }
}
