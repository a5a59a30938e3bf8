/*
 * Renders a "services" section as title and description text pairs, showing only the first three
 * services until the user expands the list. One remembered flag, isExpanded, drives three things:
 * which services are passed to the FlowRow, the arrow rotation animation, and the label of the
 * toggle button. BoxWithConstraints supplies the available width, which decides whether a title
 * and its description share a row or stack. The preview at the end renders the section with six
 * services so that the toggle appears.
 */
package fr.galrotec.feature.aroundme.ui.commercial.services

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.rounded.ExpandCollapseButton
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.ServiceUiModel

// Width (in dp) above which two items are laid out per row.
const val WIDESCREEN = 460

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AroundMeBusinessServicesContent(
    services: List<ServiceUiModel>,
    modifier: Modifier = Modifier
) {
    // Held with remember, so the flag survives recomposition but resets to collapsed whenever this
    // composable leaves the composition.
    var isExpanded by remember { mutableStateOf(false) }

    // Animates between 0 and 180 degrees whenever isExpanded flips. The resulting value is passed
    // to ExpandCollapseButton as its rotation.
    val arrowRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = ""
    )

    // With exactly three services there is no button because nothing is hidden. With four or more,
    // the button appears and the collapsed view shows three services.
    val showMoreToggle = services.size > 3

    val displayedServices = if (isExpanded) {
        services
    } else {
        // take(3) returns the whole list when it has fewer than three entries. The limit here and
        // the one in showMoreToggle must stay equal.
        services.take(3)
    }

    // The modifier parameter goes to the inner Column, not to this box. The box only exposes
    // maxWidth to the FlowRow below.
    BoxWithConstraints {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u0_5
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.around_me_services),
                style = MaterialTheme.typography.headlineSmall
            )

            // Each service emits two children, so maxItemsInEachRow counts texts rather than
            // services. At 500dp wide, maxItemsInEachRow is 2, and each title sits beside its
            // description at half width each. At 400dp or less it is 1, and the title and
            // description stack on separate rows. animateContentSize smooths the height change
            // when the list expands or collapses.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                    .padding(
                        top = MaterialTheme.spacing.u1_5
                    ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5, Alignment.CenterVertically),
                maxItemsInEachRow = if (this@BoxWithConstraints.maxWidth > WIDESCREEN.dp) 2 else 1,
                overflow = FlowRowOverflow.Clip
            ) {
                // Titles and descriptions alternate in child order. With two items per row, each
                // row starts on a title only because every service adds exactly two children.
                displayedServices.forEach { service ->
                    Text(
                        text = service.title,
                        style = MaterialTheme.typography.bodyMedium,
                        color = SmartAlertColor.black70,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(0.5f)
                    )
                    // Only the description carries bottom padding, which spaces one service from
                    // the next in both layouts.
                    Text(
                        text = service.description,
                        style = MaterialTheme.typography.bodySmall,
                        color = SmartAlertColor.black70,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(bottom = MaterialTheme.spacing.u1_5)
                    )
                }
            }

            // The button flips isExpanded on click and chooses its "less" or "more" text from the
            // current state.
            if (showMoreToggle) {
                ExpandCollapseButton(
                    expanded = isExpanded,
                    onClick = { isExpanded = !isExpanded },
                    rotation = arrowRotation,
                    iconRes = R.drawable.design_ic_nav_arrow_down,
                    expandedTextRes = R.string.around_me_less,
                    collapsedTextRes = R.string.around_me_more,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * Two previews render the same content: one on the default device and one on an automotive
 * landscape device.
 */
@Preview(
    showBackground = true
)
@Preview(
    device = "id:automotive_1024p_landscape",
    name = "AUTOMOTIVE_1024p",
    showBackground = true
)
@Composable
fun AroundMeBusinessServicesContentPreview() {
    RatpTheme {
        // Six services are listed, more than the three shown when collapsed, so the expand button
        // is visible in the preview.
        AroundMeBusinessServicesContent(
            modifier = Modifier,
            services = listOf(
                ServiceUiModel("Wifi", "Gratuit"),
                ServiceUiModel("Paiement Autorisé", "CB"),
                ServiceUiModel("Jeux mis à disposition", "Mots fléchés"),
                ServiceUiModel("Service traiteur", "Choix de plats"),
                ServiceUiModel("Livraison possible", "Gratuite"),
                ServiceUiModel("Ameublement", "Chaises, tables & canapés")
            )
        )
    }
}
