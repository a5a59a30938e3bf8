/*
 * Holds five private string constants for route mode options, route filters and tooltip states;
 * because they are private, only code inside this class can read them.
 */
package fr.galrotec.data.itineraries;

import org.jetbrains.annotations.NotNull;

public final class ItinerariesDataModuleKt {
   @NotNull
   private static final String routeModeOptions = "ROUTE_MODE_OPTIONS";
   @NotNull
   private static final String tooltipItineraryResultOptionDisplayedVersions = "tooltip_itinerary_result_option_displayed_versions";
   @NotNull
   private static final String tooltipItineraryResultFeedbackDisplayed = "tooltip_itinerary_result_feedback_displayed_v1";
   @NotNull
   private static final String tooltipModeOptionDisplayed = "tooltip_mode_option_displayed";
   @NotNull
   private static final String routeFilters = "route_filters";
}
