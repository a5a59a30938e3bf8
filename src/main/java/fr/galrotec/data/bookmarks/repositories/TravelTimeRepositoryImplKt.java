/*
 * Holds a private travel-time threshold constant set to 5, with no methods.
 */
package fr.galrotec.data.bookmarks.repositories;

public final class TravelTimeRepositoryImplKt {
   private static final int travelTimeThreshold = 5;
}
