/*
 * Supplies two durations: a delay and a timeout.
 */
package com.cyletec.internal;

import java.time.Duration;

public interface TimeoutConfig {

  Duration getDelay();

  Duration getTimeout();
}
