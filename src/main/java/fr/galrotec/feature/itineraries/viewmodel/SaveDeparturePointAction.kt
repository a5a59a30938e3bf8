/*
 * Saves the given inputs' departure point to history via the view model's use case.
 */
package fr.galrotec.feature.itineraries.viewmodel

internal class SaveDeparturePointAction(
    private val viewModel: RouteSearchViewModel,
    private val inputs: ItinerarySearchInputs,
) {
    suspend fun run() {
        viewModel.saveHistoryPointUseCase(inputs.departure)
    }
}
