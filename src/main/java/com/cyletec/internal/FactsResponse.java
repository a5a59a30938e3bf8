/*
 * Immutable JSON wrapper for a list of facts, read from a "data" or "facts" key with unknown keys
 * ignored; the list is never null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class FactsResponse<T extends Identifiable> {

  @JsonProperty("data")
  @JsonAlias("facts")
  private final List<ContextAttribute<T>> facts = new ArrayList<>();

  /**
   * Jackson builds instances through this constructor; passing null leaves the list empty.
   */
  private FactsResponse() {
    this(null);
  }

  public List<ContextAttribute<T>> getFacts() {
    return Collections.unmodifiableList(facts);
  }

  /**
   * Entries are copied into this object's own list and getFacts returns a read-only view, so
   * neither the caller's list nor the getter's result changes the stored list.
   */
  public FactsResponse(List<ContextAttribute<T>> facts) {
    if (facts != null) {
      this.facts.addAll(facts);
    }
  }
}
