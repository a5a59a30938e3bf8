package fr.galrotec.feature.autocomplete.converters

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath

/**
 * Null, empty and whitespace-only parts are dropped, so ("12 rue", null, " ", "Paris") gives "12
 * rue, Paris". If every part is blank, the result is "".
 */
internal fun joinNonBlank(vararg strings: String?): String = strings
    .filter { !it.isNullOrBlank() }
    .joinToString(", ")

private const val iconUrlFormat = "file:///android_asset/icons/%s.svg"
/**
 * The line code is never shown on this icon, because showCode is fixed to false.
 */
internal val Line.lineIconUiModel: LineIconUiModel
    get() = LineIconUiModel(
        lineCode = lineCode,
        iconAssetPath = iconAssetPath,
        lineIconUrl = svgUrl,
        backgroundColor = backgroundColor,
        textColor = fontColor,
        accessibilityLabel = lineNameLabels.accessibilityName,
        showCode = false,
    )
