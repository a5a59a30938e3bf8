/*
 * Plain data holders for a transit schedules screen: header texts with their accessibility
 * variants and an enabled flag, and an option label.
 */
package fr.galrotec.feature.schedules.transit.ui.model

class SchedulesTransitUiModel {
    data class Header(
        val titleDisplayName: String,
        val titleAccessibilityName: String,
        val subtitle: CharSequence,
        val subtitleContentDescription: CharSequence,
        val timeOptionsEnabled: Boolean
    )

    data class ScheduleOptions(
        val label: CharSequence,
    )
}
