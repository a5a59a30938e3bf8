/*
 * Maps a domain line to the UI model that draws its icon. The accessibility name becomes the
 * content description, and the line is never flagged as a replacement line.
 */
package fr.galrotec.feature.plans.mappers

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath

fun Line.toLineIconUiModel(): LineIconUiModel = LineIconUiModel(
    lineCode = lineCode,
    assetPath = iconAssetPath,
    iconUrl = svgUrl,
    backgroundColor = backgroundColor,
    fontColor = fontColor,
    contentDescription = lineNameLabels.accessibilityName,
    displayAsReplacementLine = false
)
