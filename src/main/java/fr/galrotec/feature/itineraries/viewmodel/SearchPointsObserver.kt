/*
 * Watches the departure and arrival points along with refresh requests. It rewrites the departure
 * and arrival search fields whenever any of the three emits, and resets the line and station
 * options only when the pair of points changes.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

internal class SearchPointsObserver(private val model: RouteSearchViewModel) {
  suspend operator fun invoke() {
    // combine waits until every source has emitted, so the refresh stream emits Unit at start. A
    // later refresh re-emits the same pair, which still rebuilds the fields but is then dropped by
    // distinctUntilChanged.
    combine(
            model._departurePoint,
            model._arrivalPoint,
            model._refreshItinerarySearch.onStart { emit(Unit) },
        ) { departure, arrival, _ ->
          departure to arrival
        }
        .onEach { (departure, arrival) ->
          model._routeSearchState.update {
            // The arrival field is built knowing whether a departure is set.
            it.copy(
                departureSearchField = model.routeSearchPointUiConverter.toDepartureRouteSearch(departure),
                arrivalSearchField =
                    model.routeSearchPointUiConverter.toArrivalRouteSearch(
                        arrival,
                        departure != null,
                    ),
            )
          }
        }
        .distinctUntilChanged()
        .collectLatest { model._lineStationOptions.update { RouteLineStationOptions.EMPTY } }
  }
}
