/*
 * Click callback that sends the close action to the supplied event handler each time it is
 * invoked.
 */
package fr.galrotec.feature.aroundme.ui.home

import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel

internal class OnCloseClickHandler(
    private val onEvent: (AroundMeHomeViewModel.UiAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        dispatchClose()
    }

    fun dispatchClose() {
        onEvent(AroundMeHomeViewModel.UiAction.OnCloseClicked)
    }
}
