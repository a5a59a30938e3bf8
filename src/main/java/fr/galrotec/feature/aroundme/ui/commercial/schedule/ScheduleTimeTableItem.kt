/*
 * Renders one row of a weekly opening-hours timetable. The localized weekday name sits on the left
 * and takes the remaining width. The right side shows either a closed label or a stacked column of
 * time ranges. A highlighted day switches the day name and the ranges from bodySmall to
 * bodyMedium. A preview feeds sample days from a provider into the row inside the app theme.
 */
package fr.galrotec.feature.aroundme.ui.commercial.schedule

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.TimetableDayUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialScheduleTimetableDayProvider
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.getDisplayName
import java.time.format.TextStyle
import java.util.Locale

/**
 * Only the caller's modifier is applied to the outer Row, and the inner texts start from a fresh
 * Modifier.
 */
@Composable
fun ScheduleTimeTableItem(
    timeTableDayUiModel: TimetableDayUiModel,
    modifier: Modifier = Modifier,
) {
    // Highlighted days use the larger body style
    val textStyle =
        if (timeTableDayUiModel.isHighlighted) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodySmall
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u0_75),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The day name uses the full stand-alone form in the device's default locale and is then
        // capitalized. With weight(1f) it fills the leftover width, which pushes the hours to the
        // end of the row.
        Text(
            text =
                timeTableDayUiModel.dayOfWeek
                    .getDisplayName(
                        TextStyle.FULL_STANDALONE,
                        Locale.getDefault(),
                    ).capitalizeLocalized(),
            modifier = Modifier.Companion.fillMaxWidth().weight(1f),
            style = textStyle,
        )
        // A null list and an empty list both count as closed. The closed label keeps bodySmall
        // even on a highlighted day.
        if (timeTableDayUiModel.openTimeRanges.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.around_me_opening_status_closed),
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each string is shown as given, one line per range, so a day with a midday break
                // shows two stacked lines.
                timeTableDayUiModel.openTimeRanges.forEach { timeRange ->
                    Text(timeRange, style = textStyle)
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ScheduleTimeTableItemPreview(
    @PreviewParameter(AroundMeCommercialScheduleTimetableDayProvider::class)
    timeTableDay: TimetableDayUiModel,
) {
    // The theme wrapper lets the spacing and typography lookups resolve in the preview.
    RatpTheme {
        ScheduleTimeTableItem(timeTableDay)
    }
}
