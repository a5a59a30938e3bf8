/*
 * Functional interface that receives one Duration value for each onDuration call.
 */
package com.cyletec.internal;

import java.time.Duration;

@FunctionalInterface
public interface DurationConsumer {
    void onDuration(final Duration value);
}
