/*
 * Maps a domain line to its icon UI model, copying the code, asset, colours and accessibility
 * label, and never marking it as a replacement line.
 */
package fr.galrotec.feature.traffic.mappers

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
