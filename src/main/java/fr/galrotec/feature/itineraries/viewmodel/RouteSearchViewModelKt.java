/*
 * Holds the two starting values for the route search inputs, one departure and one arrival, each
 * with empty text, its own hint string and icon, and both trailing flags false; getters return the
 * same shared instance on every call.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel;
import fr.galrotec.library.core.model.TextContent;

import org.jetbrains.annotations.NotNull;

public final class RouteSearchViewModelKt {
   @NotNull
   private static final RouteSearchInputUiModel defaultDeparturePoint = new RouteSearchInputUiModel(PoiSuggestionInputType.RI_DEPARTURE, new TextContent.TextString(""), R.string.route_search_field_hint_start, R.drawable.route_search_ic_starting, false, false);
   @NotNull
   private static final RouteSearchInputUiModel defaultArrivalPoint;

   @NotNull
   public static final RouteSearchInputUiModel getDefaultDeparturePoint() {
      return defaultDeparturePoint;
   }

   @NotNull
   public static final RouteSearchInputUiModel getDefaultArrivalPoint() {
      return defaultArrivalPoint;
   }

   static {
      // Assigned in the static initializer, which runs at class load before any getter can return,
      // so neither getter ever sees null.
      defaultArrivalPoint = new RouteSearchInputUiModel(PoiSuggestionInputType.RI_ARRIVAL, new TextContent.TextString(""), R.string.route_search_field_hint_end, R.drawable.route_search_ic_destination, false, false);
   }
}
