/*
 * Draws a dismissible legend card for a map event: a fixed-height white card holding a row with an
 * SVG map-zone image, a weighted column of event text, and a close button. EventLegendBox builds
 * the card and row, and EventLegendContent fills the middle slot from the same
 * LocalizedEventLegend. Both images are loaded through Coil requests with an SVG decoder, so these
 * assets are expected to be SVG data. The card keeps no state, and dismissal is handled only by
 * the caller's closeEventLegend callback.
 */
package fr.galrotec.library.map.ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.library.map.model.LocalizedEventLegend

/**
 * The 80dp map-zone height fits inside the 100dp card, leaving room for the row's start padding
 * and the close button's touch area.
 */
private val cardHeight = 100.dp
private val mapZoneWidth = 60.dp
private val mapZoneHeight = 80.dp
private val iconSize = 18.dp
private val eventTitleWidth = 88.dp
private val eventTitleHeight = 16.dp

/**
 * Wraps everything in RatpTheme, so the card uses that theme's colours and shapes even when the
 * caller's surrounding theme differs.
 */
@Composable
fun EventLegendBox(
    modifier: Modifier = Modifier,
    legend: LocalizedEventLegend,
    closeEventLegend: () -> Unit,
) {
    RatpTheme {
        Card(
            modifier =
                modifier
                    .fillMaxWidth()
                    .height(cardHeight),
            shape = RoundedCornerShape(MaterialTheme.spacing.u1),
            colors =
                CardDefaults.cardColors(containerColor = Color.White),
        ) {
            // Only start padding is set, so the close button sits flush against the card's end
            // edge.
            Row(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .padding(start = MaterialTheme.spacing.u1),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // FillBounds stretches the SVG to exactly 60 by 80dp, ignoring its own aspect
                // ratio. This image is centred vertically while the row aligns its other children
                // to the top.
                AsyncImage(
                    model =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(legend.assetMapZone)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                    contentDescription = legend.legendAccessibility,
                    modifier =
                        Modifier
                            .size(mapZoneWidth, mapZoneHeight)
                            .align(Alignment.CenterVertically),
                    contentScale = ContentScale.FillBounds,
                )
                // weight(1f) gives the column all the width left over after the fixed image and
                // the button, so long text is ellipsized instead of pushing the close button out
                // of the card.
                EventLegendContent(
                    modifier = Modifier.weight(1f),
                    legend = legend,
                )
                IconButton(
                    onClick = closeEventLegend,
                    modifier = Modifier.wrapContentWidth(),
                ) {
                    // With a null content description, screen readers get no label for this icon.
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                    )
                }
            }
        }
    }
}

@Composable
private fun EventLegendContent(
    modifier: Modifier = Modifier,
    legend: LocalizedEventLegend,
) {
    // SpaceEvenly spreads the title image and the two texts evenly over the full card height that
    // fillMaxSize claims after padding.
    Column(
        modifier =
            modifier
                .padding(
                    start = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2,
                ).fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        // Decorative title artwork, stretched to 88 by 16dp, with no accessibility description.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(legend.assetEventTitle)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
            contentDescription = null,
            modifier =
                Modifier
                    .size(eventTitleWidth, eventTitleHeight),
            contentScale = ContentScale.FillBounds,
        )
        // A null title becomes an empty string, so the text slot stays in the layout and keeps the
        // spacing stable.
        Text(
            text = legend.title.orEmpty(),
            style = rssTypography.headlineSmall,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1,
        )
        // The description gets up to two lines before it is ellipsized, one more than the title.
        Text(
            text = legend.description.orEmpty(),
            style = rssTypography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
        )
    }
}

@Composable
@Preview
fun EventLegendBoxPreview() {
    // Arguments are positional, so their meaning follows the LocalizedEventLegend constructor's
    // parameter order.
    val legend =
        LocalizedEventLegend(
            "jo_competition_zone",
            "jo_competition",
            "jo_competition",
            "Zone réservée aux piétons, sur présentation d’un billet valable.",
            "Site de compétition",
        )
    // The no-op close lambda lets the preview render without any dismissal handling.
    EventLegendBox(
        legend = legend,
        closeEventLegend = {},
    )
}
