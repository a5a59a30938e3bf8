/*
 * Draws the top of the transit details screen from a Success state: a zone title above a centered
 * row that pairs the line's mode icon with the transit name. It keeps no state of its own and only
 * reads fields of that state, and a preview renders it with sample states from a provider.
 */
package fr.galrotec.feature.itineraries.ui.transit

import androidx.compose.foundation.background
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.ui.transit.helper.RoadmapTransitDetailsSuccessStateProvider
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel
import fr.galrotec.feature.transit.views.TransitZoneTitle

/**
 * Accepts only the Success variant, so callers must resolve loading or error states before
 * calling; there is no fallback branch here.
 */
@Composable
fun RoadmapTransitDetailsHeader(
    success: RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success,
) {
    // Full-width surface-coloured column with u2 padding; the title and the icon row are spaced u1
    // apart and centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TransitZoneTitle(labels = success.zoneNameLabels)

        // Icon and name are read together as a single accessibility label
        Row(
            modifier = Modifier.clearAndSetSemantics {
                // clearAndSetSemantics removes the children's own semantics, so screen readers
                // announce accessibilityName rather than the visible displayName, and the two
                // strings can differ.
                contentDescription = success.transitNameLabels.accessibilityName
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BusinessModeLineIcon(
                businessMode = success.lineBusinessMode,
                lineIconUiModel = success.lineIconUiModel,
            )
            // One line with an ellipsis keeps a long name from wrapping and changing the header's
            // height.
            Text(
                text = success.transitNameLabels.displayName,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The preview is drawn once for each state the provider supplies.
 */
@Preview(group = "Roadmap Transit", name = "Details Header", showBackground = true)
@Composable
fun TransitDetailsHeaderPreview(
    @PreviewParameter(RoadmapTransitDetailsSuccessStateProvider::class)
    uiState: RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success,
) {
    // RatpTheme wraps the header so the MaterialTheme colours, typography and spacing it reads
    // come from the app theme.
    RatpTheme {
        RoadmapTransitDetailsHeader(success = uiState)
    }
}
