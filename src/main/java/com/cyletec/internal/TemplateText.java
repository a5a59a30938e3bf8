package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.TypeConverters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/** Holds a default text, an expired text and optional timed replacements. */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class TemplateText {

  /** Default template. */
  @JsonProperty("defaultText")
  @NonNull
  private final String defaultText;

  /** Template for expired. */
  @JsonProperty("expiredText")
  @NonNull
  private final String expiredText;

  /** The list of timed replacements. */
  @JsonInclude(JsonInclude.Include.NON_EMPTY)
  @JsonProperty("replacements")
  @NonNull
  @TypeConverters(ItemListConverter.class)
  private final List<TimedText> replacements = new ArrayList<>();

  /**
   * Creates the template texts.
   *
   * @param defaultText Default template.
   * @param expiredText Template for expired.
   * @param replacements Timed replacements; null leaves the list empty.
   */
  @JsonCreator
  public TemplateText(
      @JsonProperty(value = "defaultText", required = true) @NonNull
          final String defaultText,
      @JsonProperty(value = "expiredText", required = true) @NonNull
          String expiredText,
      @JsonProperty(value = "replacements") final List<TimedText> replacements) {
    this.defaultText = defaultText;
    this.expiredText = expiredText;

    // A missing or null "replacements" leaves the list empty. Otherwise the elements are copied,
    // so later changes to the caller's list have no effect here.
    if (replacements != null) {
      this.replacements.addAll(replacements);
    }
  }

  @NonNull
  public String getDefaultText() {
    return this.defaultText;
  }

  @NonNull
  public String getExpiredText() {
    return this.expiredText;
  }

  @NonNull
  public List<TimedText> getReplacements() {
    // Read-only view; callers cannot change the stored list.
    return Collections.unmodifiableList(this.replacements);
  }
}
