/*
 * Provides three previews of the usage-history screen: the empty state, the error state with a
 * retry button, and a filled screen. The filled preview stacks NlpManagementUsageTrackingHeader,
 * holding the month selector and the month totals, above NlpUsageTrackingList, which receives
 * trips grouped by day plus a footer button. Dates, times, station names and prices are literal
 * preformatted strings. Only the cost label and the connections label are resolved from resources,
 * through stringResource and pluralStringResource, which are composable calls and therefore sit
 * inside the preview body. All click handlers are empty lambdas.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMonthSelectorButtonUiModel
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingHeaderUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingHeaderUiState.MonthSelector
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingHeaderUiState.UsageSummary
import fr.galrotec.library.core.model.TextContent

/**
 * Preview de l'historique d'utilisation vide.
 */
@Preview
@Composable
private fun UsageTrackingEmptyContent() {
    // The empty state takes only a title and a description resource id. Unlike the error state it
    // carries no button, so it offers no action.
    NlpUsageTrackingEmpty(
        uiState = NlpManagementUsageTrackingContentUiState.Empty(
            titleId = R.string.tickets_nlp_management_contract_usage_tracking_empty_title,
            descriptionId = R.string.tickets_nlp_management_contract_usage_tracking_empty_description,
        ),
    )
}

/**
 * Preview de l'erreur de l'historique d'utilisation avec le bouton de réessai.
 */
@Preview
@Composable
private fun UsageTrackingErrorContent() {
    // The error state reuses the shared common_error_happened title and pairs it with a
    // description specific to usage tracking. It adds a text-only retry button labelled with
    // common_retry. That button sets neither size nor theme, so it keeps the defaults, unlike the
    // BIG, TERTIARY footer button further down.
    NlpUsageTrackingError(
        uiState = NlpManagementUsageTrackingContentUiState.Error(
            titleId = R.string.common_error_happened,
            descriptionId = R.string.tickets_nlp_management_contract_usage_tracking_error_occurred_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_retry),
                ),
                onClick = {
                    // no op
                },
            ),
        ),
    )
}

/**
 * Preview de l'historique d'utilisation avec son en-tête et plusieurs trajets sur deux jours.
 */
@Preview
@Composable
private fun UsageTrackingContent() {
    // The Column fills the width and lays its children out from the top and start edges. The
    // header is therefore drawn first and the day list directly below it, and swapping the two
    // calls swaps their vertical order.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The month selector shows the label "Mai 2026" between a previous button with the left
        // arrow and a next button with the right arrow. In UsageSummary, journeysValue and
        // costValue are given as finished text ("13", "15,92 €"). costLabel is a String resolved
        // here with stringResource, so the state receives ready text rather than a resource id.
        NlpManagementUsageTrackingHeader(
            uiState = NlpManagementUsageTrackingHeaderUiState(
                monthSelector = MonthSelector(
                    label = "Mai 2026",
                    previousButton = NlpUsageTrackingMonthSelectorButtonUiModel(
                        iconId = R.drawable.design_ic_arrow_left,
                        onClick = {
                            // no op
                        },
                    ),
                    nextButton = NlpUsageTrackingMonthSelectorButtonUiModel(
                        iconId = R.drawable.design_ic_arrow_right,
                        onClick = {
                            // no op
                        },
                    ),
                ),
                usageSummary = UsageSummary(
                    journeysValue = "13",
                    costLabel = stringResource(R.string.tickets_nlp_management_contract_usage_tracking_total_cost_label),
                    costValue = "15,92 €",
                ),
            ),
        )
        // Each Day pairs a header, holding a date and that day's total, with its trips. On
        // "Dimanche 2 Mai", two trips at 1,99 € plus one marked "Offert" come to 3,98 €, and on
        // "Lundi 3 Mai" two trips at 1,99 € give 3,98 € again. The first trip has an end segment,
        // a connection and a connections label, while the second has only a start segment. End
        // segments also omit iconId, so all of these fields must have defaults. In
        // pluralStringResource, count = 2 picks the plural form and the trailing 2 fills the
        // placeholder. The footer button is BIG and TERTIARY.
        NlpUsageTrackingList(
            uiState = NlpManagementUsageTrackingContentUiState.Content(
                days = listOf(
                    NlpManagementUsageTrackingContentUiState.Content.Day(
                        header = NlpManagementUsageTrackingContentUiState.Content.Day.Header(
                            date = "Dimanche 2 Mai",
                            totalPrice = "3,98 €",
                        ),
                        trips = listOf(
                            NlpManagementUsageTrackingContentUiState.Content.Trip(
                                price = "1,99 €",
                                startSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    iconId = R.drawable.ic_generic_metro_no_bg,
                                    time = "12:14",
                                    label = "Reuilly - Diderot",
                                ),
                                endSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    time = "12:28",
                                    label = "Charles de Gaulle - Etoile",
                                ),
                                connectionsLabel = pluralStringResource(
                                    id = R.plurals.tickets_nlp_management_contract_usage_tracking_connections,
                                    count = 2,
                                    2,
                                ),
                                connections = listOf(
                                    NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                        iconId = R.drawable.ic_nlp_usage_train_rer,
                                        time = "12:24",
                                        label = "Gare de Lyon",
                                    ),
                                ),
                            ),
                            NlpManagementUsageTrackingContentUiState.Content.Trip(
                                price = "Offert",
                                startSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    iconId = R.drawable.ic_nlp_usage_bus_tram,
                                    time = "12:40",
                                    label = "Trajet Bus/Tram",
                                ),
                            ),
                            NlpManagementUsageTrackingContentUiState.Content.Trip(
                                price = "1,99 €",
                                startSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    iconId = R.drawable.ic_nlp_usage_train_rer,
                                    time = "17:45",
                                    label = "Charles de Gaulle - Etoile",
                                ),
                                endSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    time = "18:02",
                                    label = "Nation",
                                ),
                            ),
                        ),
                    ),
                    NlpManagementUsageTrackingContentUiState.Content.Day(
                        header = NlpManagementUsageTrackingContentUiState.Content.Day.Header(
                            date = "Lundi 3 Mai",
                            totalPrice = "3,98 €",
                        ),
                        trips = listOf(
                            NlpManagementUsageTrackingContentUiState.Content.Trip(
                                price = "1,99 €",
                                startSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    iconId = R.drawable.ic_generic_metro_no_bg,
                                    time = "11:25",
                                    label = "Charles de Gaulle - Etoile",
                                ),
                                endSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    time = "11:42",
                                    label = "Nation",
                                ),
                            ),
                            NlpManagementUsageTrackingContentUiState.Content.Trip(
                                price = "1,99 €",
                                startSegment = NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                                    iconId = R.drawable.ic_generic_metro_no_bg,
                                    time = "15:14",
                                    label = "Charles de Gaulle - Etoile",
                                ),
                            ),
                        ),
                    ),
                ),
                footer = NlpManagementUsageTrackingContentUiState.Content.Footer(
                    priceButtonUiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_nlp_management_contract_usage_tracking_footer_title),
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.TERTIARY,
                        onClick = {
                            // no op
                        },
                    ),
                ),
            ),
        )
    }
}
