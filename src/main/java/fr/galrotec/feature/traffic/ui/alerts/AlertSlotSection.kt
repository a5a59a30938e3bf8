/*
 * Renders an alert's time slot as a card: a row of all seven short weekday names with the selected
 * ones highlighted, then the start and end hours joined by an arrow. AlertSlotSection builds one
 * spoken sentence from the selected days' full names and the two hours, and puts it on the whole
 * column in place of its children's semantics. addDayItems fills the lazy row, and
 * getDayDisplayName gives the long names for the sentence. Both use the device's default locale.
 */
package fr.galrotec.feature.traffic.ui.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.getDisplayName
import kotlinx.datetime.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

@Preview(
    name = "PeriodAlertSection",
    showBackground = true,
)
@Composable
fun AlertPeriodSectionPreview() {
    RatpTheme { }
}

@Composable
fun AlertSlotSection(
    selectedDays: List<DayOfWeek>,
    hourStart: String,
    hourEnd: String,
    modifier: Modifier = Modifier,
) {
    // Days keep the caller's list order, not week order: [FRIDAY, MONDAY] reads "Friday, Monday"
    // in English. An empty list puts an empty string in the sentence, and a duplicate day is
    // spoken twice.
    val daysText = selectedDays.joinToString(separator = ", ") { it.getDayDisplayName() }
    val description = stringResource(
        R.string.alert_days_enabled_a11y,
        daysText,
        hourStart,
        hourEnd,
    )
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2)
            .clearAndSetSemantics { contentDescription = description },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u0_75),
        ) { addDayItems(selectedDays) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u0_5),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = hourStart,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineLarge,
            )
            Icon(
                painter = painterResource(R.drawable.design_ic_arrow_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = hourEnd,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
    }
}

/**
 * Returns the full name uncapitalized, unlike the short names in the row.
 */
private fun DayOfWeek.getDayDisplayName(): CharSequence {
    val dayName = getDisplayName(TextStyle.FULL, Locale.getDefault())
    return dayName
}

private fun LazyListScope.addDayItems(selectedDays: List<DayOfWeek>) {
    // Iterates DayOfWeek.entries, so all seven days always appear Monday first, whatever the
    // selection. A day listed twice still shows once.
    items(DayOfWeek.entries) { day ->
        val dayName = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()).capitalizeLocalized()
        // Selection changes only the color: selected days use onSurface and the others black30.
        val dayColor = if (day in selectedDays) MaterialTheme.colorScheme.onSurface else SmartAlertColor.black30
        Text(text = dayName, color = dayColor, style = MaterialTheme.typography.bodySmall)
    }
}
