/*
 * Renders one next-stop entry of a transit line as a column with up to two rows. The top row holds
 * an optional mission code, the destination name, an optional real-time indicator and a label. An
 * optional second row, aligned to the right, holds an additional note and a replacement line icon.
 * Every text piece is drawn bold when isFirstOrLast is true. The preview wraps the item in
 * RatpTheme and draws it once for each sample value from TransitNextStopProvider.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.components.ReplacementLineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.helpers.TransitNextStopProvider
import fr.galrotec.feature.transit.model.NextStopViewDetails
import fr.galrotec.feature.transit.views.TransitNextStopAdditionNote
import fr.galrotec.feature.transit.views.TransitNextStopLabel
import fr.galrotec.feature.transit.views.TransitNextStopMissionCode
import fr.galrotec.feature.transit.views.TransitNextStopText
import fr.galrotec.feature.transit.views.TransitRealTimeIndicator

/**
 * An item that displays the [nextStopDetails] next stop information to the user.
 *
 */
@Composable
fun TransitNextStopItem(nextStopDetails: NextStopViewDetails, modifier: Modifier = Modifier) {
    // Padding is applied after background, so the surface colour fills the padded area too.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        // Mission code, destination, real-time indicator and label
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null or empty mission code emits nothing, so the destination starts at the left
            // edge without the trailing u1 gap.
            if (nextStopDetails.missionCode.isNullOrEmpty().not()) {
                TransitNextStopMissionCode(
                    text = nextStopDetails.missionCode,
                    modifier = Modifier.padding(end = MaterialTheme.spacing.u1),
                    bold = nextStopDetails.isFirstOrLast,
                )
            }
            // weight(1f) gives the destination whatever width the mission code, indicator and
            // label leave over. This keeps the label pinned to the right end of the row.
            TransitNextStopText(
                text = nextStopDetails.destinationName.displayName,
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.u1)
                    .weight(1f),
                bold = nextStopDetails.isFirstOrLast,
            )
            // The indicator sits between the destination and the label, with a narrower u0_5 gap
            // than the u1 used elsewhere.
            if (nextStopDetails.isRealTime) {
                TransitRealTimeIndicator(
                    modifier = Modifier.padding(end = MaterialTheme.spacing.u0_5),
                )
            }
            TransitNextStopLabel(
                label = nextStopDetails.label,
                bold = nextStopDetails.isFirstOrLast,
            )
        }
        // The second row is emitted only when the note, the icon or both have content. This avoids
        // adding an empty child to the column, which is spaced by u1.
        if (nextStopDetails.additionalInfo.isNullOrEmpty().not() || nextStopDetails.replacementLineIconAssetPath.isNullOrEmpty().not()) {
            // align(Alignment.End) pushes the note and the icon under the right side of the top
            // row, under the label.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.End),
            ) {
                // Each part is checked again, so a row with only an icon or only a note shows just
                // that part.
                if (nextStopDetails.additionalInfo.isNullOrEmpty().not()) {
                    TransitNextStopAdditionNote(
                        nextStopDetails.additionalInfo,
                        bold = nextStopDetails.isFirstOrLast,
                    )
                }
                if (nextStopDetails.replacementLineIconAssetPath.isNullOrEmpty().not()) {
                    // The icon comes after the note, separated from it by the row's u0_5 spacing.
                    ReplacementLineIcon(assetPath = nextStopDetails.replacementLineIconAssetPath)
                }
            }
        }
    }
}

/**
 * A preview to see current [TransitNextStopItem]'s behavior.
 *
 */
@Preview(name = "Next Stop Item", showBackground = true, group = "Transit")
@Composable
fun TransitNextStopItemPreview(
    @PreviewParameter(TransitNextStopProvider::class) nextStopDetails: NextStopViewDetails,
) {
    // The item reads MaterialTheme colours and spacing, so the preview needs the app theme around
    // it to match the real screen.
    RatpTheme {
        TransitNextStopItem(nextStopDetails = nextStopDetails)
    }
}
