/*
 * Renders one alert time slot as a column holding a day picker, a row with start and end time
 * pickers, and an optional delete action. It keeps no state: every value shown comes from the
 * AlertSlotUiModel, and every user change goes back through a callback. The caller must update the
 * model for the screen to change.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.AlertSlotUiModel
import kotlinx.datetime.LocalTime

/**
 * Day changes are passed straight to AlertSlotDays. The time callbacks are passed to the two
 * AlertSlotTimeLabel pickers, and the delete callback is bound to the delete text.
 */
@Composable
fun AlertSlotItem(
    slotUiModel: AlertSlotUiModel,
    onDayCheckedChange: (dayOfWeek: Int, isChecked: Boolean) -> Unit,
    onStartTimeChange: (LocalTime) -> Unit,
    onEndTimeChange: (LocalTime) -> Unit,
    onDeleteSlotClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then width, background and padding, so the padding
    // insets the content inside the secondary background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondary)
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.Start
    ) {
        AlertSlotDays(
            days = slotUiModel.days,
            onDayCheckedChange = onDayCheckedChange
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.myalerts_period_label_start_time),
                color = MaterialTheme.colorScheme.onSurface,
                style = rssTypography.bodySmall
            )
            // Start time is bounded from 00:00 to 23:58, one minute below the end picker's bounds
            // at both ends.
            AlertSlotTimeLabel(
                selectedTime = slotUiModel.startTime,
                titleRes = R.string.alert_configuration_start_time_selection,
                minTime = LocalTime(0, 0),
                maxTime = LocalTime(23, 58),
                onTimeChange = onStartTimeChange
            )
            Text(
                text = stringResource(id = R.string.myalerts_period_label_end_time),
                color = MaterialTheme.colorScheme.onSurface,
                style = rssTypography.bodySmall
            )
            // End time is bounded from 00:01 to 23:59. The earliest end is one minute after the
            // earliest start, and the latest start is one minute before the latest end.
            AlertSlotTimeLabel(
                selectedTime = slotUiModel.endTime,
                titleRes = R.string.alert_configuration_end_time_selection,
                minTime = LocalTime(0, 1),
                maxTime = LocalTime(23, 59),
                onTimeChange = onEndTimeChange
            )
        }
        // When deletable is false, the delete action is left out of composition rather than
        // hidden.
        if (slotUiModel.deletable) {
            // This is centred, overriding the column's Start alignment. Clip comes before
            // clickable so the press ripple follows the large shape, and padding after clickable
            // enlarges the tappable area.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(MaterialTheme.shapes.large)
                    .clickable { onDeleteSlotClick() }
                    .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1),
                text = stringResource(id = R.string.my_alerts_delete_slot),
                color = MaterialTheme.colorScheme.onSecondary,
                style = rssTypography.bodyMedium
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AlertSlotItemPreview() {
    // Empty days with deletable set to true shows the delete action. The no-op lambdas make every
    // interaction inert.
    RatpTheme {
        AlertSlotItem(
            slotUiModel = AlertSlotUiModel(
                days = emptyList(),
                startTime = LocalTime(8, 0),
                endTime = LocalTime(9, 0),
                deletable = true
            ),
            onDayCheckedChange = { _, _ -> },
            onStartTimeChange = {},
            onEndTimeChange = {},
            onDeleteSlotClick = {}
        )
    }
}
