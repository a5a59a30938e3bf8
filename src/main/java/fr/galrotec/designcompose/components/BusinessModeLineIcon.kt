/*
 * Draws a transport line badge preceded by the icon of its business mode, in one vertically
 * centred row, and exposes the pair to accessibility as a single node. The line badge gets the
 * optional traffic situation icon and the air-conditioning flag, while the business mode only
 * drives the leading icon. A preview builds it from provider pairs inside the app theme.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlin.Pair

@Composable
fun BusinessModeLineIcon(
    businessMode: BusinessMode,
    lineIconUiModel: LineIconUiModel,
    modifier: Modifier = Modifier,
    @DrawableRes backgroundDrawableRes: Int? = null,
    hasFixedWidth: Boolean = false,
    @DrawableRes trafficSituationIcon: Int? = null,
    isAirConditioned: Boolean = false,
) {
    Row(
        modifier = modifier.clearAndSetSemantics {
            contentDescription = lineIconUiModel.contentDescription
        },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BusinessModeIcon(
            businessMode = businessMode,
        )
        LineIcon(
            lineIconUiModel = lineIconUiModel,
            iconRes = trafficSituationIcon,
            airConditioned = isAirConditioned,
        )
    }
}

@Preview
@Composable
private fun BusinessModeLineIconPreview(
    @PreviewParameter(LineIconUiModelWithBusinessModeProvider::class) content: Pair<BusinessMode, LineIconUiModel>,
) {
    // Each provider value is a mode paired with its line model, split here into the two arguments.
    val (mode, model) = content
    RatpTheme {
        BusinessModeLineIcon(
            businessMode = mode,
            lineIconUiModel = model,
        )
    }
}
