/*
 * Holds a composable that shows AlertSlotTimeLabel at 09:00 under the start-time title, allowing
 * 00:00 through 23:59 and ignoring changes.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.runtime.Composable
import fr.galrotec.feature.traffic.R
import kotlinx.datetime.LocalTime

val timeLabelLambda: @Composable () -> Unit = {
    AlertSlotTimeLabel(
        selectedTime = LocalTime(9, 0),
        titleRes = R.string.alert_configuration_start_time_selection,
        minTime = LocalTime(0, 0),
        maxTime = LocalTime(23, 59),
        onTimeChange = {},
    )
}
