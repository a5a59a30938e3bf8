/*
 * Turns ticket catalog navigation and purchase steps into analytics calls across three sinks:
 * pianoAnalyticsManager for page displays, analyticsManager for screen views and ecommerce events,
 * and batchEventWrapper for user events built from plain maps. The four category methods all
 * funnel into trackProductList, which builds one view_item_list event whose items come from
 * ecommerceFactory. The detail and add-to-cart events likewise take their parameters from a
 * transaction built by that factory. Methods keep no state between calls, so they can be called in
 * any order, and the class is a singleton provided by injection.
 */
package fr.galrotec.feature.tickets.catalog.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogInformationType
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.feature.tickets.catalog.mappers.getStartingPrice
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.common.tracker.toCategoryTracking
import fr.galrotec.feature.tickets.common.tracker.toSupportTracking
import fr.galrotec.feature.tickets.common.utils.toBatchTrackingValue
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.core.utils.toBatchPriceFormat
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Instant

@Singleton
class TicketsCatalogTracker @Inject constructor(
    private val ecommerceFactory: TicketsEcommerceFactory,
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper
) {
    /**
     * Each screen-view method below sends one fixed page-display tag and takes no arguments, so
     * the tag alone identifies the screen.
     */
    fun trackCatalogBuyTicketQuantityScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadBuyATicketQuantity)
    }

    fun trackCatalogTicketsScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadExploreTicketCatalogCatalogTickets)
    }

    fun trackCatalogTransportScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadExploreTicketCatalogCatalogTransportTickets)
    }

    fun trackCatalogProductScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadExploreTicketCatalogProductScreen)
    }

    fun trackCatalogParisVisitPlanScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadExploreTicketCatalogCatalogParisVisitPlan)
    }

    fun trackCatalogNavigoPlanScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadExploreTicketCatalogCatalogNavigoPlan)
    }

    fun trackCatalogOrderSummaryScreenView() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppTicketsPageLoadBuyATicketOrderSummary)
    }

    /**
     * Unlike the page-display methods, the error screen goes through
     * analyticsManager.trackScreenView with a fixed screen name and a second fixed string.
     */
    fun trackCatalogErrorScreen() {
        analyticsManager.trackScreenView(
            "catalogue_indisponible_erreur",
            "canalmobile"
        )
    }

    /**
     * Sent when the home category has nothing to show. It uses the same view_item_list event as
     * trackProductList but has no items parameter, and the list id and name are always the home
     * list whatever the source type.
     */
    fun trackEcommerceCategoriesNoProduct(sourceTypeDomain: SourceTypeDomain) {
        analyticsManager.trackEvent(
            eventName = "view_item_list",
            eventParameters = EventParameters { eventParams ->
                eventParams.setParam(
                    "item_list_id",
                    "Catalogue_Titres_Accueil"
                )
                eventParams.setParam(
                    "item_list_name",
                    "Catalogue_Titres_Accueil"
                )
                // Only this variant sets item_category; trackProductList sends the source type's
                // support value but no category.
                eventParams.setParam(
                    "item_category",
                    sourceTypeDomain.toCategoryTracking()
                )
                eventParams.setParam(
                    "loading_support",
                    sourceTypeDomain.toSupportTracking()
                )
            }
        )
    }

    /**
     * The three category methods and the home method differ only in the fixed list id they pass;
     * that id also becomes the item_list_name and each item's list fields.
     */
    fun trackEcommerceCategoriesProductsFromTicketsCategory(
        promotedProducts: List<CatalogProductDomain>,
        sourceType: SourceTypeDomain,
        informationType: CatalogInformationType?
    ) {
        trackProductList(
            listId = "Catalogue_tickets",
            promotedProducts = promotedProducts,
            sourceType = sourceType,
            informationType = informationType
        )
    }

    fun trackEcommerceCategoriesProductsFromParisVisitCategory(
        promotedProducts: List<CatalogProductDomain>,
        sourceType: SourceTypeDomain,
        informationType: CatalogInformationType?
    ) {
        trackProductList(
            listId = "Catalogue_Forfait_Paris_2024",
            promotedProducts = promotedProducts,
            sourceType = sourceType,
            informationType = informationType
        )
    }

    fun trackEcommerceCategoriesProductsFromPassCategory(
        promotedProducts: List<CatalogProductDomain>,
        sourceType: SourceTypeDomain,
        informationType: CatalogInformationType?
    ) {
        trackProductList(
            listId = "Catalogue_Forfait_Navigo",
            promotedProducts = promotedProducts,
            sourceType = sourceType,
            informationType = informationType
        )
    }

    /**
     * Home always passes a null information type, so its events never carry catalogue_information.
     */
    fun trackEcommerceCategoriesProductsFromHomeCategory(
        promotedProducts: List<CatalogProductDomain>,
        sourceType: SourceTypeDomain
    ) {
        trackProductList(
            listId = "Catalogue_Titres_Accueil",
            promotedProducts = promotedProducts,
            sourceType = sourceType,
            informationType = null
        )
    }

    /**
     * Builds one view_item_list event for the given list; an empty promotedProducts still sends
     * the event, with an empty items list.
     */
    private fun trackProductList(
        listId: String,
        promotedProducts: List<CatalogProductDomain>,
        sourceType: SourceTypeDomain,
        informationType: CatalogInformationType?
    ) {
        analyticsManager.trackEvent(
            eventName = "view_item_list",
            eventParameters = EventParameters { eventParams ->
                if (informationType != null) {
                    // The when has no else branch, so it must stay exhaustive over
                    // CatalogInformationType: adding a constant breaks compilation here until that
                    // constant gets a tracking name.
                    val informationTypeName = when (informationType) {
                        CatalogInformationType.GENERAL -> "catalogue_ticket_missing_general_information"
                    }
                    // Set only when an information type was given; otherwise the key is absent
                    // rather than empty.
                    eventParams.setParam("catalogue_information", informationTypeName)
                }

                eventParams.setParam(
                    "loading_support",
                    sourceType.toSupportTracking()
                )
                eventParams.setParam(
                    "item_list_id",
                    listId
                )
                eventParams.setParam(
                    "item_list_name",
                    listId
                )
                // Each product becomes a bundle priced at its starting price with quantity 1,
                // listId as both list fields, and a one-based index. For three products, the
                // bundles get index 1, 2 and 3 in list order.
                eventParams.setParam(
                    "items",
                    promotedProducts.mapIndexed { index, product ->
                        ecommerceFactory.createEcommerceItemFromProduct(
                            product,
                            sourceType,
                            product.getStartingPrice(),
                            1,
                            listId,
                            listId
                        ).toBundle().apply { putInt("index", index + 1) }
                    }
                )
            }
        )
    }

    /**
     * Sends view_item for one product at quantity 1; the price is whatever the caller passes, not
     * the starting price used in list events.
     */
    fun trackEcommerceProductDetail(
        product: CatalogProductDomain,
        priceConfiguration: Int,
        support: SourceTypeDomain
    ) {
        analyticsManager.trackEvent(
            eventName = "view_item",
            eventParameters = ecommerceFactory.createEcommerceTransactionFromProduct(
                product = product,
                quantity = 1,
                price = priceConfiguration,
                support = support
            ).toEventParameters()
        )
    }

    /**
     * Same transaction shape as trackEcommerceProductDetail, but with the caller's quantity and
     * the event name add_to_cart.
     */
    fun trackEcommerceAddToCart(
        product: CatalogProductDomain,
        priceConfiguration: Int,
        quantity: Int,
        support: SourceTypeDomain
    ) {
        analyticsManager.trackEvent(
            eventName = "add_to_cart",
            eventParameters = ecommerceFactory.createEcommerceTransactionFromProduct(
                product = product,
                quantity = quantity,
                price = priceConfiguration,
                support = support
            ).toEventParameters()
        )
    }

    /**
     * The caller builds the whole transaction, so the checkout event carries exactly its
     * parameters.
     */
    fun trackEcommerceCheckout(
        ecommerceTransaction: TicketsEcommerceTransaction
    ) {
        analyticsManager.trackEvent(
            eventName = "begin_checkout",
            eventParameters = ecommerceTransaction.toEventParameters()
        )
    }

    fun trackBasketBeforePayment(
        productId: String,
        productName: String,
        zones: String,
        isRechargeableTicket: Boolean,
        productQuantity: Int,
        productPrice: Int,
        productExpirationDate: Instant?,
    ) {
        // productId.toInt() throws NumberFormatException for a non-numeric id, so the event is
        // then not sent and the exception reaches the caller. The expiration date travels in a
        // separate date map, which is empty when productExpirationDate is null. product_support is
        // phone for rechargeable tickets and pass otherwise, and the price is reformatted with
        // toBatchPriceFormat.
        batchEventWrapper.trackUserEvent(
            eventName = "cm_basket",
            eventBundle = mapOf(
                "product_id" to productId.toInt(),
                "product_name" to productName,
                "product_zones" to zones,
                "product_support" to if (isRechargeableTicket) {
                    "phone"
                } else {
                    "pass"
                },
                "product_quantity" to productQuantity,
                "product_price" to productPrice.toBatchPriceFormat()
            ),
            eventDateBundle = productExpirationDate?.let { mapOf(
                "product_expiration_date" to it
            ) }.orEmpty()
        )
    }

    /**
     * Sends the panier user event with the item name and the source type's batch tracking value;
     * unlike trackBasketBeforePayment, it passes no eventDateBundle.
     */
    fun trackBuyProductDetail(itemName: String, support: SourceTypeDomain) {
        // The titre value is the name after normalize("_"), not the raw itemName.
        val normalizedName = itemName.normalize("_")

        batchEventWrapper.trackUserEvent(
            eventName = "panier",
            eventBundle = mapOf(
                "titre" to normalizedName,
                "mode" to support.toBatchTrackingValue()
            )
        )
    }
}
