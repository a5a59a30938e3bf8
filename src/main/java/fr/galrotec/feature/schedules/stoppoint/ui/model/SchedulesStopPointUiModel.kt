/*
 * Immutable value holders for the stop-point screen: header text with accessibility descriptions,
 * and the schedule-options label.
 */
package fr.galrotec.feature.schedules.stoppoint.ui.model

import fr.galrotec.library.core.domain.TextLabels

internal class SchedulesStopPointUiModel {
    data class Header(
        val title: TextLabels,
        val subtitle: CharSequence,
        val subtitleContentDescription: CharSequence
    )

    data class ScheduleOptions(
        val label: CharSequence
    )
}
