/*
 * Holds three private file-level label strings for route search result conversion: rouge, orange
 * and aucune.
 */
package fr.galrotec.feature.itineraries.mappers;

import org.jetbrains.annotations.NotNull;

public final class RouteSearchResultUiConverterKt {
  @NotNull
  private static final String redLabel = "rouge";

  @NotNull
  private static final String orangeLabel = "orange";

  @NotNull
  private static final String noneLabel = "aucune";
}
