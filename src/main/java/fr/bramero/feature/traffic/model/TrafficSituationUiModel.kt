/*
 * Carries one line's display data: ids, a status color resource, an optional status icon and a
 * perturbation flag.
 */
package fr.bramero.feature.traffic.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TrafficSituationUiModel(val lineId: String, val lineCode: String, @ColorRes val statusColorRes: Int, @DrawableRes val statusIconRes: Int? = null, val hasPerturbation: Boolean)
