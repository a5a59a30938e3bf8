/*
 * Data class holding a text style, border width and three colors; equality and copy cover all five
 * fields.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class FilterOption(
    val style: TextStyle,
    val border: Dp,
    val borderColor: Color,
    val contentColor: Color,
    val containerColor: Color,
)
