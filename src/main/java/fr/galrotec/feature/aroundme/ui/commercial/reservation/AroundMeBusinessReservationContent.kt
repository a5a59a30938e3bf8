/*
 * Shows the reservation part of a commercial card: a heading and a horizontally scrolling row of
 * small secondary buttons when the section has actions, then a logo image that is always shown.
 * The composable reads the URI handler once and passes it to populateActionsRow and
 * openLogoRedirection, so every link opens through the same handler. A button click reports the
 * action title through onWebsiteOfferClicked before opening that action's link. A logo click opens
 * only the logo link and reports nothing.
 */
package fr.galrotec.feature.aroundme.ui.commercial.reservation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.ActionUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel.ReservationSection
import fr.galrotec.library.core.model.TextContent

@Composable
fun AroundMeBusinessReservationContent(
    reservationSection: ReservationSection,
    onWebsiteOfferClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here because neither helper below is composable, so they cannot read composition locals
    // themselves.
    val uriHandler = LocalUriHandler.current
    // Used only to build the Coil image request for the logo.
    val context = LocalContext.current

    Column(
        modifier = modifier.padding(vertical = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty action list, neither the heading nor the row is composed, and the section
        // shows only the logo. If actions exist but every link is empty, the heading still appears
        // above an empty row.
        if (reservationSection.actions.isNotEmpty()) {
            Text(
                text = stringResource(R.string.around_me_title_reservation),
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
                color = MaterialTheme.colorScheme.onSurface
            )
            // Buttons sit u1 apart with u1 padding at both ends. When they fit within the width
            // they are centred, and otherwise the row scrolls.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.spacing.u1_5),
                contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u1),
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.spacing.u1,
                    alignment = Alignment.CenterHorizontally
                )
            ) {
                populateActionsRow(reservationSection, onWebsiteOfferClicked, uriHandler)
            }
        }

        // Built on each recomposition from logoUrl. The SVG decoder factory lets the logo be
        // decoded from SVG data.
        val applicationLogoRequest = ImageRequest.Builder(context)
            .data(reservationSection.logoUrl)
            .decoderFactory(SvgDecoder.Factory())
            .build()
        // The image has no content description, so it is treated as decorative. Its height is
        // fixed at 20dp and it is centred under the buttons.
        AsyncImage(
            model = applicationLogoRequest,
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .align(Alignment.CenterHorizontally)
                .clickable { openLogoRedirection(section = reservationSection, uriHandler = uriHandler) }
        )
    }
}

// Opens the logo link only when one is set and not empty.
private fun openLogoRedirection(section: ReservationSection, uriHandler: UriHandler) =
    section.logoRedirectionLink?.let {
        if (it.isNotEmpty()) {
            uriHandler.openUri(it)
        }
    }

/**
 * An extension on LazyListScope so it can add items inside the LazyRow's content. Each action gets
 * one item slot, and an action with an empty redirectionLink composes nothing in its slot.
 */
private fun LazyListScope.populateActionsRow(
    section: ReservationSection,
    onWebsiteOfferClicked: (String) -> Unit,
    uriHandler: UriHandler
) {
    val actions = section.actions
    items(actions) { reservationAction ->
        if (reservationAction.redirectionLink.isNotEmpty()) {
            // Built with title-only content. On click the title goes to the callback first and
            // then the link is opened, in that order.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextString(
                            content = reservationAction.title
                        )
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = {
                        onWebsiteOfferClicked(
                            reservationAction.title
                        )
                        uriHandler.openUri(
                            reservationAction.redirectionLink
                        )
                    }
                )
            )
        }
    }
}

/**
 * Both sample actions have non-empty links, so the preview shows the heading and two buttons. The
 * click callback does nothing.
 */
@Preview(showBackground = true)
@Composable
fun AroundMeBusinessReservationContentPreview() {
    RatpTheme {
        AroundMeBusinessReservationContent(
            reservationSection = ReservationSection(
                logoUrl = "logoUrl",
                logoRedirectionLink = "logoRedirectionLink",
                actions = listOf(
                    ActionUiModel(
                        title = "Offer1",
                        redirectionLink = "1"
                    ),
                    ActionUiModel(
                        title = "Offer2",
                        redirectionLink = "2"
                    )
                )
            ),
            onWebsiteOfferClicked = {}
        )
    }
}
