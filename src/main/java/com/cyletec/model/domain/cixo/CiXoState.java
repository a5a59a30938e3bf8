/*
 * Abstract base for the check-in/check-out states, holding a state type and a timestamp. Each
 * subclass fixes its type in its constructor and decides through isCheckedIn whether the user
 * counts as checked in.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class CiXoState {
  @JsonProperty(value = "state")
  protected final CiXoStateType state;
  @JsonProperty("timestamp")
  protected final Instant timestamp;

  protected CiXoState(final CiXoStateType state, final Instant timestamp) {
    this.state = state;
    this.timestamp = timestamp;
  }

  public abstract boolean isCheckedIn();

  public Instant getTimestamp() {
    return timestamp;
  }

  public CiXoStateType getType() {
    return state;
  }

  @Override
  public String toString() {
    // EPOCH means no real time was set, so it prints as just the type, for example
    // "[CHECKED_OUT]".
    return Instant.EPOCH.equals(timestamp) ? "[" + state + "]" : "[" + state + " @ " + timestamp + "]";
  }
}
