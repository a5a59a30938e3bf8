/*
 * Draws the header of a commercial place's bottom sheet from one
 * AroundMeCommercialCardHeaderUiModel. AroundMeCommercialHeader gives BottomSheetHeader two parts:
 * a leading column with the title and a wrapping row of info and schedule labels, and a bottom row
 * of action buttons built by AroundMeCommercialHeaderAction. No click is handled here: the close
 * control and each button just call the lambda passed in, and the website button also passes the
 * model's URL. The preview renders the header in RatpTheme for each model that
 * AroundMeCommercialHeaderProvider supplies.
 */
package fr.galrotec.feature.aroundme.ui.commercial.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.slicePaddingParent
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderActionButton
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderInfoLabelContent
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderScheduleContent
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialHeaderProvider

/**
 * Keeps no state: everything shown is read from headerInfo, and the caller's modifier goes only to
 * the outer BottomSheetHeader, not to the inner column or the action row.
 */
@Composable
fun AroundMeCommercialHeader(
    headerInfo: AroundMeCommercialCardHeaderUiModel,
    onCloseClicked: () -> Unit,
    onItineraryClicked: () -> Unit,
    onPhoneClicked: () -> Unit,
    onWebsiteClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier
) {
    BottomSheetHeader(
        onCloseClick = onCloseClicked,
        leadingContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = headerInfo.title,
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.headlineSmall
                )
                // FlowRow wraps labels onto new lines when they do not fit. The same u0_75 gap is
                // used between items, between lines and above the row, and each item is centred
                // vertically in its line.
                FlowRow(
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
                    verticalArrangement = Arrangement.spacedBy(
                        space = MaterialTheme.spacing.u0_75,
                        alignment = Alignment.CenterVertically
                    )
                ) {
                    // A null information list leaves the row empty. Only the item at index 0 hides
                    // its indicator, so for info labels A, B, C only B and C show one. If index 0
                    // is a schedule label, every info label after it keeps its indicator.
                    headerInfo.information?.forEachIndexed { index, informationItem ->
                        when (informationItem) {
                            is AroundMeCommercialInfo.InfoLabel ->
                                AroundMeHeaderInfoLabelContent(
                                    infoLabel = informationItem,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    hideIndicator = index == 0
                                )

                            is AroundMeCommercialInfo.SchedulesLabel ->
                                AroundMeHeaderScheduleContent(
                                    schedulesLabel = informationItem,
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                        }
                    }
                }
            }
        },
        bottomContent = {
            AroundMeCommercialHeaderAction(
                headerInfo = headerInfo,
                onItineraryClicked = onItineraryClicked,
                onPhoneClicked = onPhoneClicked,
                onWebsiteClicked = onWebsiteClicked
            )
        },
        modifier = modifier
    )
}

/**
 * Compose tooling renders one preview for each value the provider yields, and every callback is a
 * no-op.
 */
@Preview(showBackground = true)
@Composable
fun HeaderContentPreview(
    @PreviewParameter(AroundMeCommercialHeaderProvider::class)
    headerInfo: AroundMeCommercialCardHeaderUiModel
) {
    RatpTheme {
        AroundMeCommercialHeader(
            headerInfo = headerInfo,
            onCloseClicked = {},
            onItineraryClicked = {},
            onPhoneClicked = {},
            onWebsiteClicked = {},
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5)
        )
    }
}

/**
 * Builds a horizontally scrolling row of one to three buttons. The itinerary button is always
 * first, followed by phone and then website, each added only when its field is non-null.
 */
@Composable
private fun AroundMeCommercialHeaderAction(
    headerInfo: AroundMeCommercialCardHeaderUiModel,
    onItineraryClicked: () -> Unit,
    onPhoneClicked: () -> Unit,
    onWebsiteClicked: (url: String) -> Unit
) {
    // contentPadding insets the first and last buttons by u2 within the scrolling area, and
    // spacedBy puts u1 between neighbouring buttons.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .slicePaddingParent(paddingStart = MaterialTheme.spacing.u2),
        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
    ) {
        item {
            AroundMeHeaderActionButton(
                text = stringResource(id = R.string.around_me_itineraries),
                iconRes = R.drawable.ic_go_to,
                onClick = onItineraryClicked
            )
        }
        // Phone and website actions only appear when the data is available
        if (headerInfo.phone != null) {
            item {
                AroundMeHeaderActionButton(
                    text = stringResource(id = R.string.around_me_phone),
                    iconRes = R.drawable.ic_phone,
                    onClick = onPhoneClicked
                )
            }
        }
        if (headerInfo.website != null) {
            item {
                // Unlike the phone callback, which takes no value, this click forwards
                // headerInfo.website, which the enclosing null check ensures is non-null.
                AroundMeHeaderActionButton(
                    text = stringResource(id = R.string.around_me_website),
                    iconRes = R.drawable.ic_website,
                    onClick = { onWebsiteClicked(headerInfo.website) }
                )
            }
        }
    }
}
