package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Basic wrapper for a JSon instance whose payload is held in its {@code data} property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class DataWrapper<T> {
  private final T data;

  /**
   * A missing data property fails deserialization, but an explicit null is accepted. Unknown
   * properties are ignored.
   */
  @JsonCreator
  public DataWrapper(@JsonProperty(value = "data", required = true) T data) {
    this.data = data;
  }

/**
   * Extract the {@code T} instance from this wrapper.
   *
   * @return an instance of contained {@code T}
   */
  public T getData() {
    return this.data;
  }
}
