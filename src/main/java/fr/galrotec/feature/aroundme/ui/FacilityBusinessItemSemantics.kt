/*
 * Semantics block that sets the given ConstraintLayout Measurer as the receiver's
 * designInfoProvider, so the layout's design information is exposed through the semantics tree.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class FacilityBusinessItemSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
