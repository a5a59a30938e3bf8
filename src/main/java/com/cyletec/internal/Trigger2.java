/*
 * Trigger identified by id with an afterIndex that is read from either "afterIndex" or
 * "onlyTriggerAfterNodeIndex", and is -1 when not given.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class Trigger2 {
  @JsonProperty("id")
  private final String id;
  @JsonProperty("afterIndex")
  @JsonAlias("onlyTriggerAfterNodeIndex")
  private final int afterIndex;

  /** Deserialization constructor. */
  @SuppressWarnings("unused")
  private Trigger2() {
    // Gives an empty id and, through the one-argument constructor, an afterIndex of -1.
    this("");
  }

  public String getId() {
    return id;
  }

  public int getAfterIndex() {
    return afterIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Trigger2 trigger = (Trigger2) o;
    // Equality and hashCode use id only, so triggers with the same id but different afterIndex are
    // equal.
    return id.equals(trigger.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  public Trigger2(String id) {
    this(id, -1);
  }

  public Trigger2(String id, int afterIndex) {
    this.id = id;
    this.afterIndex = afterIndex;
  }
}
