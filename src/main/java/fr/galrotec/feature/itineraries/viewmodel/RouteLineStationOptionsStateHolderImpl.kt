/*
 * Keeps the route line station options state in one StateFlow that starts at Loading. Observers
 * collect it, writers replace it wholesale, and getCurrentOptions reads it synchronously, falling
 * back to empty options unless the state is Success.
 */
package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsState
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RouteLineStationOptionsStateHolderImpl @Inject constructor() : RouteLineStationOptionsStateHolder {

  /**
   * Because the flow starts in Loading, getCurrentOptions returns EMPTY until updateState receives
   * a Success.
   */
  private val mutableStateFlow = MutableStateFlow<RouteLineStationOptionsState>(RouteLineStationOptionsState.Loading)

  override fun getLineStationOptionsState(): StateFlow<RouteLineStationOptionsState> = mutableStateFlow

  override fun getCurrentOptions(): RouteLineStationOptions =
    when (val current = mutableStateFlow.value) {
      RouteLineStationOptionsState.Error -> RouteLineStationOptions.EMPTY
      RouteLineStationOptionsState.Loading -> RouteLineStationOptions.EMPTY
      is RouteLineStationOptionsState.Success -> current.options
    }

  override fun updateState(state: RouteLineStationOptionsState) {
    // The lambda ignores the previous value, so this replaces the state outright; StateFlow emits
    // nothing when the new state equals the current one.
    mutableStateFlow.update { state }
  }
}
