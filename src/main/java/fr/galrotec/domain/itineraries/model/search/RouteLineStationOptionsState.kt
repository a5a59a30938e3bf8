/*
 * The outcome of loading route line and station options: success with options, loading, or error.
 */
package fr.galrotec.domain.itineraries.model.search

sealed interface RouteLineStationOptionsState {
	data class Success(val options: RouteLineStationOptions) : RouteLineStationOptionsState
	object Loading : RouteLineStationOptionsState
	object Error : RouteLineStationOptionsState
}
