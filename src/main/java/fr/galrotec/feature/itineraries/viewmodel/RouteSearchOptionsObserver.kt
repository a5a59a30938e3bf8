/*
 * Forwards each route search options value to the view model; collectLatest cancels an unfinished
 * update once a newer value arrives.
 */
package fr.galrotec.feature.itineraries.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class RouteSearchOptionsObserver(private val model: RouteSearchViewModel) {
  suspend operator fun invoke() {
    model._routeSearchOptions.collectLatest { model.updateRouteSearchOptions(it) }
  }
}
