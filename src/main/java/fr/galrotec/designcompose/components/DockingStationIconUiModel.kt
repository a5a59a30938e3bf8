/*
 * Carries a badge's count text, background color and drawable resource id for DockingStationIcon.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class DockingStationIconUiModel(
    val count: String,
    val color: Color,
    @DrawableRes val icon: Int,
)
