/*
 * Bundles drawing values and a perturbation flag for one traffic situation; the icon resource may
 * be null.
 */
package fr.galrotec.feature.traffic.models

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class TrafficSituationUiModel(
    @DrawableRes val icon: Int?,
    val outlineColor: Color,
    val borderWidth: Dp,
    val hasPerturbation: Boolean,
    val trackingLabel: String
)
