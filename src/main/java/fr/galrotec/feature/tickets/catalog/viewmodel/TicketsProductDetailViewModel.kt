/*
 * Drives a ticket product detail screen: it loads one catalog product, builds a default purchase
 * selection from it, and lets the user change the zone, quantity or date before buying. The screen
 * sends UiAction values to sendIntent, which dispatches each one to a handler in its own
 * coroutine. Handlers update the shared userProductSelection and patch the productDetails in
 * UiState, or emit one-shot UiEvent navigations. catalogProductDomain is only assigned by a
 * successful InitData load, so every other action relies on that load having finished first. Any
 * failed lookup ends in loadErrorReportIssueUrl, which exposes a report-issue URL in the state.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.domain.tickets.models.catalog.OfferPeriod
import fr.galrotec.domain.tickets.models.catalog.OfferWithDate
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.catalog.mappers.getQuantities
import fr.galrotec.feature.tickets.catalog.mappers.getZones
import fr.galrotec.feature.tickets.catalog.mappers.toDetailUiModel
import fr.galrotec.feature.tickets.catalog.mappers.toUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesSelectionUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesSelectionUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesUiModel
import fr.galrotec.feature.tickets.catalog.model.PurchaseDate
import fr.galrotec.feature.tickets.catalog.model.UserProductSelection
import fr.galrotec.feature.tickets.catalog.model.findZone
import fr.galrotec.feature.tickets.catalog.model.toZone
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.formatToDayPass
import fr.galrotec.library.core.extension.isSameDay
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.data.utils.getTotalPrice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class TicketsProductDetailViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val ticketsBatchEcomTracker: TicketsBatchEcomTracker,
    private val ticketsCatalogTracker: TicketsCatalogTracker,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getProductUseCase: GetProductUseCase,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
) : ViewModel() {

    /**
     * isLoading starts true so the screen shows loading before InitData runs. productDetails stays
     * null until a product has loaded, and errorReportIssueUrl is only filled after a failure.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val errorReportIssueUrl: String? = null,
        val productDetails: ProductDetailUiModel? = null,
    )

    /**
     * Navigation requests sent through a MutableSharedFlow with no replay. An event emitted while
     * nothing is collecting is dropped rather than queued.
     */
    sealed interface UiEvent {
        data class NavigateToProductQtyOptions(
            val quantities: List<ProductDetailQuantitiesSelectionUiModel>,
        ) : UiEvent

        data class NavigateToProductZonesOptions(
            val zones: List<ProductDetailZonesSelectionUiModel>,
        ) : UiEvent

        /**
         * selectedDay is the date the picker should highlight: the current choice, or else the
         * first available date.
         */
        data class NavigateToProductDailyDatesOptions(
            val dates: List<PurchaseDate>,
            val selectedDay: Instant?,
        ) : UiEvent

        /**
         * userOptions is a snapshot of the selection at the moment Buy was pressed.
         */
        data class NavigateToProductRecap(
            val isDemat: Boolean,
            val articleCode: String,
            val userOptions: UserProductSelection,
        ) : UiEvent
    }

    sealed interface UiAction {
        data class InitData(val isDemat: Boolean, val articleCodeId: String) : UiAction

        data object UserRequestChangeZoneOption : UiAction
        data class UserSelectedZone(val zoneId: String) : UiAction

        data class UserSelectedQuantity(val selectedQty: Int) : UiAction

        data class UserBuyClicked(val isDemat: Boolean, val articleId: String, val title: String) : UiAction

        data object UserRequestChangeDayDate : UiAction

        /**
         * Epoch milliseconds, turned back into an Instant by onDateSelected.
         */
        data class UserSelectedDate(val selectedDay: Long) : UiAction

        data object UserRequestChangeQtyOption : UiAction
    }

    /**
     * Assigned only after getProductUseCase succeeds. Several handlers cast it to a specific
     * product subtype.
     */
    private lateinit var catalogProductDomain: CatalogProductDomain

    /**
     * Null until the first successful load. loadProduct treats a non-null value as "already
     * loaded" and skips reloading.
     */
    internal var userProductSelection: UserProductSelection? = null
    /**
     * Dates offered by the date picker. It is null for product types without dates, and
     * onChangeDayDateRequested rebuilds it from the current zone.
     */
    private var purchaseDates: List<PurchaseDate>? = null

    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    private val mutableUiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()

    /**
     * Shares mutableUiState eagerly in viewModelScope, so collectors always see the latest value
     * held by the mutable flow.
     */
    internal val uiState: StateFlow<UiState> =
        mutableUiState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = UiState(),
        )
    internal val uiEvent: SharedFlow<UiEvent> = mutableUiEvent.asSharedFlow()

    /**
     * Keeps offers whose zone list contains this exact ZonePriceDomain (full equality, price
     * included). Each offer date range is then expanded into one entry per day, with start and end
     * set to the same instant. For example, a range spanning two whole days yields three entries.
     */
    @VisibleForTesting
    fun List<OfferWithDate>.getAvailableDailyPurchaseDates(
        zonePrice: ZonePriceDomain,
    ): List<PurchaseDate> {
        return this
            .filter { it.zonePriceDomains.contains(zonePrice) }
            .flatMap { it.offerDateDomain }
            .flatMap {
                getDatesInOfferRange(it)
            }.map { date ->
                PurchaseDate(
                    selectedDay = date.formatToDayPass().capitalizeLocalized(),
                    startDate = date,
                    endDate = date,
                )
            }
    }

    /**
     * Same expansion as getAvailableDailyPurchaseDates, but an offer matches on zoneId alone, so
     * the price does not need to be equal.
     */
    @VisibleForTesting
    fun List<OfferWithDate>.getAvailablePurchaseDatesWithZoneId(
        zoneId: String,
    ): List<PurchaseDate> {
        return this
            .filter { offer ->
                offer.zonePriceDomains.any { it.zoneId == zoneId }
            }
            .flatMap { it.offerDateDomain }
            .flatMap {
                getDatesInOfferRange(it)
            }.map { date ->
                PurchaseDate(
                    selectedDay = date.formatToDayPass().capitalizeLocalized(),
                    startDate = date,
                    endDate = date,
                )
            }
    }

    /**
     * inWholeDays truncates, so a range of 2.5 days gives indexes 0..2 and three instants, each at
     * minStartDate's time of day. If maxStartDate is before minStartDate, the range 0..-1 is empty
     * and no dates are returned.
     */
    private fun getDatesInOfferRange(offerDate: OfferDateDomain): Iterable<Instant> {
        val daysBetween = (offerDate.maxStartDate - offerDate.minStartDate).inWholeDays
        return (0..daysBetween).map { index ->
            offerDate.minStartDate + index.toDuration(DurationUnit.DAYS)
        }
    }

    /**
     * Makes one entry per offer date covering its whole min-to-max range, without expanding it
     * into days. selectedDay stays null because no single day has been picked.
     */
    private fun List<OfferWithDate>.getDailyPurchaseDatesForZone(
        zonePrice: ZonePriceDomain,
    ): List<PurchaseDate> {
        return this
            .filter { it.zonePriceDomains.contains(zonePrice) }
            .flatMap { it.offerDateDomain }
            .map { offerDat ->
                PurchaseDate(
                    selectedDay = null,
                    startDate = offerDat.minStartDate,
                    endDate = offerDat.maxStartDate,
                )
            }
    }

    /**
     * Only a successful lookup touches the state, clearing isLoading and storing the URL. On
     * failure the state is left exactly as it was.
     */
    private suspend fun loadErrorReportIssueUrl() {
        getReportIssueDataUseCase(
            GetReportIssueDataUseCase.Params(TicketsErrorReportType.GENERIC),
        ).onSuccess { reportIssueUrl ->
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    errorReportIssueUrl = reportIssueUrl,
                )
            }
        }
    }

    /**
     * Used for tracking only. If the source type cannot be resolved, it falls back to
     * EXTERNAL_CARD instead of failing.
     */
    private suspend fun getSourceType(demat: Boolean) =
        getCurrentSourceTypeUseCase(demat).getOrNull()
            ?: SourceTypeDomain.EXTERNAL_CARD

    /**
     * Builds the default selection: the first zone, quantity 1 and the first date. first() throws
     * on an empty zone or offer list, so a product must carry at least one of each for its type.
     */
    private fun updateSelectionFromProduct() {
        val zonePrice = when (val product = catalogProductDomain) {
            is CatalogProductDomain.ProductWithZoneAndQty -> {
                product.zones.first()
            }
            is CatalogProductDomain.ProductWithZoneNoDate -> {
                product.zones.first()
            }
            is CatalogProductDomain.ProductWithZoneAndDate -> {
                product.offers.first().zonePriceDomains.first()
            }
            is CatalogProductDomain.ProductWithQty -> null
        }
        // Only products without zone have no zone price
        val totalPrice = zonePrice?.price
            ?: (catalogProductDomain as CatalogProductDomain.ProductWithQty).unitPrice

        // Only ProductWithZoneAndDate has dates. The period of the first offer's first date
        // decides the layout for every offer: DAY expands each range into separate days, and any
        // other period keeps whole ranges.
        purchaseDates = when (val product = catalogProductDomain) {
            is CatalogProductDomain.ProductWithZoneAndDate -> {
                if (product.offers.first().offerDateDomain.first().period == OfferPeriod.DAY) {
                    product.offers.getAvailableDailyPurchaseDates(
                        product.offers.first().zonePriceDomains.first(),
                    )
                } else {
                    product.offers.getDailyPurchaseDatesForZone(
                        product.offers.first().zonePriceDomains.first(),
                    )
                }
            }
            is CatalogProductDomain.ProductWithQty -> null
            is CatalogProductDomain.ProductWithZoneAndQty -> null
            is CatalogProductDomain.ProductWithZoneNoDate -> null
        }
        // get(0) throws if the date list computed above is empty.
        val initDayOption = purchaseDates?.get(0)
        // With quantity 1, the total price equals the unit or zone price of the default choice.
        userProductSelection = UserProductSelection(
            productId = catalogProductDomain.commonData.articleCode,
            productTitle = catalogProductDomain.commonData.title,
            quantity = 1,
            offerZone = zonePrice?.toZone(),
            selectedDate = initDayOption,
            totalPrice = totalPrice,
        )
    }

    /**
     * Fetches the source type, then the product, then derives the selection, sends tracking and
     * publishes the details, in that order.
     */
    private suspend fun loadProduct(articleCodeId: String, demat: Boolean) {
        // ViewModel state outlives the screen, so a repeated InitData keeps the user's current
        // choices instead of resetting them.
        if (userProductSelection != null) return
        mutableUiState.update {
            it.copy(isLoading = true)
        }
        // onFailure is inline, so return leaves loadProduct after the error URL is loaded.
        // getOrThrow is therefore only reached on success.
        val sourceType = getCurrentSourceTypeUseCase(demat).onFailure {
            loadErrorReportIssueUrl()
            return
        }.getOrThrow()
        val productResult = getProductUseCase(
            GetProductUseCase.Param(
                sourceType = sourceType,
                references = articleCodeId,
            ),
        ).onFailure {
            loadErrorReportIssueUrl()
            return
        }.getOrThrow()

        // Must be assigned before updateSelectionFromProduct, which reads the property.
        catalogProductDomain = productResult
        updateSelectionFromProduct()
        ticketsBatchEcomTracker.updateTitle(productResult.commonData.title)
        // itemPrice comes from the selection just built, so it is the price for a quantity of 1.
        ticketsCatalogTracker.trackEcommerceProductDetail(
            productDomain = productResult,
            itemPrice = userProductSelection?.totalPrice ?: 0,
            sourceType = getSourceType(demat),
        )
        mutableUiState.update { ui ->
            ui.copy(
                isLoading = false,
                productDetails = catalogProductDomain.toDetailUiModel(appContext),
            )
        }
    }

    /**
     * Only valid for ProductWithZoneAndDate: the cast throws for any other product type. Without a
     * zone in the selection it shows the error URL instead of navigating.
     */
    internal suspend fun onChangeDayDateRequested() {
        val product = catalogProductDomain as CatalogProductDomain.ProductWithZoneAndDate
        val selection = userProductSelection ?: return
        val zoneId = selection.offerZone?.id ?: run {
            loadErrorReportIssueUrl()
            return
        }
        // Rebuilds the list per day for the selected zone id whatever the offer period, replacing
        // the list set at load time. onDateSelected later searches this same list.
        purchaseDates = product.offers.getAvailablePurchaseDatesWithZoneId(
            zoneId,
        )
        // Falls back to the first available day when nothing is selected yet. Indexing throws if
        // the zone has no dates.
        val selectedDate = selection.selectedDate?.startDate
            ?: purchaseDates!![0].startDate
        mutableUiEvent.emit(
            UiEvent.NavigateToProductDailyDatesOptions(
                dates = purchaseDates!!,
                selectedDay = selectedDate,
            ),
        )
    }

    /**
     * The zone id is null for products without zones. A null or empty quantity list is treated as
     * an error rather than opening an empty picker.
     */
    internal suspend fun onChangeQtyOptionRequested() {
        val zoneId = userProductSelection?.offerZone?.id

        val availableQuantities = catalogProductDomain.getQuantities(zoneId)
            ?.mapQuantitySelections()

        if (availableQuantities.isNullOrEmpty()) {
            loadErrorReportIssueUrl()
            return
        }
        mutableUiEvent.emit(
            UiEvent.NavigateToProductQtyOptions(
                quantities = availableQuantities,
            ),
        )
    }

    /**
     * Marks the zone currently in the selection and shows the error URL when the product has no
     * zones to offer.
     */
    internal suspend fun onChangeZoneOptionRequested() {
        val availableZones = catalogProductDomain.getZones(appContext)
            ?.mapZoneSelections()
        if (availableZones.isNullOrEmpty()) {
            loadErrorReportIssueUrl()
            return
        }
        mutableUiEvent.emit(
            UiEvent.NavigateToProductZonesOptions(
                zones = availableZones,
            ),
        )
    }

    /**
     * Matches on the calendar day rather than the exact instant, so any time within a listed day
     * selects the first entry for that day. A day that is not in the list, or a missing list, is
     * ignored.
     */
    internal fun onDateSelected(purchaseDay: Long) {
        val purchaseDates = this.purchaseDates ?: return
        val selectedDate = Instant.fromEpochMilliseconds(purchaseDay)
        val foundDate = purchaseDates.find {
            it.startDate?.isSameDay(selectedDate) == true
        }
        if (foundDate != null) {
            userProductSelection = userProductSelection?.copy(
                selectedDate = foundDate,
            )
            updateDetailsForDate(foundDate)
        }
    }

    /**
     * Non-positive quantities are ignored. Only the two product types carrying a counter accept a
     * quantity, and any other type returns without changes.
     */
    internal fun onQuantitySelected(qty: Int) {
        if (qty <= 0) return
        val currentState = userProductSelection
        val product = catalogProductDomain

        val qtyValues = when (product) {
            is CatalogProductDomain.ProductWithZoneAndQty -> {
                product.counter
            }
            is CatalogProductDomain.ProductWithQty -> {
                product.counter
            }
            else -> {
                null
            }
        } ?: return
        if (currentState == null) return

        // Caps the request at maxBuyQty: with a maximum of 10, a request of 12 becomes 10 and a
        // request of 4 stays 4.
        val buyQty = minOf(minOf(qtyValues.maxBuyQty, qty), maxOf(qtyValues.minBuyQty, qty))

        // ProductWithQty prices from its own counter. A zone product needs the selected zone id;
        // if the zone is missing, the total becomes 0 after logging an error.
        val totalPrice = if (product is CatalogProductDomain.ProductWithQty) {
            product.getTotalPrice(buyQty)
        } else {
            val zoneId = currentState.offerZone?.id
            if (zoneId != null) {
                (product as CatalogProductDomain.ProductWithZoneAndQty).getTotalPrice(buyQty, zoneId)
            } else {
                Timber.e("[Tickets] ProductWithZoneAndQty changed its qty but zone is lost")
                0
            }
        }

        userProductSelection = currentState.copy(
            quantity = buyQty,
            totalPrice = totalPrice,
        )
        // The label reads as quantity then title, for example "3 " followed by the product title.
        val qtyDetails = ProductDetailQuantitiesUiModel(
            qty = buyQty,
            label = "$buyQty ${currentState.productTitle}",
            price = totalPrice.toPriceFormat().toString(),
        )
        // If no details have loaded yet, productDetails stays null and only the selection changes.
        val currentDetails = mutableUiState.value.productDetails
        mutableUiState.update {
            it.copy(
                productDetails = currentDetails?.copy(
                    tarifLabelUiModel = qtyDetails,
                    buyButtonPriceUiModel = totalPrice.toPriceFormat(),
                ),
            )
        }
    }

    /**
     * A zone id unknown to the product shows the error URL and leaves the selection untouched.
     */
    internal suspend fun onZoneSelected(zoneId: String) {
        val selectedZoneDomain =
            catalogProductDomain.findZone(zoneId) ?: run {
                loadErrorReportIssueUrl()
                return
            }
        val currentState = userProductSelection
        // The total is the zone price times the current quantity, for example a price of 250 and a
        // quantity of 3 give 750. With no selection yet, it stays null and updateDetailsForZone
        // returns early.
        userProductSelection = currentState?.copy(
            offerZone = selectedZoneDomain.toZone(),
            totalPrice = selectedZoneDomain.price * currentState.quantity,
        )
        updateDetailsForZone(selectedZoneDomain)
    }

    /**
     * When there is no selection, every entry is unselected. Otherwise only the entry whose qty
     * equals the chosen quantity is selected.
     */
    private fun List<ProductDetailQuantitiesUiModel>.mapQuantitySelections(): List<ProductDetailQuantitiesSelectionUiModel> {
        return this.map {
            ProductDetailQuantitiesSelectionUiModel(
                qty = it.qty,
                label = it.label,
                price = it.price,
                selected = false.takeIf { userProductSelection == null }
                    ?: (it.qty == userProductSelection!!.quantity),
            )
        }
    }

    /**
     * Flags the entry whose id equals the selected zone's id. With no selection, no entry is
     * flagged.
     */
    private fun List<ProductDetailZonesUiModel>.mapZoneSelections(): List<ProductDetailZonesSelectionUiModel> {
        return this.map {
            ProductDetailZonesSelectionUiModel(
                id = it.id,
                label = it.label,
                price = it.price,
                selected = it.id == userProductSelection?.offerZone?.id,
            )
        }
    }

    /**
     * Only sends tracking. The item price is the unit price for ProductWithQty, and for other
     * types the selected zone's price, or 0 with no zone. Quantity defaults to 1 when there is no
     * selection.
     */
    internal suspend fun onBuyClicked(title: String, isDemat: Boolean) {
        val sourceType = getSourceType(isDemat)
        ticketsCatalogTracker.trackBuyProductDetail(title, sourceType)
        val qty = userProductSelection?.quantity
        val zone = userProductSelection?.offerZone
        ticketsCatalogTracker.trackEcommerceAddToCart(
            product = catalogProductDomain,
            itemPrice = when (val product = catalogProductDomain) {
                is CatalogProductDomain.ProductWithQty -> product.unitPrice
                else -> zone?.price ?: 0
            },
            quantity = qty ?: 1,
            sourceType = sourceType,
        )
    }

    /**
     * Only the displayed day label changes. Price and quantity rows keep their current values.
     */
    private fun updateDetailsForDate(firstDate: PurchaseDate) {
        val currentDetails = mutableUiState.value.productDetails
        mutableUiState.update {
            it.copy(
                productDetails = currentDetails?.copy(
                    selectedDay = firstDate.selectedDay,
                ),
            )
        }
    }

    /**
     * Reads the total already stored by onZoneSelected. A quantity row is rebuilt only for
     * ProductWithZoneAndQty; for other types tarifLabelUiModel is set to null.
     */
    private fun updateDetailsForZone(selectedZoneDomain: ZonePriceDomain) {
        val userOptions = userProductSelection ?: return
        val totalPrice = userOptions.totalPrice.toPriceFormat()
        val productQty =
            (catalogProductDomain as? CatalogProductDomain.ProductWithZoneAndQty)?.let {
                ProductDetailQuantitiesUiModel(
                    qty = userOptions.quantity,
                    label = "${userOptions.quantity} ${userOptions.productTitle}",
                    price = totalPrice.toString(),
                )
            }

        val currentDetails = mutableUiState.value.productDetails
        mutableUiState.update {
            it.copy(
                productDetails = currentDetails?.copy(
                    tarifSelectorUiModel = selectedZoneDomain.toUiModel(appContext),
                    tarifLabelUiModel = productQty,
                    buyButtonPriceUiModel = totalPrice,
                ),
            )
        }
    }

    /**
     * Each action runs in its own viewModelScope coroutine. A handler that suspends can therefore
     * interleave with actions sent after it, and actions sent before InitData completes find
     * catalogProductDomain still unassigned.
     */
    fun sendIntent(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.UserRequestChangeZoneOption -> onChangeZoneOptionRequested()

                is UiAction.UserSelectedZone -> onZoneSelected(action.zoneId)

                is UiAction.UserSelectedQuantity -> onQuantitySelected(action.selectedQty)

                is UiAction.UserBuyClicked -> {
                    // Tracking runs first. The recap navigation is emitted only once a selection
                    // exists, carrying the selection as it stands after tracking.
                    onBuyClicked(action.title, action.isDemat)
                    userProductSelection?.let {
                        mutableUiEvent.emit(
                            UiEvent.NavigateToProductRecap(
                                isDemat = action.isDemat,
                                articleCode = action.articleId,
                                userOptions = it,
                            ),
                        )
                    }
                }

                UiAction.UserRequestChangeDayDate -> onChangeDayDateRequested()

                UiAction.UserRequestChangeQtyOption -> onChangeQtyOptionRequested()

                is UiAction.InitData -> loadProduct(action.articleCodeId, action.isDemat)

                is UiAction.UserSelectedDate -> onDateSelected(action.selectedDay)
            }
        }
    }
}
