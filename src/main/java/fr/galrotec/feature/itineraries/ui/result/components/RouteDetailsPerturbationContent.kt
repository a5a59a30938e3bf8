/*
 * Draws one perturbation line for a route's details as a single row: an optional icon followed by
 * an optional title. The whole row is hidden from accessibility as one unit. The preview renders
 * each sample model supplied by RouteDetailsPerturbationProvider inside RatpTheme.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.PerturbationUiModel
import fr.galrotec.feature.itineraries.ui.result.helper.RouteDetailsPerturbationProvider

@Composable
fun RouteDetailsPerturbationContent(
    uiModel: PerturbationUiModel, 
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    Row (
        // Children are hidden from accessibility services
        modifier = modifier.clearAndSetSemantics { },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is skipped when the model has none, so the title then starts at the row's start
        // edge; with neither icon nor title, the row is empty.
        if (uiModel.icon != null) {
            // Size is applied before padding, so the end padding lies inside the u2 box: the drawn
            // icon is narrower than u2 rather than the row growing.
            Image(
                painterResource(uiModel.icon), contentDescription = null,
                modifier = Modifier
                    .size(spacing.u2)
                    .padding(end = spacing.u0_5)
            )
        }
        // The title uses the model's own color, so the caller decides how the perturbation is
        // tinted.
        if (uiModel.title != null) {
            Text(
                uiModel.title,
                color = uiModel.titleColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun RouteDetailsPerturbationContentPreview(
    @PreviewParameter(RouteDetailsPerturbationProvider::class) uiModel: PerturbationUiModel
) {
    RatpTheme {
        RouteDetailsPerturbationContent(uiModel)
    }
}
