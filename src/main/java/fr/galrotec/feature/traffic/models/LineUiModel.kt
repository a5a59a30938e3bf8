/*
 * Describes one line with its id, business mode, icon model and traffic situation.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

data class LineUiModel(
    val lineId: String,
    val lineMode: BusinessMode,
    val iconUiModel: LineIconUiModel,
    val trafficSituation: TrafficSituationUiModel
)
