/*
 * Maps traffic domain values to display assets. Each disruption level gets a foreground, a faded
 * background and a text colour from TrafficSituationColor. Each icon type gets an outline or a
 * plain drawable resource id, and each active period gets a string resource id. Every when except
 * the one in getDisruptionIcon has no else branch. A new level, icon type or period must therefore
 * be added to each of those mappings before the code compiles.
 */
package fr.galrotec.library.core.android.converters

import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.domain.traffic.models.TrafficDisruptionActivePeriod
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.traffic.models.TrafficSituationIconType
import fr.galrotec.library.core.android.R

/**
 * Returns the unfaded colour of the level. getBackgroundColor returns the faded variant of the
 * same level, so MEDIUM gives medium here and mediumFaded there.
 */
fun TrafficDisruptionLevel.getForegroundColor(): Color = when (this) {
    TrafficDisruptionLevel.NORMAL -> TrafficSituationColor.normal
    TrafficDisruptionLevel.LOW -> TrafficSituationColor.low
    TrafficDisruptionLevel.MEDIUM -> TrafficSituationColor.medium
    TrafficDisruptionLevel.HIGH -> TrafficSituationColor.high
}

fun TrafficDisruptionLevel.getBackgroundColor(): Color = when (this) {
    TrafficDisruptionLevel.NORMAL -> TrafficSituationColor.normalFaded
    TrafficDisruptionLevel.LOW -> TrafficSituationColor.lowFaded
    TrafficDisruptionLevel.MEDIUM -> TrafficSituationColor.mediumFaded
    TrafficDisruptionLevel.HIGH -> TrafficSituationColor.highFaded
}

fun TrafficDisruptionLevel.getTextColor(): Color = when (this) {
    TrafficDisruptionLevel.NORMAL -> TrafficSituationColor.normalTextColor
    TrafficDisruptionLevel.LOW -> TrafficSituationColor.lowTextColor
    TrafficDisruptionLevel.MEDIUM -> TrafficSituationColor.mediumTextColor
    TrafficDisruptionLevel.HIGH -> TrafficSituationColor.highTextColor
}

/**
 * Returns the outline drawable for each of the five icon types. getIcon returns the non-outline
 * drawable for the same types.
 */
fun TrafficSituationIconType.getIconOutline(): Int = when (this) {
    TrafficSituationIconType.CRITICAL -> R.drawable.ic_perturbation_critical_outline
    TrafficSituationIconType.WARNING -> R.drawable.ic_perturbation_warning_outline
    TrafficSituationIconType.NOTICE -> R.drawable.ic_perturbation_notice_outline
    TrafficSituationIconType.UPCOMING_WORK -> R.drawable.ic_perturbation_future_work_outline
    TrafficSituationIconType.ONGOING_WORK -> R.drawable.ic_perturbation_ongoing_work_outline
}

/**
 * Only CRITICAL and WARNING get an icon, and it is the same outline drawable that getIconOutline
 * returns. NOTICE and both work types return null, so callers must handle a missing icon.
 */
fun TrafficSituationIconType.getDisruptionIcon(): Int? = when (this) {
    TrafficSituationIconType.CRITICAL -> R.drawable.ic_perturbation_critical_outline
    TrafficSituationIconType.WARNING -> R.drawable.ic_perturbation_warning_outline
    else -> null
}

fun TrafficSituationIconType.getIcon(): Int = when (this) {
    TrafficSituationIconType.CRITICAL -> R.drawable.ic_perturbation_critical
    TrafficSituationIconType.WARNING -> R.drawable.ic_perturbation_warning
    TrafficSituationIconType.NOTICE -> R.drawable.ic_perturbation_notice
    TrafficSituationIconType.UPCOMING_WORK -> R.drawable.ic_perturbation_future_work
    TrafficSituationIconType.ONGOING_WORK -> R.drawable.ic_perturbation_ongoing_work
}

/**
 * ONGOING has its own title. TODAY and THIS_WEEK map to coming-work titles, and NEXT_WEEK uses the
 * "later" coming-work string.
 */
fun TrafficDisruptionActivePeriod.getTitle(): Int = when (this) {
    TrafficDisruptionActivePeriod.ONGOING -> R.string.traffic_line_situation_ongoing
    TrafficDisruptionActivePeriod.TODAY -> R.string.traffic_line_situation_coming_work_today
    TrafficDisruptionActivePeriod.THIS_WEEK -> R.string.traffic_line_situation_coming_work_week
    TrafficDisruptionActivePeriod.NEXT_WEEK -> R.string.traffic_line_situation_coming_work_later
}
