/*
 * Callback that forwards each bottom sheet state it receives to the supplied handler, wrapped as a
 * detent action.
 */
package fr.galrotec.feature.aroundme.ui.home

import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel
import fr.galrotec.library.core.model.BottomSheetState

internal class BottomSheetDetentListener(
    private val onEvent: (AroundMeHomeViewModel.UiAction) -> Unit
) : (BottomSheetState) -> Unit {
    override fun invoke(state: BottomSheetState) {
        dispatchDetent(state)
    }

    fun dispatchDetent(state: BottomSheetState) {
        // Nothing is filtered: every state passed in, repeated ones included, produces one action.
        onEvent(AroundMeHomeViewModel.UiAction.OnBottomSheetDetent(state))
    }
}
