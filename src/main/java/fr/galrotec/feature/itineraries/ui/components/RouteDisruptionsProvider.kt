/*
 * Supplies preview inputs for the route disruptions component, one model per sequence item. Each
 * model holds, in order, a label, its disrupted lines, an optional Int and a faded traffic colour.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * The Kotlin form of RouteDisruptionsProvider.java, whose models carry a Compose Color that Java
 * cannot build: one disrupted line, two lines, and three lines of which two are shown.
 */
class RouteDisruptionsProvider : PreviewParameterProvider<RouteDisruptionsUiModel> {
    /**
     * Each line reuses the shared sample line icon and differs only by its severity drawable. The
     * first model passes a literal TextString and the others a string resource, so both
     * TextContent forms get drawn. The colour follows the worst severity: the warning-only case
     * uses mediumFaded, and both cases holding a critical line use highFaded. The third model's 2
     * is the only non-null Int.
     */
    override val values = sequenceOf(
        RouteDisruptionsUiModel(
            TextContent.TextString("Trafic perturbé"),
            listOf(DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_warning_outline)),
            null,
            TrafficSituationColor.mediumFaded,
        ),
        RouteDisruptionsUiModel(
            TextContent.TextResource(R.string.disruptions_label),
            listOf(
                DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_critical_outline),
                DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_warning_outline),
            ),
            null,
            TrafficSituationColor.highFaded,
        ),
        RouteDisruptionsUiModel(
            TextContent.TextResource(R.string.disruptions_label),
            listOf(
                DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_warning_outline),
                DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_critical_outline),
                DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, R.drawable.ic_perturbation_warning_outline),
            ),
            2,
            TrafficSituationColor.highFaded,
        ),
    )
}
