/*
 * Holds a private file-level default width of 12.0 for itinerary paint.
 */
package fr.galrotec.feature.itineraries.map.paint;

public final class ItineraryPaintKt {
  private static final float defaultWidth = 12.0F;
}
