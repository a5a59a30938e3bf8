/*
 * Draws one line's alert as a vertical block: a header with the line icon and a trailing menu
 * control, then the alert's schedule, then a small bottom gap. LineAlertItemSection stacks
 * LineAlertItemHeader between dividers and picks how to render the schedule from the type of
 * lineAlert.scheduling. Data flows one way, from the LineAlertUiModel into the UI. The only thing
 * sent back is onMenuClicked, fired from the header's icon. The three previews build sample models
 * inside RatpTheme so the plain, header-only and multi-slot layouts can each be inspected.
 */
package fr.galrotec.feature.traffic.ui.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineAlertUiModel
import fr.galrotec.feature.traffic.models.SchedulingUiModel
import kotlinx.datetime.DayOfWeek

/**
 * Covers the Everytime branch, where the schedule collapses to a single full-width text row
 * instead of per-slot rows.
 */
@Preview(name = "LineAlertItemAlwaysNotified", showBackground = true)
@Composable
internal fun LineAlertItemAlwaysNotifiedPreview() {
    RatpTheme {
        LineAlertItemSection(
            lineAlert = LineAlertUiModel(
                lineId = "line-m1-always",
                lineIconUiModel = LineIconUiModel("1", "", "", 0xFFE2231A.toInt(), -1, "Metro 1", false),
                businessMode = BusinessMode.METRO,
                scheduling = SchedulingUiModel.Everytime,
                isLoadingToDelete = false,
            ),
            onMenuClicked = { },
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
        )
    }
}

/**
 * Shows the header by itself, without the surrounding dividers, schedule rows or bottom spacer
 * that LineAlertItemSection adds.
 */
@Preview(name = "LineAlertItemHeader", showBackground = true)
@Composable
internal fun LineAlertItemHeaderPreview() {
    RatpTheme {
        LineAlertItemHeader(
            lineAlert = LineAlertUiModel(
                lineId = "line-m1-header",
                lineIconUiModel = LineIconUiModel("1", "", "", 0xFFE2231A.toInt(), -1, "Metro 1", false),
                businessMode = BusinessMode.METRO,
                scheduling = SchedulingUiModel.Everytime,
                isLoadingToDelete = false,
            ),
            onMenuClicked = { },
        )
    }
}

/**
 * Covers the Slots branch with two slots, so the loop runs twice. Only the second slot (index 1,
 * equal to lastIndex 1) passes true to its divider.
 */
@Preview(name = "LineAlertItemWithPeriods", showBackground = true)
@Composable
internal fun LineAlertItemWithPeriodsPreview() {
    RatpTheme {
        LineAlertItemSection(
            lineAlert = LineAlertUiModel(
                lineId = "line-rer-c-slots",
                lineIconUiModel = LineIconUiModel("C", "", "", 0xFF0E7A4D.toInt(), -1, "RER C", false),
                businessMode = BusinessMode.RER,
                scheduling = SchedulingUiModel.Slots(
                    slots = listOf(
                        SchedulingUiModel.Slots.Slot(
                            days = listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY),
                            hourStart = "07:00",
                            hourEnd = "09:30",
                        ),
                        SchedulingUiModel.Slots.Slot(
                            days = listOf(DayOfWeek.THURSDAY, DayOfWeek.FRIDAY),
                            hourStart = "17:00",
                            hourEnd = "19:30",
                        ),
                    ),
                ),
                isLoadingToDelete = false,
            ),
            onMenuClicked = { },
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
        )
    }
}

/**
 * The caller's modifier is applied only to the outer Column. Each inner row sets its own width and
 * background.
 */
@Composable
internal fun LineAlertItemSection(
    lineAlert: LineAlertUiModel,
    onMenuClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is framed by a divider above and below, so it reads as its own band above the
        // schedule.
        HorizontalDivider()
        LineAlertItemHeader(
            lineAlert = lineAlert,
            onMenuClicked = onMenuClicked,
        )
        HorizontalDivider()
        // Binding the subject to a local val lets the Slots branch read scheduling.slots through a
        // smart cast without re-reading lineAlert.
        when (val scheduling = lineAlert.scheduling) {
            is SchedulingUiModel.Everytime -> {
                Text(
                    text = stringResource(R.string.myalerts_period_all_the_time),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surface)
                        .padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u3,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineLarge,
                )
                // Only this branch adds a closing divider here. The Slots branch draws one divider
                // after every slot instead.
                HorizontalDivider()
            }

            is SchedulingUiModel.Slots ->
                scheduling.slots.forEachIndexed { slotIndex, slot ->
                    AlertSlotSection(
                        selectedDays = slot.days,
                        hourStart = slot.hourStart,
                        hourEnd = slot.hourEnd,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The first argument is true only for the final slot, which lets the last
                    // divider differ from the ones between slots. With an empty slot list the loop
                    // draws nothing, so the header's lower divider is followed directly by the
                    // spacer.
                    ListHorizontalDivider(
                        slotIndex == scheduling.slots.lastIndex,
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )
                }
        }
        // Leaves a fixed u1_5 gap under the last row, which separates consecutive alert blocks.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.spacing.u1_5),
        )
    }
}

/**
 * Lays out a single row: line icon at the start and a menu icon or progress spinner at the end,
 * over a surface background with u2 padding.
 */
@Composable
internal fun LineAlertItemHeader(
    lineAlert: LineAlertUiModel,
    onMenuClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(all = MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BusinessModeLineIcon(
            lineAlert.businessMode,
            lineAlert.lineIconUiModel,
        )
        // The weighted spacer takes all the free width, pushing the trailing control to the end
        // edge even though the Row is arranged from the start.
        Spacer(modifier = Modifier.weight(1f))

        // While a delete is in progress, the spinner replaces the menu icon. This removes the
        // clickable target, so the menu cannot be opened again until isLoadingToDelete turns
        // false.
        if (lineAlert.isLoadingToDelete) {
            // Sized to u3 with a thin 2dp stroke so it fits in the header row.
            CircularProgressIndicator(
                modifier = Modifier.size(MaterialTheme.spacing.u3),
                strokeWidth = 2.dp,
            )
        } else {
            // Only the icon is clickable, not the whole row. The content description gives screen
            // readers a label for this icon-only button.
            Icon(
                painter = painterResource(R.drawable.ic_dots_horizontal),
                contentDescription = stringResource(R.string.common_accessibility_btn_overflow),
                modifier = Modifier.clickable { onMenuClicked() },
                tint = MaterialTheme.colorScheme.onSecondary,
            )
        }
    }
}
