/*
 * Turns a nullable RouteSearchPoint into the RouteSearchInputUiModel for the departure or arrival
 * field of a route search. Both methods branch the same way: MyLocation shows a localized
 * placeholder with a position icon, Saved shows its name, and null gives an empty field. They
 * differ in input type, hint string and endpoint icon, and in how the last flag is set for null.
 */
package fr.galrotec.feature.itineraries.mappers;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint.MyLocation;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint.Saved;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel;
import fr.galrotec.library.core.model.TextContent;
import fr.galrotec.library.core.model.TextContent.TextResource;
import fr.galrotec.library.core.model.TextContent.TextString;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 1
)
public final class RouteSearchPointUiConverter {
  public static final int $stable = 0;

  @Inject
  public RouteSearchPointUiConverter() {
    super();
  }

  @NotNull
  public final RouteSearchInputUiModel toDepartureRouteSearch(@Nullable RouteSearchPoint point) {
    RouteSearchPoint searchPoint = point;
    // MyLocation gets a string resource with an empty format-argument list, the position icon, and
    // both trailing flags false.
    if ((searchPoint instanceof MyLocation)) {
      TextContent placeholder = new TextResource(R.string.route_search_my_location, kotlin.collections.CollectionsKt.emptyList());
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_DEPARTURE, placeholder, R.string.route_search_field_hint_start, R.drawable.ic_position, false, false);
    } else if ((searchPoint instanceof Saved)) {
      String name = ((Saved)searchPoint).getName();
      // A Saved point without a name gets an empty TextString, so the model never carries a null
      // text.
      if (name == null) {
        name = "";
      }
      // The first trailing flag is the inverse of isBookmark: true for a saved point that is not a
      // bookmark, false for a bookmark.
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_DEPARTURE, new TextString(name), R.string.route_search_field_hint_start, R.drawable.route_search_ic_starting, !((Saved)searchPoint).isBookmark(), false);
    }
    else if (point == null) {
      // With no point the departure field is empty and its last flag is always true.
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_DEPARTURE, new TextString(""), R.string.route_search_field_hint_start, R.drawable.route_search_ic_starting, false, true);
    } else {
      // Any other RouteSearchPoint subtype falls through to NoWhenBranchMatchedException, so a new
      // subtype needs a branch in both methods.
      throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Mirrors toDepartureRouteSearch with the arrival input type, end hint and destination icon.
   */
  @NotNull
  public final RouteSearchInputUiModel toArrivalRouteSearch(@Nullable RouteSearchPoint point,
      boolean showReverseButtons) {
    RouteSearchPoint searchPoint = point;
    if ((searchPoint instanceof MyLocation)) {
      TextContent placeholder = new TextResource(R.string.route_search_my_location, kotlin.collections.CollectionsKt.emptyList());
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_ARRIVAL, placeholder, R.string.route_search_field_hint_end, R.drawable.ic_position, false, false);
    } else if ((searchPoint instanceof Saved)) {
      String name = ((Saved)searchPoint).getName();
      if (name == null) {
        name = "";
      }
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_ARRIVAL, new TextString(name), R.string.route_search_field_hint_end, R.drawable.route_search_ic_destination, !((Saved)searchPoint).isBookmark(), false);
    }
    else if (point == null) {
      // Only this branch passes showReverseButtons to the model; for example null with false gives
      // an empty arrival field whose last flag is false, while MyLocation and Saved always get
      // false.
      return new RouteSearchInputUiModel(PoiSuggestionInputType.RI_ARRIVAL, new TextString(""), R.string.route_search_field_hint_end, R.drawable.route_search_ic_destination, false, showReverseButtons);
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }
}
