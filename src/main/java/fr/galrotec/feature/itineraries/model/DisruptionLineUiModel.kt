/*
 * Pairs a line's icon model with an optional drawable resource id for its disruption; null leaves
 * no disruption drawable.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import fr.galrotec.designcompose.components.LineIconUiModel

data class DisruptionLineUiModel(
    val lineIcon: LineIconUiModel,
    @DrawableRes val disruptionIcon: Int?,
)
