/*
 * Header data for a perturbation list. The id is constant, so every header instance reports the
 * same id.
 */
package fr.galrotec.feature.traffic.info.model

import android.graphics.drawable.Drawable

data class PerturbationHeaderUiModel(
    val lineIcon: Drawable,
    val groupOfLinesIcon: Drawable?,
    val displayName: String?,
) : PerturbationUiModel {

    override val id: String = "perturbationHeaderId"
}
