package fr.galrotec.designcompose.components

import androidx.annotation.ColorInt

/**
 * UI model describing a line icon for rendering.
 *
 * @property lineCode Line code.
 * @property assetPath Local asset path of the icon.
 * @property iconUrl Remote icon URL.
 * @property backgroundColor Background color.
 * @property fontColor Font color.
 * @property contentDescription Accessibility description for the icon.
 * @property displayAsReplacementLine Whether the icon is displayed as a replacement line.
 */
data class LineIconUiModel(
    val lineCode: String,
    val assetPath: String,
    val iconUrl: String,
    @param:ColorInt val backgroundColor: Int,
    @param:ColorInt val fontColor: Int,
    val contentDescription: String,
    val displayAsReplacementLine: Boolean,
)
