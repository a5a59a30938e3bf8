/*
 * Draws one address step of a roadmap as a row: a leading icon, a column with the title and
 * address, and the time at the trailing end. All content comes from a
 * RoadmapStepUiModel.AddressPoint, and the row carries the model's accessibility description. Test
 * tags are attached only when the point is the departure. The preview wraps the composable in the
 * app theme and takes its models from RoadmapAddressPointUiModelProvider.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.utils.setTestTag
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Suppress("MagicNumber")
@Composable
fun RoadmapAddressPoint(
    uiModel: RoadmapStepUiModel.AddressPoint,
    modifier: Modifier = Modifier,
) {
    // Top padding is u2 only when isArrivalToPublicTransport is true and 0.dp otherwise, while
    // bottom padding is always u2.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = if (uiModel.isArrivalToPublicTransport) MaterialTheme.spacing.u2 else 0.dp,
            )
            .padding(bottom = MaterialTheme.spacing.u2)
            .semantics(mergeDescendants = false) {
                // With mergeDescendants = false the children are not merged into this node, and
                // the row itself exposes the model's description.
                contentDescription = uiModel.contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top,
    ) {
        // A departure point gets the departure_icon and departure_address tags, and any other
        // point gets a bare Modifier, so only the departure can be found by these tags.
        val departureIconModifier = if (uiModel.isDeparture) Modifier.setTestTag("fdr:departure_icon") else Modifier
        val departureAddressModifier =
            if (uiModel.isDeparture) Modifier.setTestTag("fdr:departure_address") else Modifier
        // The icon has a null description because the row's semantics already describe the step.
        Image(
            painter = painterResource(uiModel.icon),
            contentDescription = null,
            modifier = departureIconModifier,
        )

        // weight(1f) gives the column all the width the icon and time leave, which pushes the time
        // to the trailing edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = MaterialTheme.spacing.u0_5),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = uiModel.title.getTextContent(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineLarge,
            )
            Text(
                text = uiModel.address.getTextContent(),
                modifier = departureAddressModifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Because the row aligns children to Top, this u0_75 padding moves the time down from the
        // row's top edge.
        Text(
            uiModel.time,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview(
    group = "Roadmap",
    name = "Address Point",
    showBackground = true,
)
@Composable
fun RoadmapAddressPointPreview(
    @PreviewParameter(RoadmapAddressPointUiModelProvider::class) uiModel: RoadmapStepUiModel.AddressPoint,
) {
    // Called once for each model the provider yields, so every variant renders as its own preview.
    RatpTheme {
        RoadmapAddressPoint(uiModel = uiModel)
    }
}
