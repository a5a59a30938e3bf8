/*
 * Bundles a drawable icon, TextContent title and background Color into one immutable card model.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import fr.galrotec.library.core.model.TextContent

data class TrafficSituationCardUiModel(
    @DrawableRes val icon: Int,
    val title: TextContent,
    val backgroundColor: Color,
)
