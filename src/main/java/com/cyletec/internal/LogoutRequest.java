/*
 * Logout metric carried as JSON with a visitor id, a reason and an optional comment. Jackson
 * builds it through the annotated creator, and code builds it through the nested Builder. The
 * constructor fixes the event type to LOGOUT and hands the comment and true to Metric, and null
 * fields are left out when serialized.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogoutRequest extends Metric {

  public enum LogoutReason {
    @JsonProperty("BACKEND") BACKEND,
    @JsonProperty("APP") APP,
    /**
     * An unrecognized reason deserializes to UNKNOWN only when the mapper enables reading unknown
     * enum values as the default; otherwise deserialization fails.
     */
    @JsonEnumDefaultValue
    @JsonProperty("UNKNOWN") UNKNOWN;
  }

  @JsonProperty("vid")
  private final String visitorId;

  @JsonProperty("reason")
  private final LogoutReason reason;

  @JsonCreator
  public LogoutRequest(
      @JsonProperty(value = "vid", required = true) final String visitorId,
      @JsonProperty(value = "reason", required = true) final LogoutReason reason,
      @JsonProperty("comment") final String message) {
    super(EventType2.LOGOUT, message, true);
    this.visitorId = visitorId;
    this.reason = reason;
  }

  public LogoutReason getReason() {
    return this.reason;
  }

  public String getVisitorId() {
    return this.visitorId;
  }

  public static class Builder extends Metric.MetricBuilder<LogoutRequest.Builder> {

    private final String visitorId;

    private final LogoutReason reason;

    public Builder(final String visitorId, final LogoutReason reason) {
      this.visitorId = visitorId;
      this.reason = reason;
    }

    public LogoutRequest build() {
      // comment is inherited from Metric.MetricBuilder and is passed through unchanged, possibly
      // null.
      return new LogoutRequest(this.visitorId, this.reason, comment);
    }

    @Override
    public LogoutRequest.Builder self() {
      return this;
    }
  }
}
