/*
 * Immutable JSON metric that reports whether check-in is ready and how long to wait. It is always
 * sent as a READY_TO_CHECK_IN event, and null fields are left out of its JSON.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class CheckInStatus extends Metric {
  @JsonProperty("ready")
  private final boolean ready;
  @JsonProperty("waitTime")
  private final long waitTime;

  /**
   * No-argument constructor used for reflective creation. It defaults to not ready, zero wait and
   * no message.
   */
  @SuppressWarnings("unused")
  private CheckInStatus() {
    this(false, 0L, null);
  }

  public long getWaitTime() {
    return waitTime;
  }

  public boolean isReady() {
    return ready;
  }

  public CheckInStatus(boolean ready, long waitTime) {
    this(ready, waitTime, null);
  }
  public CheckInStatus(boolean ready, long waitTime, String message) {
    super(EventType2.READY_TO_CHECK_IN, message, false, true);
    this.ready = ready;
    this.waitTime = waitTime;
  }
}
