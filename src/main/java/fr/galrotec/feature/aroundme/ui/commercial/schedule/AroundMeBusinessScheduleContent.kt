/*
 * Renders a business schedule section as a header that can show or hide the timetable below it.
 * The header reports the open or closed choice through a callback, and that value is stored in
 * local remembered state. The column animates its height whenever the timetable rows appear or
 * disappear.
 */
package fr.galrotec.feature.aroundme.ui.commercial.schedule

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialScheduleSectionProvider

/**
 * Business schedule section: the header toggles the display of the timetable below it.
 */
@Composable
internal fun AroundMeBusinessScheduleContent(
    section: AroundMeCustomSectionUiModel.ScheduleSection,
    modifier: Modifier = Modifier
) {
    // Starts collapsed on each entry into composition, and the value survives recompositions.
    var expanded by remember { mutableStateOf(false) }
    // Brings openingLabel, openingStatus and timetable from the section into scope.
    with(section) {
        // The 300ms size animation smooths the height change when rows are added or removed below
        // the header.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .animateContentSize(animationSpec = tween(durationMillis = 300)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header decides the new boolean value, and this lambda only stores it.
            AroundMeBusinessScheduleHeaderContent(
                openingLabel,
                openingStatus,
                { expanded = it }
            )
            // When collapsed, only the header is shown, with no spacer.
            if (expanded) {
                // Each timetable entry becomes one row, in list order. An empty timetable leaves
                // only the spacer.
                timetable.forEach { scheduleContent ->
                    ScheduleTimeTableItem(scheduleContent)
                }
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AroundMeBusinessScheduleContentPreview(
    @PreviewParameter(AroundMeCommercialScheduleSectionProvider::class)
    scheduleSection: AroundMeCustomSectionUiModel.ScheduleSection
) {
    // Runs once for each section value from the provider, inside the app theme.
    RatpTheme {
        AroundMeBusinessScheduleContent(section = scheduleSection)
    }
}
