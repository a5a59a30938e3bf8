/*
 * Appends the small stacked marker that follows a public transport segment in the summary: a
 * perturbation icon on top, or an air-conditioning icon in the bottom slot.
 */
package fr.galrotec.feature.route.common.converter

import android.content.Context
import android.text.SpannableStringBuilder

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.R
import fr.galrotec.library.design.extension.SMALL_TOP_ICON_SIZE
import fr.galrotec.library.design.extension.SMALL_BOTTOM_ICON_SIZE
import fr.galrotec.library.design.extension.SMALL_ICON_X_OFFSET
import fr.galrotec.library.design.extension.SMALL_ICON_Y_OFFSET_BOTTOM
import fr.galrotec.library.design.extension.SMALL_ICON_Y_OFFSET_TOP
import fr.galrotec.library.design.extension.overlapIcon

fun SpannableStringBuilder.statusIcon(
  context: Context,
  impactPerturbation: ImpactPerturbation?,
  isAirConditionned: Boolean,
): SpannableStringBuilder {
  // Only ALERT and CRITICAL give a top icon; any other value, or null, gives none.
  val topIcon: Int? = when (impactPerturbation) {
    ImpactPerturbation.ALERT -> R.drawable.ic_perturbation_alert
    ImpactPerturbation.CRITICAL -> R.drawable.ic_perturbation_critical
    else -> null
  }

  // Air conditioning shows only when there is no perturbation. With ALERT and air conditioning,
  // the result is the alert icon over an 8dp spacer. With no perturbation and air conditioning,
  // only the bottom icon is drawn.
  val bottomIcon: Int? = if (isAirConditionned && topIcon == null) {
    R.drawable.ic_clim_small
  } else if (topIcon != null) {
    R.drawable.space_8dp
  } else null

  // When both slots are null, nothing is appended.
  if (topIcon != null || bottomIcon != null) {
    overlapIcon(
      context,
      topIcon,
      bottomIcon,
      SMALL_TOP_ICON_SIZE,
      SMALL_BOTTOM_ICON_SIZE,
      SMALL_ICON_X_OFFSET,
      SMALL_ICON_Y_OFFSET_BOTTOM,
      SMALL_ICON_Y_OFFSET_TOP,
    )
  }
  // Returns the receiver so calls can be chained.
  return this
}
