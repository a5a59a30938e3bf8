/*
 * Holds one line's traffic status as resources and an accessibility text, deriving its border from
 * the perturbation flag.
 */
package fr.galrotec.feature.traffic.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.galrotec.feature.traffic.R

data class TrafficSituation(
    val lineId: String,
    val lineCode: String,
    @ColorRes
    val statusColorRes: Int,
    @DrawableRes
    val statusIconRes: Int? = null,
    val hasPerturbation: Boolean,
    val contentDescription: CharSequence
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    @DrawableRes
    val backgroundBorder = when (hasPerturbation) {
        true -> R.drawable.bg_traffic_line_border_selected
        false -> R.drawable.bg_traffic_line_border
    }
}
