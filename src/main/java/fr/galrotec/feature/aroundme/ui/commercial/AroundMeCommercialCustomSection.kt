/*
 * Renders a vertical stack of business sections, choosing an address, schedule or review block for
 * each UI model and separating consecutive blocks with inset dividers. Callbacks pass down
 * unchanged: tapping the address block calls onItineraryClick, and onReviewsClicked is handed to
 * the review block. The caller's modifier applies only to the outer column, which also gets the
 * colorScheme's onPrimaryContainer background.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel
import fr.galrotec.feature.aroundme.ui.commercial.address.AroundMeCommercialAddressContent
import fr.galrotec.feature.aroundme.ui.commercial.review.AroundMeBusinessReviewContent
import fr.galrotec.feature.aroundme.ui.commercial.schedule.AroundMeBusinessScheduleContent

/**
 * The order of subSections sets the display order, and an empty list renders an empty column with
 * no dividers.
 */
@Composable
fun AroundMeCommercialCustomSection(
    subSections: List<AroundMeCustomSectionUiModel>,
    onItineraryClick: () -> Unit,
    onReviewsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.background(color = MaterialTheme.colorScheme.onPrimaryContainer)
    ) {
        // Each model is drawn in list order, and its index decides below whether a divider
        // follows.
        subSections.mapIndexed { index, uiModel ->
            when (uiModel) {
                is AroundMeCustomSectionUiModel.AddressSection -> {
                    // Padding comes after clickable, so the touch area and ripple also cover the
                    // u2 padding around the address.
                    AroundMeCommercialAddressContent(
                        uiModel.address,
                        modifier =
                            Modifier.fillMaxWidth()
                                .clickable { onItineraryClick() }
                                .padding(MaterialTheme.spacing.u2)
                    )
                }
                is AroundMeCustomSectionUiModel.ScheduleSection -> {
                    // Schedule and review blocks receive the whole model and no padding here, so
                    // any inner spacing is left to those composables.
                    AroundMeBusinessScheduleContent(
                        uiModel,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                is AroundMeCustomSectionUiModel.ReviewSection -> {
                    AroundMeBusinessReviewContent(
                        uiModel,
                        onReviewsClicked = onReviewsClicked,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // A divider follows every block except the last one, so three sections give two
            // dividers and a single section gives none.
            if (index != subSections.lastIndex) {
                // The divider is inset by u2 on each side, matching the padding of the address
                // block.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.spacing.u2)
                )
            }
        }
    }
}
