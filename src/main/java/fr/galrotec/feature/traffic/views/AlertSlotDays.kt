/*
 * Draws a horizontally scrollable row of round day chips, one for each AlertDayUiModel in the
 * given list. Each chip shows its checked state only from the model and reports taps through a
 * callback that carries its list index. The caller must then pass back an updated list for the
 * chip to change. The preview wraps the row in RatpTheme so theme spacing and colors resolve.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.models.AlertDayUiModel
import fr.galrotec.feature.traffic.models.displayLabel
import fr.galrotec.library.core.extension.getDisplayName
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.DayOfWeek

/**
 * The index given to onDayCheckedChange is the position in days, so the caller must resolve it
 * against the same list and order it passed in.
 */
@Composable
fun AlertSlotDays(
    days: List<AlertDayUiModel>,
    onDayCheckedChange: (index: Int, checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // horizontalScroll lets the chips run past a narrow screen instead of being squeezed.
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.Top,
    ) {
        // Each chip gets its own lambda that captures its index, so one shared callback can serve
        // every chip.
        days.forEachIndexed { index, model ->
            AlertSlotDayLabel(model, onCheckedChange = { v -> onDayCheckedChange(index, v) })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AlertSlotDaysPreview() {
    RatpTheme {
        AlertSlotDays(
            days = listOf(
                AlertDayUiModel(dayOfWeek = DayOfWeek.MONDAY, checked = false),
                AlertDayUiModel(dayOfWeek = DayOfWeek.TUESDAY, checked = true),
                AlertDayUiModel(dayOfWeek = DayOfWeek.WEDNESDAY, checked = false),
                AlertDayUiModel(dayOfWeek = DayOfWeek.THURSDAY, checked = true),
                AlertDayUiModel(dayOfWeek = DayOfWeek.FRIDAY, checked = true),
                AlertDayUiModel(dayOfWeek = DayOfWeek.SATURDAY, checked = false),
                AlertDayUiModel(dayOfWeek = DayOfWeek.SUNDAY, checked = true),
            ),
            onDayCheckedChange = { _, _ -> },
        )
    }
}

@Composable
private fun AlertSlotDayLabel(
    model: AlertDayUiModel,
    onCheckedChange: (Boolean) -> Unit,
) {
    val isSelected = model.checked
    // The chip fills with the primary color when checked and with urbanBlue10 when not, and the
    // text color switches to match.
    val containerColor = if (isSelected) MaterialTheme.colorScheme.primary else SmartAlertColor.urbanBlue10
    val onContainerColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary

    // Clip comes before background so the fill is drawn as a circle. Size fixes the chip at u5
    // square, and wrapContentHeight then centers the text vertically inside it. Tapping calls
    // onCheckedChange with the opposite of model.checked.
    Text(
        text = model.dayOfWeek.displayLabel,
        modifier = Modifier.clip(CircleShape).background(containerColor).size(MaterialTheme.spacing.u5)
            .toggleable(
                value = isSelected,
                onValueChange = onCheckedChange,
            ).wrapContentHeight()
            .semantics(mergeDescendants = false) {
                // The visible text is the short displayLabel, while accessibility services read
                // the full day name in the default locale.
                contentDescription =
                    model.dayOfWeek.getDisplayName(
                        TextStyle.FULL,
                        Locale.getDefault(),
                    )
            },
        style = rssTypography.headlineSmall,
        color = onContainerColor,
        textAlign = TextAlign.Center,
    )
}
