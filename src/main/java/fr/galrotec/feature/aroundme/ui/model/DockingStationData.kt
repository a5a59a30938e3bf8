/*
 * Describes one docking-station figure for display: resource ids for title, accessibility text and
 * icon, plus its value and colour.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class DockingStationData(
    @StringRes val title: Int,
    val value: String,
    @StringRes val contentDescription: Int,
    @DrawableRes val icon: Int,
    val color: Color,
)
