/*
 * Small helpers for building suggestion UI: one joins optional text parts into one label, the
 * other maps a transit line to its icon model.
 */
package fr.galrotec.feature.autocomplete.converters

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath

/**
 * Null, empty and whitespace-only parts are dropped before joining with ", ". For example, ("12
 * rue X", null, " ", "Paris") gives "12 rue X, Paris", and all-blank input gives an empty string.
 */
internal fun joinNonBlank(vararg strings: String?): String = strings
    .filter { !it.isNullOrBlank() }
    .joinToString(", ")

private const val iconUrlFormat = "file:///android_asset/icons/%s.svg"
/**
 * The line is never shown as a replacement line.
 */
internal val Line.lineIconUiModel: LineIconUiModel
    get() = LineIconUiModel(
        lineCode = lineCode,
        assetPath = iconAssetPath,
        iconUrl = svgUrl,
        backgroundColor = backgroundColor,
        fontColor = fontColor,
        contentDescription = lineNameLabels.accessibilityName,
        displayAsReplacementLine = false,
    )
