/*
 * Keeps a "my location" route point in step with whether location is available: while available it
 * is replaced with a fresh MyLocation, otherwise it is cleared to null.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class LocationAvailabilityLauncher(private val model: RouteSearchViewModel) {
  suspend operator fun invoke() {
    model.isLocationAvailableUseCase().collectLatest { available: Boolean ->
      if (model._departurePoint.value is RouteSearchPoint.MyLocation) {
        model._departurePoint.update { if (available) RouteSearchPoint.MyLocation() else null }
      } else if (model._arrivalPoint.value is RouteSearchPoint.MyLocation) {
        model._arrivalPoint.update { if (available) RouteSearchPoint.MyLocation() else null }
      }
    }
  }
}
