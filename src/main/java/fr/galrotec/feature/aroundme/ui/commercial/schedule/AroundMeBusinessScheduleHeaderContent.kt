/*
 * Renders a tappable header row for a business's opening schedule, with an icon, an opening label,
 * a coloured status badge and a chevron. The row keeps its own expanded flag. Each tap flips that
 * flag, reports the new value to the caller through the callback and animates the chevron between
 * 0 and 180 degrees. A preview shows the header with sample open-status data.
 */
package fr.galrotec.feature.aroundme.ui.commercial.schedule

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel

/**
 * The caller is expected to show or hide the schedule details from the Boolean passed to
 * onClicked, because this composable only draws the header.
 */
@Composable
fun AroundMeBusinessScheduleHeaderContent(
    openingLabel: String,
    openingStatus: OpeningStatusUiModel,
    onClicked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The flag lives only in this composition and starts collapsed, so it resets to false whenever
    // the composable is freshly composed.
    var isExpanded by remember { mutableStateOf(false) }
    // Expanded targets 180 degrees, which flips the down arrow so it points up, and collapsed
    // returns it to 0.
    val rotation by animateFloatAsState(if (isExpanded) 180f else 0f, label = "")

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The flag is toggled before the callback runs so the caller gets the new state,
                // for example true on the first tap.
                isExpanded = !isExpanded
                onClicked(isExpanded)
            }
            .padding(MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.nav_ic_schedules_outline),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary)
        )
        // With weight(1f) the label takes all remaining width, which pushes the badge and the
        // chevron to the end of the row.
        Text(
            text = openingLabel,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSecondary,
            modifier = Modifier
                .weight(1f)
                .padding(start = MaterialTheme.spacing.u1, end = MaterialTheme.spacing.u2),
        )
        // The badge text is a string resource id from the model, drawn on the model's background
        // colour inside a small rounded shape.
        Text(
            text = stringResource(openingStatus.text),
            modifier = Modifier
                .background(
                    openingStatus.bgColor,
                    MaterialTheme.shapes.extraSmall,
                )
                .padding(
                    horizontal = MaterialTheme.spacing.u1,
                    vertical = MaterialTheme.spacing.u0_75,
                ),
            style = MaterialTheme.typography.labelMedium
        )
        // Rotating in graphicsLayer changes only the drawing, so the row's layout is not measured
        // again while the chevron animates.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.design_ic_nav_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u1_5,
                )
                .graphicsLayer { rotationZ = rotation },
            colorFilter = ColorFilter.tint(SmartAlertColor.black60)
        )
    }
}

@Composable
@Preview(showBackground = true)
fun AroundMeBusinessScheduleHeaderContentPreview() {
    RatpTheme {
        AroundMeBusinessScheduleHeaderContent(
            openingLabel = "Ouvert jusqu'à 14h30",
            openingStatus = OpeningStatusUiModel(
                text = R.string.around_me_opening_status_open,
                bgColor = SmartAlertColor.forestGreen10,
                iconColor = SmartAlertColor.forestGreen,
            ),
            onClicked = {}
        )
    }
}
