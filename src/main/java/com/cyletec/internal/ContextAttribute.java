/*
 * Holder with final fields that pairs a value of an Identifiable type with its id, label and type,
 * plus modification and expiry times, access constraints and a confidence. Jackson builds it
 * through the annotated constructor. The getters return fields as stored, except that confidence
 * falls back to Likelihood.UNKNOWN and the expiry is also offered as an Instant.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * <p>
 * Serves as a vessel which holds values for specific <strong>attributes</strong>.
 * </p>
 * <p>
 * Attributes are described using {@code id}, {@code type},
 * and {@code label}. Additionally, the value which is attributed to the
 * given attribute is {@code T value} .
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Immutable
public class ContextAttribute<T extends Identifiable> {


  @JsonProperty("id")
  private final String id;

  @JsonProperty("label")
  private final String label;

  @JsonProperty("type")
  private final String type;

  @JsonProperty("value")
  private final T value;

  @JsonProperty("lastModified")
  private final long lastModified;

  @JsonProperty("expires")
  private final long expires;

  @JsonProperty("constraints")
  private final AccessRule constraints;

  @JsonProperty("confidence")
  private final Likelihood confidence;


  /**
   * id, label, type and value are marked required. lastModified and expires are primitives, so an
   * absent value gives 0 under Jackson's default settings, and constraints or confidence may
   * arrive as null.
   */
  @JsonCreator
  public ContextAttribute(
      @JsonProperty(value = "id", required = true) final String id,
      @JsonProperty(value = "label", required = true) final String label,
      @JsonProperty(value = "type", required = true) final String type,
      @JsonProperty(value = "value", required = true) final T value,
      @JsonProperty(value = "lastModified") final long lastModified,
      @JsonProperty(value = "expires") final long expires,
      @JsonProperty(value = "constraints") final AccessRule constraints,
      @JsonProperty(value = "confidence") final Likelihood confidence) {
    this.id = id;
    this.label = label;
    this.type = type;
    this.value = value;
    this.lastModified = lastModified;
    this.expires = expires;
    this.constraints = constraints;
    this.confidence = confidence;
  }

  /**
   * A missing confidence is reported as Likelihood.UNKNOWN, never null.
   */
  public Likelihood getConfidence() {
    return null == confidence ? Likelihood.UNKNOWN : confidence;
  }

  public AccessRule getConstraints() {
    return constraints;
  }

  /**
   * expires is read as epoch milliseconds, with 0 meaning none: 0 gives null, and 1500 gives
   * 1970-01-01T00:00:01.500Z.
   */
  public Instant getExpiresAt() {
    return 0L == expires ? null : Instant.ofEpochMilli(expires);
  }

  public long getExpiresMillis() {
    return expires;
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public long getLastModified() {
    return lastModified;
  }

  public String getType() {
    return type;
  }

  public T getValue() {
    return value;
  }
}
