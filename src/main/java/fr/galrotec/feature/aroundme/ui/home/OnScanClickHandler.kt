/*
 * Click callback that sends a scan action, carrying the text fixed at construction, to the
 * supplied event handler.
 */
package fr.galrotec.feature.aroundme.ui.home

import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel

internal class OnScanClickHandler(
    private val onEvent: (AroundMeHomeViewModel.UiAction) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        dispatchScan()
    }

    fun dispatchScan() {
        onEvent(AroundMeHomeViewModel.UiAction.OnScanClicked(text))
    }
}
