/*
 * Builds a fixed traffic situation card by passing a TrafficSituationCardUiModel to
 * TrafficSituationDetailsCard. The model holds a warning drawable, a resource-backed title and a
 * medium faded color, and the card's empty lambda makes interaction do nothing.
 */
package fr.galrotec.designcompose.components

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.library.core.model.TextContent

internal object ComposableSingletonsTrafficSituationDetailsCardKt {
    @JvmField
    val trafficSituationCardContent: @Composable () -> Unit = {
        val uiElement = TrafficSituationCardUiModel(
            R.drawable.ic_perturbation_warning,
            TextContent.TextResource(R.string.ds_sample_title),
            TrafficSituationColor.mediumFaded
        )
        TrafficSituationDetailsCard(
            uiElement,
            { }
        )
    }
}
