/*
 * Maps each internal UiState from the view model into the screen's CatalogProductDetailsUiState,
 * starting from a copy of the view model's newUiModel. Every tappable element gets an intent
 * action object that holds the view model, so taps route back to it. The flow adapter creates one
 * instance per collection, and each upstream state produces exactly one downstream emission.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel.TextOnly
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.CatalogProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailHeaderUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailInformationSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailMultipleOptionsSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSingleSelectionSectionUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsErrorUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.library.core.model.TextContent.TextResource
import fr.galrotec.library.core.model.TextContent.TextString
import kotlinx.coroutines.flow.FlowCollector

/**
 * downstream receives the mapped models. The view model supplies the base model, the app context
 * used for string lookups and the target of every action.
 */
internal class TicketsCatalogProductDetailViewModelMapCollector(
    private val downstream: FlowCollector<CatalogProductDetailsUiState>,
    private val viewModel: TicketsCatalogProductDetailViewModel
) : FlowCollector<TicketsCatalogProductDetailViewModel.UiState> {
    /**
     * Suspends until the downstream emit returns, so a slow consumer also slows the upstream.
     */
    override suspend fun emit(state: TicketsCatalogProductDetailViewModel.UiState) {
        // Fields not named in the copy keep their newUiModel values. A non-null
        // errorReportIssueUrl adds an error section with a retry button and a report button bound
        // to that URL; a null one clears it. A null productDetails gives no details section at
        // all.
        downstream.emit(
            value = viewModel.newUiModel.copy(
                isLoading = state.isLoading,
                errorReportIssueUrl = state.errorReportIssueUrl?.let { url ->
                    ProductDetailsErrorUiState(
                        retryButton = RssButtonUiModel(
                            content = TextOnly(
                                text = TextResource(R.string.common_retry)
                            ),
                            onClick = InitDataIntentAction(viewModel)
                        ),
                        reportButton = RssButtonUiModel(
                            content = TextOnly(
                                text = TextResource(R.string.tickets_technical_feedback_button_text)
                            ),
                            onClick = ReportIssueIntentAction(viewModel, url)
                        )
                    )
                },
                productDetails = state.productDetails?.let { product ->
                    ProductDetailsUiState(
                        header = ProductDetailHeaderUiState(
                            imgResId = product.image,
                            title = product.title
                        ),
                        allZones = product.selectedZone.takeIf { !product.hasZoneSelection }?.let { zone ->
                            ProductDetailInformationSectionUiState(
                                title = viewModel.appContext.getString(R.string.tickets_tickets_catalogue_product_detail_option_zone_price_title),
                                mainDescription = zone.label,
                                subDescription = zone.price.toString()
                            )
                        },
                        limitedZones = product.selectedZone.takeIf { product.hasZoneSelection }?.let { zone ->
                            ProductDetailSingleSelectionSectionUiState(
                                title = viewModel.appContext.getString(R.string.tickets_tickets_catalogue_product_detail_option_zone_title),
                                description = zone.label,
                                sideDescription = zone.price.toString(),
                                action = ZoneOptionIntentAction(viewModel)
                            )
                        },
                        zonesPlanButton = product.selectedZone?.let {
                            // Shown whenever a zone is selected. The two zone sections above work
                            // differently: hasZoneSelection picks exactly one of them, allZones as
                            // plain information or limitedZones as a selectable row, and both are
                            // null when no zone is selected.
                            RssButtonUiModel(
                                content = TextOnly(
                                    text = TextResource(R.string.tickets_tickets_details_link_price_plan_short)
                                ),
                                onClick = ZonePlanIntentAction(viewModel),
                            )
                        },
                        selectableDate = product.selectedDateHeader.takeIf { product.hasDateSelection }?.let { header ->
                            ProductDetailSingleSelectionSectionUiState(
                                title = header,
                                description = product.selectedDate.toString(),
                                action = DateChangeIntentAction(viewModel, product)
                            )
                        },
                        imposedDate = product.selectedDateHeader.takeIf { !product.hasDateSelection }?.let {
                            // With a null selectedDateHeader neither date section appears.
                            // Otherwise hasDateSelection picks either the selectable row, whose
                            // action receives the whole product, or this read-only one.
                            ProductDetailInformationSectionUiState(
                                title = it,
                                mainDescription = product.selectedDate.toString()
                            )
                        },
                        quantities = product.quantities.takeIf { it.isNotEmpty() }?.let {
                            // An empty list yields no quantity section. Each option is copied with
                            // its own action bound to that option, and the selection falls back to
                            // QtyType.ONE when selectedQty is null.
                            ProductDetailMultipleOptionsSectionUiState(
                                title = viewModel.appContext.getString(R.string.tickets_tickets_catalogue_product_detail_option_quantity_header),
                                options = it.map { qty -> qty.copy(
                                    action = QtyOptionIntentAction(viewModel, qty)
                                )
                                },
                                selected = product.selectedQty ?: QtyType.ONE
                            )
                        },
                        description = product.description?.let {
                            // The description and learn-more sections appear only when their
                            // source value is non-null. In learn-more, only the highlighted
                            // argument text carries the action. The buy button is always built for
                            // loaded details, and its label is formatted from a string resource
                            // with totalPrice as the argument.
                            ProductDetailInformationSectionUiState(
                                title = viewModel.appContext.getString(R.string.tickets_tickets_details_description),
                                mainDescription = it
                            )
                        },
                        learnMore = product.learnMoreUrl?.let { url ->
                            ProductDetailInformationSectionUiState(
                                title = viewModel.appContext.getString(R.string.common_learn_more),
                                mainDescription = viewModel.appContext.getString(R.string.tickets_tickets_details_link_details_tickets),
                                mainDescriptionArgs = viewModel.appContext.getString(R.string.tickets_tickets_details_link_details_tickets_highlight),
                                mainDescriptionArgsAction = LearnMoreIntentAction(viewModel, url)
                            )
                        },
                        buyButton = RssButtonUiModel(
                            content = TextOnly(
                                text = TextString(
                                    viewModel.appContext.getString(R.string.tickets_tickets_details_btn_buy, product.totalPrice)
                                )
                            ),
                            onClick = BuyIntentAction(viewModel)
                        )
                    )
                }
            )
        )
    }
}
