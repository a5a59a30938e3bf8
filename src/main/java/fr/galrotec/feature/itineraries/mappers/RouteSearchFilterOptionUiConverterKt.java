/*
 * Keeps a private file-level limit of 5 on the filter option count.
 */
package fr.galrotec.feature.itineraries.mappers;

public final class RouteSearchFilterOptionUiConverterKt {
  private static final int maxOptionCount = 5;
}
