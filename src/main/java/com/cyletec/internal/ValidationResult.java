/*
 * An immutable pair of a correctness flag and an optional description, mapped to and from JSON by
 * Jackson. Unknown properties are ignored when reading, and NON_EMPTY leaves out a null or empty
 * description when writing.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ValidationResult {
  @JsonProperty("correct")
  private final boolean correct;

  @JsonProperty("description")
  private final String description;

  @SuppressWarnings("unused")
  private ValidationResult() {
    this(false, null);
  }

  public String getDescription() {
    return this.description;
  }

  public ValidationResult(final boolean correct, final String description) {
    this.correct = correct;
    this.description = description;
  }

  public boolean isCorrect() {
    return this.correct;
  }
}
