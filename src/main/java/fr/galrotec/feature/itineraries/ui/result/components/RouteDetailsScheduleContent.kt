/*
 * Draws a start-to-end time range as one row: the start time, a forward arrow, then the end time.
 * All three use bodySmall and the same black60 tint. The whole row is removed from accessibility
 * semantics, so these times are not read out from here. The preview renders each sample model from
 * RouteDetailsScheduleProvider inside RatpTheme.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.ScheduleUiModel
import fr.galrotec.feature.itineraries.ui.result.helper.RouteDetailsScheduleProvider

@Composable
fun RouteDetailsScheduleContent(
    uiModel: ScheduleUiModel,
    modifier: Modifier = Modifier
) = with(MaterialTheme) {
    // Theme values are copied into locals before the Row, because inside its content lambda this
    // refers to the RowScope rather than MaterialTheme.
    val spacing = this.spacing
    val typography = this.typography

    Row(
        // Children are hidden from accessibility services
        modifier = modifier.clearAndSetSemantics { },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both times are shown exactly as the model holds them; no formatting happens here.
        Text(
            uiModel.startTime,
            modifier = Modifier.padding(end = spacing.u0_125),
            color = SmartAlertColor.black60,
            style = typography.bodySmall
        )
        // The auto-mirrored arrow flips in right-to-left layouts, so it still points from the
        // start time to the end time. The horizontal padding sits inside the u2 size, which
        // shrinks the drawn arrow.
        Image(
            imageVector = Icons.AutoMirrored.Rounded.ArrowForward, contentDescription = null,
            modifier = Modifier
                .size(spacing.u2)
                .padding(horizontal = spacing.u0_125),
            colorFilter = ColorFilter.tint(SmartAlertColor.black60)
        )
        Text(
            uiModel.endTime,
            color = SmartAlertColor.black60,
            style = typography.bodySmall
        )
    }
}

@Composable
@Preview(showBackground = true)
fun RouteDetailsScheduleContentPreview(
    @PreviewParameter(RouteDetailsScheduleProvider::class) uiModel: ScheduleUiModel
) {
    RatpTheme {
        RouteDetailsScheduleContent(uiModel)
    }
}
