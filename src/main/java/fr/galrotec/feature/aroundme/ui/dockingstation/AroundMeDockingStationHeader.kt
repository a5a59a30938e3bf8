/*
 * Draws the header of a bike docking station bottom sheet. On the left sit the station title and a
 * row with a bicycle glyph and the provider's logo, and below them is a small secondary itinerary
 * button. BottomSheetHeader places the close control and the two content slots. The composable
 * keeps no state: the caller passes the labels, the logo URL and both callbacks, and each
 * recomposition redraws from them. A preview renders it inside the app theme with sample values.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import fr.galrotec.designcompose.components.BottomSheetHeader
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
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.TextContent

/**
 * The close callback goes straight to BottomSheetHeader and the action callback goes to the
 * button's onClick, so the caller decides what both clicks do.
 */
@Composable
fun AroundMeDockingStationHeader(
    title: Labels,
    providerIconUrl: String,
    onCloseClick: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BottomSheetHeader(
        modifier = modifier,
        onCloseClick = onCloseClick,
        leadingContent = {
            // Title with the provider's logo; read out as a single accessibility label
            Column(modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // Screen readers hear accessibilityName, which may differ from the visible
                    // displayName. The semantics of the Text and both images inside this column
                    // are discarded by clearAndSetSemantics.
                    contentDescription = title.accessibilityName
                },
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                horizontalAlignment = Alignment.Start)
            {

                // A long name is cut with an ellipsis at the end of its second line, so the logo
                // row below stays in view.
                Text(text = title.displayName,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2)

                // The 16dp glyph and the 20dp-high logo are centred vertically, so the glyph sits
                // 2dp in from the top and bottom of the row.
                Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                    verticalAlignment = Alignment.CenterVertically) {
                    // The glyph is tinted with the same primary colour as the title. It has no
                    // description of its own, since the column's semantics replace it.
                    Image(
                        painter = painterResource(id = R.drawable.design_ic_bicycle),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.primary)
                    )
                    // Coil loads the URL with an SVG decoder, so vector logos can be drawn. Only
                    // the height is fixed at 20dp, and the width is left to the loaded image. The
                    // request is rebuilt on each recomposition from the current context and URL.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(providerIconUrl)
                            .decoderFactory(SvgDecoder.Factory()).build(),
                        contentDescription = null,
                        modifier = Modifier.height(20.dp)
                    )
                }
            }
        },
        bottomContent = {
            val contentDescription = stringResource(R.string.around_me_accessibility_btn_RI)
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(R.string.around_me_itineraries),
                        icon = RssButtonIconUiModel(
                            resId = R.drawable.ic_launch_ri,
                            gravity = IconGravityUiModel.START,
                        )
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = onActionClick
                ),
                modifier = Modifier.clearAndSetSemantics {
                    // The label comes from the stringResource value read in the composable scope
                    // just above, because this semantics block is not a composable scope. The
                    // button's own text and icon are not announced.
                    this.contentDescription = contentDescription
                })
        }
    )
}

/**
 * Design-time preview, grouped with the other AroundMe previews.
 */
@Preview(name = "DockingStationHeader", group = "AroundMe")
@Composable
fun AroundMeDockingStationHeaderPreview() {
    // The theme wrapper provides the colour scheme, typography and spacing values that the header
    // reads from MaterialTheme.
    RatpTheme {
        // The sample title uses the same text for its display and accessibility names, and both
        // callbacks do nothing.
        AroundMeDockingStationHeader(
            title = Labels(displayName = "Station", accessibilityName = "Station"),
            providerIconUrl = "https://provider.example/icon.svg",
            onCloseClick = {},
            onActionClick = {}
        )
    }
}
