/*
 * Runs the view model's mode-option refresh as a suspending task.
 */
package fr.galrotec.feature.itineraries.viewmodel

internal class ModeOptionsUpdater(
    private val viewModel: RouteSearchViewModel,
) {
    suspend fun run() {
        viewModel.updateModeOptions()
    }
}
