package fr.galrotec.feature.itineraries.ui.result.helper

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.PerturbationUiModel

/**
 * The Kotlin form of RouteDetailsPerturbationProvider.java, whose models carry a Compose Color that
 * Java cannot build: an interrupted and a disrupted traffic.
 */
class RouteDetailsPerturbationProvider : PreviewParameterProvider<PerturbationUiModel> {
    override val values = sequenceOf(
        PerturbationUiModel(R.drawable.ic_perturbation_critical, "Trafic interrompu", TrafficSituationColor.high, true),
        PerturbationUiModel(R.drawable.ic_perturbation_warning, "Trafic perturbé", TrafficSituationColor.medium, false),
    )
}
