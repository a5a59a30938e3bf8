/*
 * Draws an itinerary as a wrapping sequence of step badges, with a small grey dot between each
 * pair of neighbours. ItinerarySteps walks the list and hands each model to ItineraryStep, which
 * chooses a walk, vehicle or public-transport renderer from the model's subtype. The walk and
 * vehicle renderers attach a test tag when their model is flagged as a full walk or full bicycle
 * itinerary. The two previews wrap the single-step and list renderers in RatpTheme and take their
 * data from parameter providers.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.setTestTag
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel

@Preview(
    group = "Itinerary",
    name = "Step",
    showBackground = true,
)
@Composable
fun ItineraryStepPreview(
    @PreviewParameter(ItineraryStepUiModelProvider::class) uiModel: ItineraryStepUiModel,
) {
    RatpTheme {
        ItineraryStep(uiModel)
    }
}

@Composable
fun ItinerarySteps(
    steps: List<ItineraryStepUiModel>,
    modifier: Modifier = Modifier,
) {
    // FlowRow moves steps that do not fit onto a new line, with u0_75 between items on a line and
    // u1 between lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        // Each step and each separator is centred vertically in its line, so the dots sit level
        // with icons of different heights. For example, three steps give five children: step, dot,
        // step, dot, step. An empty list draws nothing.
        steps.forEachIndexed { index, step ->
            ItineraryStep(uiModel = step, modifier = Modifier.align(Alignment.CenterVertically))
            // A separator goes between steps, not after the last one
            if (index != steps.lastIndex) {
                ItineraryStepsSeparator(modifier = Modifier.align(Alignment.CenterVertically))
            }
        }
    }
}

@Preview(
    group = "Itinerary",
    name = "Steps",
    showBackground = true,
)
@Composable
fun ItineraryStepsPreview(
    @PreviewParameter(ItineraryStepsUiModelProvider::class) steps: List<ItineraryStepUiModel>,
) {
    RatpTheme {
        ItinerarySteps(steps, modifier = Modifier.padding(MaterialTheme.spacing.u2))
    }
}

@Composable
private fun ItineraryStep(
    uiModel: ItineraryStepUiModel,
    modifier: Modifier = Modifier,
) {
    // The modifier is passed through unchanged, so the vertical alignment set by ItinerarySteps
    // reaches whichever renderer is chosen.
    when (uiModel) {
        is ItineraryStepUiModel.Walk -> ItineraryWalkStep(uiModel, modifier)
        is ItineraryStepUiModel.Vehicle -> ItineraryVehicleStep(uiModel, modifier)
        is ItineraryStepUiModel.PublicTransport -> ItineraryPublicTransportStep(uiModel, modifier)
    }
}

@Composable
private fun ItineraryPublicTransportStep(
    uiModel: ItineraryStepUiModel.PublicTransport,
    modifier: Modifier = Modifier,
) {
    // Both branches get the same line, traffic-situation icon and air-conditioning values under
    // different parameter names. Only the business-mode variant also receives businessMode.
    if (uiModel.shouldShowBusinessMode) {
        BusinessModeLineIcon(
            businessMode = uiModel.businessMode,
            lineIconUiModel = uiModel.lineIconUiModel,
            modifier = modifier,
            trafficSituationIcon = uiModel.trafficSituationIcon,
            isAirConditioned = uiModel.isAirConditioned,
        )
    } else {
        LineIcon(
            lineIconUiModel = uiModel.lineIconUiModel,
            modifier = modifier,
            iconRes = uiModel.trafficSituationIcon,
            airConditioned = uiModel.isAirConditioned,
        )
    }
}

@Composable
private fun ItineraryStepsSeparator(modifier: Modifier = Modifier) {
    // The separator is a filled circle of size u0_5 in black30 and has no content.
    Box(
        modifier = modifier
            .size(MaterialTheme.spacing.u0_5)
            .background(
                color = SmartAlertColor.black30,
                shape = CircleShape,
            ),
    )
}

@Composable
private fun ItineraryVehicleStep(
    uiModel: ItineraryStepUiModel.Vehicle,
    modifier: Modifier = Modifier,
) {
    // The bicycle test tag is added only when the whole itinerary is flagged as bicycle; otherwise
    // the caller's modifier is used unchanged.
    val vehicleModifier =
        if (uiModel.isFullBicycle) {
            modifier.setTestTag("itineraries:bicycle_itinerary")
        } else {
            modifier
        }
    Row(
        modifier = vehicleModifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(uiModel.icon),
            contentDescription = null,
        )
        // The provider logo is composed only when a URL is present. It is capped at height u3, and
        // ContentScale.Inside shrinks a larger image to fit but never enlarges a smaller one.
        uiModel.providerIconUrl?.let { iconUrl ->
            SubcomposeAsyncImage(
                model = iconUrl.toImageRequest(LocalContext.current),
                contentDescription = null,
                modifier = Modifier.height(MaterialTheme.spacing.u3),
                contentScale = ContentScale.Inside,
            ) {
                // Renders only after a successful load, so nothing shows while loading or
                // after a failure.
                if (painter.state is AsyncImagePainter.State.Success) {
                    SubcomposeAsyncImageContent()
                }
            }
        }
    }
}

@Composable
private fun ItineraryWalkStep(
    uiModel: ItineraryStepUiModel.Walk,
    modifier: Modifier = Modifier,
) {
    // The walk test tag is added only for a full-walk itinerary, so it is absent on walking legs
    // that sit between other steps.
    val walkModifier =
        if (uiModel.isFullWalk) {
            modifier.setTestTag("itineraries:walk_itinerary")
        } else {
            modifier
        }
    // The fixed height of u3 together with bottom alignment keeps the duration text on the same
    // bottom edge as the walking icon.
    Row(
        modifier = walkModifier.height(MaterialTheme.spacing.u3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Icon(
            painter = painterResource(uiModel.icon),
            contentDescription = null,
            modifier = Modifier.setTestTag("itineraries:walk_step"),
        )
        // A full walk shows only the icon. A partial walk also shows its duration, unless the
        // duration string is empty.
        if (!uiModel.isFullWalk && uiModel.duration.isNotEmpty()) {
            Text(
                text = uiModel.duration,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
