/*
 * A click callback that asks for the PartialPeek detent; when onDetentChange is null, invoking it
 * does nothing.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import fr.galrotec.designcompose.view.container.BottomSheetDetent

internal class PeekDetentCallback(
    private val onDetentChange: ((BottomSheetDetent) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onDetentChange?.invoke(BottomSheetDetent.PartialPeek)
    }
}
