/*
 * Keeps the asset URL pattern for icons; %s takes the SVG file's base name.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class AutocompletionSuggestionWithConfigToItemConverterKt {
  @NotNull
  private static final String iconUrlFormat = "file:///android_asset/icons/%s.svg";
}
