/*
 * Splits line perturbation content into a title header item and an item carrying the disruption
 * detail list, so a list can render both.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel
import fr.galrotec.library.core.model.TextContent

sealed interface TrafficLinePerturbationUiModel {

    data class PerturbationHeader(val title: TextContent) : TrafficLinePerturbationUiModel

    data class Perturbations(val perturbations: List<DisruptionsDetailsItemUiModel>) : TrafficLinePerturbationUiModel
}
