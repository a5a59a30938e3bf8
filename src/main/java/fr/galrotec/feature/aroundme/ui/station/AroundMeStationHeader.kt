/*
 * Builds the header of a station bottom sheet: a title above a wrapping row of line icons grouped
 * by business mode, a close action, and a small secondary button with a launch icon.
 * AroundMeStationHeader forwards both callbacks unchanged and hands the icon map to
 * AroundMeStationLines for layout. The preview wraps it in RatpTheme and feeds icon maps from
 * LinesIconsProvider. No state is kept, so each render depends only on its parameters.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BusinessModeIcon
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.helpers.LinesIconsProvider
import fr.galrotec.feature.transit.views.TransitZoneTitle
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.TextContent

/**
 * The title and lines sit in a start-aligned column spaced by u1, and the itinerary button goes in
 * the bottom slot.
 */
@Composable
internal fun AroundMeStationHeader(
    title: Labels,
    linesIcons: Map<BusinessMode, List<LineIconUiModel>>,
    onCloseClick: () -> Unit,
    onActionClick: () -> Unit
) {

    // The button's spoken label comes from a separate string resource. clearAndSetSemantics
    // replaces what the button's visible text and icon would report to screen readers, so the
    // accessibility text can differ from the on-screen text.
    BottomSheetHeader(
        leadingContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                horizontalAlignment = Alignment.Start
            ) {

                TransitZoneTitle(title)
                AroundMeStationLines(linesIcons = linesIcons)

            }
        },
        onCloseClick = onCloseClick,
        bottomContent = {
            val actionText = stringResource(R.string.around_me_accessibility_btn_RI)

            RssButton(
                modifier = Modifier.clearAndSetSemantics { contentDescription = actionText },
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(R.string.around_me_itineraries),
                        icon = RssButtonIconUiModel(
                            resId = R.drawable.ic_launch_ri,
                            gravity = IconGravityUiModel.START
                        )
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = onActionClick
                )
            )
        }
    )

}

/**
 * Compose renders one preview for each map that LinesIconsProvider supplies, and both callbacks do
 * nothing.
 */
@Preview(group = "Around Me", name = "Station Header", showBackground = true)
@Composable
fun AroundMeStationHeaderPreview(
    @PreviewParameter(provider = LinesIconsProvider::class)
    linesIcons: Map<BusinessMode, List<LineIconUiModel>>
) {
    RatpTheme {
        AroundMeStationHeader(
            title = Labels("Gare de Lyon", "Content description"),
            linesIcons = linesIcons,
            onCloseClick = { },
            onActionClick = {}
        )
    }
}

/**
 * For each business mode, lays out its mode icon and then its line icons, wrapping onto new rows
 * when the width runs out.
 */
@Composable
private fun AroundMeStationLines(
    linesIcons: Map<BusinessMode, List<LineIconUiModel>>
) {

    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75)
    ) {

        // Modes appear in the map's key iteration order, and a mode with an empty list still shows
        // its mode icon.
        linesIcons.keys.forEachIndexed { index, mode ->
            BusinessModeIcon(mode)
            linesIcons[mode]?.forEach { lineIcon ->
                LineIcon(lineIcon, Modifier.align(Alignment.CenterVertically))
            }
            // Extra gap between business modes, not after the last one
            if (index != linesIcons.keys.toList().lastIndex) {
                // The FlowRow already places u0_5 on each side of this spacer, so the gap between
                // modes comes to three u0_5 steps. For example, with three modes lastIndex is 2,
                // so spacers follow indexes 0 and 1 only.
                Spacer(Modifier.width(MaterialTheme.spacing.u0_5))
            }
        }

    }

}
