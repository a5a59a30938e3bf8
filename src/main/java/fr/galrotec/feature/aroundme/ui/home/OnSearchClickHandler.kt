/*
 * Click callback that sends the search action to the supplied event handler each time it is
 * invoked.
 */
package fr.galrotec.feature.aroundme.ui.home

import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel

internal class OnSearchClickHandler(
    private val onEvent: (AroundMeHomeViewModel.UiAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        dispatchSearch()
    }

    fun dispatchSearch() {
        onEvent(AroundMeHomeViewModel.UiAction.OnSearchClicked)
    }
}
