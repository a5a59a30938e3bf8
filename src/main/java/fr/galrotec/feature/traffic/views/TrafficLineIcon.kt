/*
 * Draws a transit line icon decorated with its current traffic status. LineIcon is sized to 42dp
 * and outlined with a border whose width and colour come from the traffic situation, and the
 * situation's own icon is passed along with it. The accessibility text joins the line's
 * description with a perturbation notice when one applies, and it replaces any semantics from the
 * children. A preview renders one icon for each situation from a parameter provider.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.TrafficSituationUiModel

@Composable
fun TrafficLineIcon(
    iconUiModel: LineIconUiModel,
    trafficSituation: TrafficSituationUiModel,
    modifier: Modifier = Modifier
) {
    // For example, "Content Description" becomes "Content Description, " followed by the localized
    // perturbation text when hasPerturbation is true. Otherwise only the line description remains.
    val description = buildString {
        append(iconUiModel.contentDescription)
        if (trafficSituation.hasPerturbation) {
            append(", ${stringResource(id = R.string.traffic_a11y_perturbation_info)}")
        }
    }
    // Size comes before border in the modifier chain, so the border is drawn around the 42dp box
    // instead of enlarging it.
    LineIcon(
        lineIconUiModel = iconUiModel,
        modifier = modifier
            .size(42.dp)
            .border(
                width = trafficSituation.borderWidth,
                color = trafficSituation.outlineColor,
                shape = RoundedCornerShape(MaterialTheme.spacing.u0_75)
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops any descriptions from LineIcon's children, so screen
                // readers announce only this combined string, once.
                contentDescription = description
            },
        iconRes = trafficSituation.icon
    )
}

/**
 * This preview is rendered once for each value supplied by TrafficSituationProvider, so the border
 * and icon of each traffic state can be compared side by side.
 */
@Preview
@Composable
private fun TrafficLineIconPreview(
    @PreviewParameter(TrafficSituationProvider::class) trafficSituation: TrafficSituationUiModel
) {
    RatpTheme {
        TrafficLineIcon(
            iconUiModel = LineIconUiModel(
                lineCode = "A",
                assetPath = "file:///android_asset/icons/LIG_IDFM_C01742.svg",
                iconUrl = "https://cachesync.prod.transit-app.example/svg/LIG_IDFM_C01742.svg",
                backgroundColor = Color.Black.toArgb(),
                fontColor = Color.White.toArgb(),
                contentDescription = "Content Description",
                displayAsReplacementLine = false
            ),
            trafficSituation = trafficSituation
        )
    }
}
