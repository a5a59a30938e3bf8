/*
 * Holds a default language code and a set of supported codes, both lowercased. A code is accepted
 * only if it is 2 to 8 ASCII letters. An invalid default falls back to "en", and an invalid
 * supported code is dropped. The supported set always includes both the default and "en". Example:
 * ("FR", "De", "x1") yields default "fr" and supported {fr, de, en}.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageSettings {
  private static final String DEFAULT_LANGUAGE = "en";
  private static final String LANGUAGE_PATTERN = "^[a-zA-Z]{2,8}$";
  /**
   * Built with the no-argument constructor, so the default is "en" and the set is {en}.
   */
  public static final LanguageSettings DEFAULT = new LanguageSettings();
  @JsonProperty("supported")
  private final Set<String> supported = new HashSet<>();
  @JsonProperty("default")
  private final String defaultLanguage;

  private LanguageSettings() {
    this(DEFAULT_LANGUAGE);
  }

  private static boolean isValidLanguage(final String lang) {
    return lang.matches(LANGUAGE_PATTERN);
  }

  private static String normalizeLanguage(final String language) {
    return language.toLowerCase(Locale.ROOT);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final var that = (LanguageSettings) obj;
    // Equality and hashCode use the same two fields, so equal instances hash alike.
    return defaultLanguage.equals(that.defaultLanguage) && supported.equals(that.supported);
  }

  @Override
  public int hashCode() {
    return Objects.hash(defaultLanguage, supported);
  }

  public LanguageSettings(
    final String defaultLanguage,
    final String... supported) {
    if (defaultLanguage.matches(LANGUAGE_PATTERN)) {
      this.defaultLanguage = normalizeLanguage(defaultLanguage);
    } else {
      this.defaultLanguage = DEFAULT_LANGUAGE;
    }

    if (supported != null) {
      this.supported.addAll(
        Arrays.stream(supported)
          .filter(LanguageSettings::isValidLanguage)
          .map(LanguageSettings::normalizeLanguage)
          .collect(Collectors.toList()));
    }
    this.supported.add(this.defaultLanguage);
    this.supported.add(DEFAULT_LANGUAGE);
  }

  public String getDefaultLanguage() {
    return defaultLanguage;
  }

  public Set<String> getSupported() {
    // The set is returned as a read-only view over the live set.
    return Collections.unmodifiableSet(supported);
  }
}
