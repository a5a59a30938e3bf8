/*
 * A semantics lambda that exposes the measurer as the node's designInfoProvider, so design-info
 * queries on the semantics tree reach the measurer.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoProviderSetter(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
