/*
 * Renders one horizontal line for a route result: a real-time marker, a pluralised count of
 * available bikes and the docking station's name, all read from a
 * RouteDockingStationDetailsUiModel, plus a preview that feeds sample models into it.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteDockingStationDetailsUiModel
import fr.galrotec.feature.itineraries.ui.result.helper.RouteDockingStationDetailsProvider
import fr.galrotec.feature.transit.views.TransitRealTimeIndicator

/**
 * Stateless; the caller's modifier goes only to the outer Row, whose three children sit left to
 * right and are centred vertically.
 */
@Composable
fun RouteDockingStationContent(
    details: RouteDockingStationDetailsUiModel,
    modifier: Modifier = Modifier,
)
{
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransitRealTimeIndicator()

        // availableVls is passed twice: as count to pick the plural form and as the format
        // argument shown in the text, so 1 and 3 can use different wording.
        Text(
            text = pluralStringResource(
                id = R.plurals.route_result_available_velib,
                count = details.availableVls,
                details.availableVls,
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                           .padding(
                               horizontal = MaterialTheme.spacing.u0_5,
                               vertical = 0.dp,
                           ),
        )

        // The name is trimmed so surrounding spaces don't show, and a long name is cut to one line
        // with an ellipsis instead of wrapping.
        Text(
            text = stringResource(
                id = R.string.route_result_available_velib_from,
                details.name.trim(),
            ),
            style = MaterialTheme.typography.bodySmall,
            color = SmartAlertColor.black60,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier,
        )
    }
}

@Composable
@Preview(
    showBackground = true,
)
/**
 * Rendered once per model supplied by RouteDockingStationDetailsProvider, inside RatpTheme so the
 * app theme applies.
 */
fun RouteDockingStationDetailsPreview(
    @PreviewParameter(provider = RouteDockingStationDetailsProvider::class)
    details: RouteDockingStationDetailsUiModel,
) {
    RatpTheme {
        RouteDockingStationContent(details)
    }
}
