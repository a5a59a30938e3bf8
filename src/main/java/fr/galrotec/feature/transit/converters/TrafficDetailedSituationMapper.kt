/*
 * Builds a traffic situation card from a detailed situation: the icon from its asset type, the
 * colour from its disruption level and the title from the asset display name.
 */
package fr.galrotec.feature.transit.converters

import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.library.core.android.converters.getBackgroundColor
import fr.galrotec.library.core.android.converters.getIcon
import fr.galrotec.library.core.model.TextContent

fun TrafficDetailedSituation.toTrafficSituationUiModel(): TrafficSituationCardUiModel {
    val icon = assets.iconType.getIcon()
    val backgroundColor = disruptionLevel.getBackgroundColor()
    val content = TextContent.TextString(assets.labels.displayName)
    return TrafficSituationCardUiModel(
        icon = icon,
        title = content,
        backgroundColor = backgroundColor
    )
}
