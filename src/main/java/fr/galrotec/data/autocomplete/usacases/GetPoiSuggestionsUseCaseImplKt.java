/*
 * Holds one private constant that sets a minimum query length of 2.
 */
package fr.galrotec.data.autocomplete.usacases;

public final class GetPoiSuggestionsUseCaseImplKt {
   private static final int minQueryLength = 2;
}
