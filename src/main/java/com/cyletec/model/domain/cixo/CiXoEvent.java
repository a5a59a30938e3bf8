/*
 * Immutable, JSON-bound event pairing a timestamp with an event type, with no behaviour beyond its
 * getters.
 */
package com.cyletec.model.domain.cixo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class CiXoEvent {
  @JsonProperty("timestamp")
  private final Instant timestamp;
  @JsonProperty("type")
  private final CiXoEventType type;

  /**
   * Used only by Jackson. Because of NON_DEFAULT, an EPOCH timestamp or an UNKNOWN type is left
   * out when the event is written.
   */
  @SuppressWarnings("unused")
  private CiXoEvent() {
    this(Instant.EPOCH, CiXoEventType.UNKNOWN);
  }

  public CiXoEvent(final Instant timestamp, final CiXoEventType type) {
    this.timestamp = timestamp;
    this.type = type;
  }

  public Instant getTimestamp() {
    return timestamp;
  }

  public CiXoEventType getType() {
    return type;
  }
}
