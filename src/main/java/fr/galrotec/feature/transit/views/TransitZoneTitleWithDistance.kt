/*
 * Draws one full-width row with a zone title at the start, and a walking icon and a distance text
 * at the end. A ConstraintLayout chains them: the title's end meets the icon, the icon's end meets
 * the distance, and the distance's end meets the parent. The row's accessibility text is built
 * from the labels and the distance, and it replaces the children's own semantics. The preview
 * renders the row with sample labels inside the app theme.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.feature.transit.R
import fr.galrotec.library.core.domain.models.Labels

@Composable
fun TransitZoneTitleWithDistance(
    labels: Labels,
    distance: String,
    modifier: Modifier = Modifier,
) {
    // The format arguments go in this order: the accessibility name, then the distance string as
    // given (for example "150 m").
    val accessibilityDescription = stringResource(
        R.string.transit_zone_accessibility_at_distance,
        labels.accessibilityName,
        distance
    )
    // The whole row is read as a single description by accessibility services
    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            }
    ) {
        val (title, icon, distanceRef) = createRefs()

        TransitZoneTitle(
            labels = labels,
            modifier = Modifier.constrainAs(title) {
                // A bias of 0 keeps a short title at the start of the space between the parent's
                // start and the icon, rather than centred in it.
                horizontalBias = 0f
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(icon.start)
                // Preferred wrap content sizes the title to its text but caps it at the space
                // before the icon, so a long name cannot overlap the icon.
                width = Dimension.preferredWrapContent
            })

        Icon(
            painter = painterResource(R.drawable.design_ic_walk),
            contentDescription = null,
            tint = SmartAlertColor.black50,
            modifier = Modifier.constrainAs(icon) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // With no start constraint, the icon sits directly before the distance text.
                end.linkTo(distanceRef.start)
            }
        )

        Text(
            text = distance,
            style = rssTypography.bodySmall,
            color = SmartAlertColor.black50,
            modifier = Modifier
                .constrainAs(distanceRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The distance is the only child anchored to the parent's end, so the icon's
                    // position follows the distance's width.
                    end.linkTo(parent.end)
                }
        )

    }
}

@Preview(group = "Zone Title with distance", name = "Transit", showBackground = true)
@Composable
fun TransitZoneTitleWithDistancePreview() = RatpTheme {
    TransitZoneTitleWithDistance(
        labels = Labels(
            displayName = "Sant’Egidio",
            accessibilityName = "Sant’Egidio"
        ),
        distance = "150 m"
    )
}
