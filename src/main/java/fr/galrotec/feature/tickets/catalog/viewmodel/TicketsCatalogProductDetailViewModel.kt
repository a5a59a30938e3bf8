/*
 * Drives the tickets catalog product detail screen. It loads one product, keeps the user's current
 * zone, quantity and date choice, and passes that choice on when the user buys. Loading starts
 * when uiState gets its first collector and runs in this order: source type lookup, product fetch,
 * default selection, tracking; a failure at any step falls back to fetching a report-issue URL.
 * User input arrives through sendIntent as UiAction values, which mutate the cached product,
 * userOptions and the cached purchase dates and then rewrite _uiState. Navigation leaves as
 * one-shot UiEvent values, and methods that read the lateinit product need a successful load
 * first.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.domain.tickets.models.catalog.OfferPeriod
import fr.galrotec.domain.tickets.models.catalog.OfferWithDate
import fr.galrotec.domain.tickets.models.catalog.PurchaseDate
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.domain.tickets.models.catalog.findZone
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase
import fr.galrotec.domain.tickets.usecases.catalog.SetUserProductSelectionUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.getProductDetailQuantitiesSelectionUiModel
import fr.galrotec.feature.tickets.catalog.mappers.getQuantities
import fr.galrotec.feature.tickets.catalog.mappers.getZones
import fr.galrotec.feature.tickets.catalog.mappers.toDetailUiModel
import fr.galrotec.feature.tickets.catalog.mappers.toUiModel
import fr.galrotec.feature.tickets.catalog.model.CatalogProductDetailsUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailDateOptionsUiState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesUiModel
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.formatToDayPass
import fr.galrotec.library.core.extension.isSameDay
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.data.utils.getTotalPrice
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import timber.log.Timber

/**
 * ViewModel for the details screen of a selected product within the tickets catalog.
 *
 * This ViewModel manages the state and user interactions on the product details page,
 * such as selecting a zone, a quantity or a date.
 * It utilizes [SavedStateHandle] to obtain the navigation arguments (demat flag and article code id).
 *
 * @param savedStateHandle Used to retrieve navigation arguments passed to the screen.
 * @property appContext The application context, for accessing application-level resources like localized strings.
 * @property ticketsBatchEcomTracker Tracks e-commerce events related to ticket purchases.
 * @property ticketsCatalogTracker Tracks events within the tickets catalog flow.
 * @property getCurrentSourceTypeUseCase Retrieves the current source type.
 * @property getProductUseCase Retrieves detailed product information based on article code and source.
 * @property getReportIssueDataUseCase Fetches data related to reporting issues.
 * @property setUserProductSelectionUseCase Saves the user's product selection choices.
 * @property accessibilityEventManager Manages events related to accessibility.
 */
@HiltViewModel
class TicketsCatalogProductDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val appContext: Context,
    private val ticketsBatchEcomTracker: TicketsBatchEcomTracker,
    internal val ticketsCatalogTracker: TicketsCatalogTracker,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getProductUseCase: GetProductUseCase,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    internal val setUserProductSelectionUseCase: SetUserProductSelectionUseCase,
    internal val accessibilityEventManager: AccessibilityEventManager,
) : ViewModel() {

    /**
     * Both arguments are read once, at construction; a missing key throws IllegalStateException,
     * so the view model cannot be built without them.
     */
    val isDemat = savedStateHandle.get<Boolean>(ARG_IS_DEMAT)
        ?: throw IllegalStateException("Missing args $ARG_IS_DEMAT")
    val articleCodeId = savedStateHandle.get<String>(ARG_ARTICLE_CODE_ID)
        ?: throw IllegalStateException("Missing args $ARG_ARTICLE_CODE_ID")

    /**
     * Private mutable source of the screen state; every handler writes here through update or
     * copy, and uiState below exposes it.
     */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * SharingStarted.Lazily starts the upstream on the first collector and keeps it running for
     * the view model's lifetime, so onStart, and with it initProduct, fires on that first
     * collection; later InitData calls rely on the userOptions guard inside initProduct.
     */
    internal val uiState: StateFlow<UiState> = _uiState
        .onStart {
            initProduct()
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    /**
     * The back icon goes through sendIntent, so the press reaches the screen as a NavigateBack
     * event like the other navigation.
     */
    private val topBarIconUiState = TopBarIconUiState.Back(onClick = { sendIntent(UiAction.NavigateBack) })

    /**
     * Properties initialize top to bottom, so topBarIconUiState must stay above this one, and this
     * one above newUiState, which uses it as its initial value.
     */
    internal val newUiModel = CatalogProductDetailsUiState(
        topBarIconUiState = topBarIconUiState
    )

    /**
     * Derived from uiState and this view model by TicketsCatalogProductDetailViewModelMapFlow;
     * collectors see newUiModel until the first mapped value arrives.
     */
    internal val newUiState: StateFlow<CatalogProductDetailsUiState> = TicketsCatalogProductDetailViewModelMapFlow(uiState, this)
        .stateIn(viewModelScope, SharingStarted.Lazily, newUiModel)

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped,
     * and emit suspends until every current collector has taken it.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Set only when the product fetch in initProduct succeeds; any handler that reads it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var catalogProductDomain: CatalogProductDomain
    /**
     * Holds the current zone, quantity, date and total price. It stays null until the first load
     * succeeds, which is also what initProduct checks to skip a repeat fetch, and a buy click does
     * nothing while it is null.
     */
    internal var userOptions: UserProductSelection? = null
    /**
     * The last quantity category the user asked for; selectQty reads it to decide whether to
     * rewrite the last quantity row, and updateUiStateWithZone resets it to ONE.
     */
    private var selectedQtyCategory: QtyType? = null
    /**
     * Dates offered for the current zone, set by initFirstSelection and by
     * prepareDailyDatesForSelection; selectDay matches the picked day against this list.
     */
    private var availablePurchaseDatesForCurrentZone: List<PurchaseDate>? = null

    /**
     * Each intent runs in its own coroutine in viewModelScope, so the suspend handlers can call
     * use cases and emit events; those coroutines are cancelled when the view model is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.InitData -> initProduct()
                UiAction.NavigateBack -> _uiEvent.emit(UiEvent.NavigateBack)
                is UiAction.NavigateToLearnMore -> _uiEvent.emit(UiEvent.NavigateToLearnMore(intent.url))
                is UiAction.NavigateToReportIssue -> _uiEvent.emit(UiEvent.NavigateToReportIssue(intent.url))
                UiAction.NavigateToZonePlan -> _uiEvent.emit(UiEvent.NavigateToZonePlan)
                UiAction.ScreenShown -> Unit
                UiAction.UserBuyClicked -> {
                    // Without a loaded selection the click is ignored.
                    val selection = userOptions ?: return@launch
                    // Saving, tracking and emitting run in sequence in this coroutine, so the
                    // basket event is emitted only after the save and both tracking calls have
                    // returned.
                    setUserProductSelectionUseCase(selection)
                    // The article code is what gets passed as the tracker's item name.
                    trackOnBuyClicked(articleCodeId)
                    _uiEvent.emit(
                        UiEvent.NavigateToProductBasket(
                            isDemat = isDemat,
                            articleCode = articleCodeId
                        )
                    )
                }
                // prepareDailyDatesForSelection casts the cached product to
                // ProductWithZoneAndDate, so this action expects that product type.
                UiAction.UserRequestChangeDayDate -> prepareDailyDatesForSelection()
                is UiAction.UserRequestChangeQtyOption -> prepareQtyForSelection(intent.qtyType)
                UiAction.UserRequestChangeZoneOption -> prepareZonesForSelection()
                is UiAction.UserSelectedDate -> selectDay(intent.selectedDay)
                is UiAction.UserSelectedOption -> handleUserSelectedOption(intent.selectedOption)
            }
        }
    }

    /**
     * Gives one purchase period per date entry of every offer that lists the zone; it is used when
     * the first offer date is not a single-day period. Example: two offers, only one listing the
     * zone and carrying two date entries, yield two PurchaseDate values, each running from
     * minStartDate to maxStartDate with no day label.
     */
    private fun getAvailableOtherPeriodPurchaseDates(
        offers: List<OfferWithDate>,
        currentZone: ZonePriceDomain,
    ): List<PurchaseDate> {
        // Keep offers that contain the current zone selected
        val offersForZone = offers.filter {
            // The in check compares the whole zone object with equals, unlike
            // getAvailablePurchaseDatesWithZoneId, which matches by zoneId only.
            currentZone in it.zonePriceDomains
        }
        // Extract offer dates
        val offerDates = offersForZone.flatMap { offerForZone ->
            offerForZone.offerDateDomain
        }
        // Convert offer dates into purchase date
        return offerDates.map { offerDate ->
            PurchaseDate(
                selectedDay = null,
                startDate = offerDate.minStartDate,
                endDate = offerDate.maxStartDate
            )
        }
    }

    /**
     * isLoading is cleared whether or not the fetch succeeds. If the report URL cannot be obtained,
     * the stored URL is left as it was.
     */
    private suspend fun getErrorReportIssueData() {
        // Shared fallback for failed fetches, a selection without a zone, an unknown zone id and
        // empty option lists; it is also what ends the loading state on those paths.
        getReportIssueDataUseCase(
            GetReportIssueDataUseCase.Params(
                flowType = TicketsErrorReportType.GENERIC
            )
        ).onSuccess { reportIssueUrl ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    errorReportIssueUrl = reportIssueUrl
                )
            }
        }.onFailure {
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Used only for tracking; a failed lookup falls back to EXTERNAL_CARD instead of stopping the
     * tracking call.
     */
    private suspend fun getSupportType(isDemat: Boolean) =
        getCurrentSourceTypeUseCase(isDemat)
            .getOrNull()
            ?: SourceTypeDomain.EXTERNAL_CARD // By default, use external card

    /**
     * Routes an option picked on the shared options screen: QTY entries carry their count in
     * quantity, and ZONE entries carry their zone in id.
     */
    internal suspend fun handleUserSelectedOption(option: ProductDetailOptionsArgs) {
        when (option.type) {
            ProductDetailOptionsArgs.OptionType.QTY -> selectQty(option.quantity)
            ProductDetailOptionsArgs.OptionType.ZONE -> selectZone(option.id)
        }
    }

    /**
     * Builds the default selection right after a load: the first zone, a quantity of one, and, for
     * dated products, the first date of the first zone.
     */
    private fun initFirstSelection() {
        val catalogProduct = catalogProductDomain
        val currentZone = when (catalogProduct) {
            is CatalogProductDomain.ProductNotAvailable,
            is CatalogProductDomain.ProductNlp,
            is CatalogProductDomain.ProductWithQty,
            -> null
            is CatalogProductDomain.ProductWithZoneAndDate -> catalogProduct.offers.first().zonePriceDomains.first()
            is CatalogProductDomain.ProductWithZoneAndQty -> catalogProduct.zones.first()
            is CatalogProductDomain.ProductWithZoneNoDate -> catalogProduct.zones.first()
        }
        // With a zone, the price is that zone's price, which equals the total for a quantity of
        // one; without a zone, it is the unit price of a ProductWithQty.
        val price = currentZone?.price
            ?: run {
                // Alone product has no zones
                (catalogProduct as CatalogProductDomain.ProductWithQty).unitPrice
            }

        availablePurchaseDatesForCurrentZone = when (catalogProduct) {
            is CatalogProductDomain.ProductWithZoneAndDate -> {
                // Only the period of the first date entry of the first offer decides, for the
                // whole product, between single-day dates and full periods.
                val currentDatePeriod = catalogProduct.offers.first().offerDateDomain.first().period
                if (currentDatePeriod == OfferPeriod.DAY) {
                    // Product restricted to one day
                    catalogProduct.offers.getAvailableDailyPurchaseDates(
                        zonePrice = catalogProduct.offers.first().zonePriceDomains.first()
                    )
                } else {
                    // Other day cases
                    getAvailableOtherPeriodPurchaseDates(
                        offers = catalogProduct.offers,
                        currentZone = catalogProduct.offers.first().zonePriceDomains.first()
                    )
                }
            }
            is CatalogProductDomain.ProductNlp -> null
            is CatalogProductDomain.ProductNotAvailable -> null
            is CatalogProductDomain.ProductWithQty -> null
            is CatalogProductDomain.ProductWithZoneAndQty -> null
            is CatalogProductDomain.ProductWithZoneNoDate -> null
        }
        // The first date in the list becomes the default, and products without dates keep null.
        val selectedDate = availablePurchaseDatesForCurrentZone?.get(0)

        // totalPrice is the unit price here because quantity starts at 1; selectQty and selectZone
        // recompute it later.
        userOptions = UserProductSelection(
            articleCodeId = catalogProduct.commonData.articleCode,
            productTitle = catalogProduct.commonData.title,
            quantity = 1, // By default, select one per offer
            offerZone = currentZone,
            selectedDate = selectedDate,
            totalPrice = price,
            requireAuth = catalogProduct.commonData.requireAuth,
            productId = catalogProduct.commonData.productId.toString(),
            networkId = catalogProduct.commonData.networkId.toString(),
            paymentInfoItemCategory = catalogProduct.commonData.paymentInfoItemCategory,
            paymentInfoProductCategory = catalogProduct.commonData.paymentInfoProductCategory
        )
    }

    internal suspend fun initProduct() {
        // userOptions is set only after a successful load, so a failed load leaves it null and a
        // later InitData tries again.
        if (userOptions != null) {
            return // Data has already been fetched
        }

        // Every exit below clears isLoading, either in the success update or inside
        // getErrorReportIssueData.
        _uiState.update { it.copy(isLoading = true) }

        // The source type is fetched first because the product request needs it; if this lookup
        // fails, the product fetch is skipped.
        getCurrentSourceTypeUseCase(isDemat).onSuccess { sourceType ->
            val params = GetProductUseCase.Param(
                sourceTypeDomain = sourceType,
                articleCode = articleCodeId
            )
            getProductUseCase(params)
                .onSuccess { productDomain ->
                    catalogProductDomain = productDomain

                    // Set up UI
                    initFirstSelection()
                    ticketsBatchEcomTracker.updateTitle(productDomain.commonData.title)
                    // initFirstSelection has to run before this call, because the tracked price is
                    // read from userOptions; 0 is sent if there is no selection.
                    ticketsCatalogTracker.trackEcommerceProductDetail(
                        product = productDomain,
                        priceConfiguration = userOptions?.totalPrice ?: 0,
                        support = getSupportType(isDemat = isDemat)
                    )

                    // The details model is set after tracking, so the screen leaves the loading
                    // state only once the tracking calls have returned.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            productDetails = productDomain.toDetailUiModel(appContext)
                        )
                    }
                }
                .onFailure {
                    getErrorReportIssueData()
                }
        }
        .onFailure {
            getErrorReportIssueData()
        }
    }

    /**
     * Maps the fixed categories to counts. Any other category, such as OTHER, gives 0, which
     * selectQty ignores.
     */
    private fun mapQty(category: QtyType) = when (category) {
        QtyType.ONE -> 1
        QtyType.FOUR -> 4
        QtyType.TEN -> 10
        else -> 0
    }

    /**
     * Recomputes the dates for the current zone, caches them for selectDay and opens the date
     * picker.
     */
    internal suspend fun prepareDailyDatesForSelection() {
        // The cast throws for any other product type.
        val catalogProduct = (catalogProductDomain as CatalogProductDomain.ProductWithZoneAndDate)

        userOptions?.let {
            // A selection without a zone cannot list dates, so the report-issue fallback runs
            // instead.
            val currentZone = it.offerZone ?: run {
                getErrorReportIssueData()
                return
            }

            val allDates = catalogProduct.offers.getAvailablePurchaseDatesWithZoneId(
                zoneId = currentZone.zoneId
            )
                .also {
                    availablePurchaseDatesForCurrentZone = it
                }
            // Default selected date is selected date if already exists or just first of the list
            val selectedDay = it.selectedDate?.startDate ?: allDates[0].startDate

            // The picker's action sends the chosen day back through sendIntent as
            // UserSelectedDate, which ends in selectDay.
            _uiEvent.emit(
                UiEvent.NavigateToProductDailyDatesOptions(
                    uiState = ProductDetailDateOptionsUiState(
                        dates = allDates,
                        selectedDay = selectedDay,
                        action = { selectedDate ->
                            sendIntent(UiAction.UserSelectedDate(selectedDate))
                        }
                    )
                )
            )
        }
    }

    /**
     * The category is stored first because selectQty reads it to decide whether to rewrite the
     * last quantity row; selectQty runs either directly below or after the options screen returns.
     */
    internal suspend fun prepareQtyForSelection(category: QtyType) {
        selectedQtyCategory = category
        when (category) {
            QtyType.OTHER -> {
                // The mapper receives the current zone id, which is null for products without
                // zones, and the current quantity, which is 1 when there is no selection.
                val zoneId = userOptions?.offerZone?.zoneId
                val productOptions = catalogProductDomain
                    .getProductDetailQuantitiesSelectionUiModel(
                        selectedZoneId = zoneId,
                        selectedQuantity = userOptions?.quantity ?: 1
                    )
                // A null or empty list sends the report-issue fallback instead of opening an empty
                // picker.
                if (productOptions.isNullOrEmpty()) {
                    return getErrorReportIssueData()
                }
                _uiEvent.emit(UiEvent.NavigateToProductOptions(options = productOptions))
            }
            else -> {
                selectQty(mapQty(category))
            }
        }
    }

    /**
     * Stores the zone options on the details model and then sends the same list to the picker,
     * with the current zone marked as selected.
     */
    internal suspend fun prepareZonesForSelection() {
        val zonesSelectionOptions = catalogProductDomain
            .getZones(context = appContext)
            ?.let {
                it.toProductDetailZonesSelectionUiModel()
            }
        if (zonesSelectionOptions.isNullOrEmpty()) {
            return getErrorReportIssueData()
        }

        _uiState.update {
            it.copy(
                productDetails = it.productDetails?.copy(
                    zonesOptions = zonesSelectionOptions
                )
            )
        }

        _uiEvent.emit(UiEvent.NavigateToProductOptions(options = zonesSelectionOptions))
    }

    /**
     * selectedDay is in epoch milliseconds, as the date picker's action passes it, and the first
     * cached date whose start falls on the same day wins. A missing cached list or no match leaves
     * the selection as it was.
     */
    internal fun selectDay(selectedDay: Long) {
        val currentOptions = availablePurchaseDatesForCurrentZone ?: return
        val selectedDayAsInstant = Instant.fromEpochMilliseconds(selectedDay)
        // Figure out which purchase date matches the selected day
        currentOptions.firstOrNull {
            it.startDate?.isSameDay(selectedDayAsInstant) == true
        }?.let { newSelectedPurchaseDate ->
            userOptions = userOptions?.copy(
                selectedDate = newSelectedPurchaseDate
            )
            updateDailyDateUiState(newSelectedPurchaseDate)
        }
    }

    /**
     * Applies a quantity clamped to the product's counter and reprices. Only ProductWithQty and
     * ProductWithZoneAndQty have a counter, so other products, or a missing selection, change
     * nothing.
     */
    private fun selectQty(qty: Int) {
        // Zero or negative counts, such as the 0 that mapQty gives for unmapped categories, are
        // ignored.
        if (qty <= 0) {
            return
        }
        val currentOffer = userOptions
        val currentProduct = catalogProductDomain
        val currentCounter = when (currentProduct) {
            is CatalogProductDomain.ProductNotAvailable -> null
            is CatalogProductDomain.ProductNlp -> null
            is CatalogProductDomain.ProductWithQty -> currentProduct.counter
            is CatalogProductDomain.ProductWithZoneAndDate -> null
            is CatalogProductDomain.ProductWithZoneAndQty -> currentProduct.counter
            is CatalogProductDomain.ProductWithZoneNoDate -> null
        }
        // The quantity is clamped into the range minBuyQty to maxBuyQty. With a min of 2 and a max
        // of 10, a request of 1 becomes 2 and a request of 15 becomes 10.
        if (currentCounter != null && currentOffer != null) {
            // Ensure that the quantity is coherent with counter
            val coherentQty = minOf(
                currentCounter.maxBuyQty,
                maxOf(currentCounter.minBuyQty, qty)
            )
            val zoneId = currentOffer.offerZone?.zoneId
            // A non-null counter means the product is one of the two counter types, so once
            // ProductWithQty is ruled out the cast below holds. The zone-less fallback only logs
            // and prices at 0.
            val newPrice = when {
                currentProduct is CatalogProductDomain.ProductWithQty -> {
                    currentProduct.getTotalPrice(coherentQty)
                }
                zoneId != null -> {
                    (currentProduct as CatalogProductDomain.ProductWithZoneAndQty)
                        .getTotalPrice(coherentQty, zoneId)
                }
                else -> {
                    Timber.e("[Tickets] ProductWithZoneAndQty changed its qty but zone is lost")
                    0
                }
            }

            userOptions = currentOffer.copy(
                quantity = coherentQty,
                totalPrice = newPrice
            )

            // This local shadows the property of the same name; it starts from the current details
            // with the new price and category.
            var newUiModel = _uiState.value.productDetails?.copy(
                totalPrice = newPrice.toPriceFormat(),
                selectedQty = selectedQtyCategory
            )

            // For OTHER, the last quantity row is replaced with one showing the chosen count.
            // Example: with four rows, index 3 is replaced, and a choice of 7 reads "7 tickets".
            if (selectedQtyCategory == QtyType.OTHER) {
                val productDetailQuantitiesUiModel = _uiState.value.productDetails?.quantities?.toMutableList()
                // When quantities is null, the index falls to 0 but both list calls are skipped,
                // and the copy below gets an empty list.
                val otherQtyIndex = productDetailQuantitiesUiModel?.size?.minus(1) ?: 0

                productDetailQuantitiesUiModel?.removeAt(otherQtyIndex)
                productDetailQuantitiesUiModel?.add(
                    index = otherQtyIndex,
                    element = ProductDetailQuantitiesUiModel(
                        firstRow = appContext.getString(R.string.tickets_tickets_catalogue_product_detail_qty_other),
                        secondRow = "$coherentQty tickets",
                        type = QtyType.OTHER
                    )
                )

                newUiModel = newUiModel?.copy(
                    quantities = productDetailQuantitiesUiModel?.toImmutableList() ?: emptyList()
                )
            }

            _uiState.update {
                it.copy(
                    productDetails = newUiModel
                )
            }
        }
    }

    /**
     * An unknown zone id triggers the report-issue fallback and leaves the selection unchanged.
     */
    private suspend fun selectZone(zoneId: String) {
        val newZonePriceDomain = catalogProductDomain.findZone(zoneId) ?: return getErrorReportIssueData()
        // The price here is the zone price times the current quantity. For ProductWithZoneAndQty
        // it is recomputed right after by selectQty.
        userOptions = userOptions?.run {
            copy(
                offerZone = newZonePriceDomain,
                totalPrice = newZonePriceDomain.price * quantity
            )
        }

        // Must follow the userOptions update, because updateUiStateWithZone formats
        // userOptions.totalPrice and, for counter products, sets selectedQtyCategory to ONE before
        // selectQty reads it.
        updateUiStateWithZone(newZonePriceDomain)
        if (catalogProductDomain is CatalogProductDomain.ProductWithZoneAndQty) {
            // Whenever the zone changes, the quantity is reset to one, then clamped by the
            // counter.
            selectQty(mapQty(QtyType.ONE))
        }
    }

    /**
     * Each zone becomes a ZONE option with quantity 1, marked as selected when its id equals the
     * current zone id.
     */
    private fun List<ProductDetailZonesUiModel>.toProductDetailZonesSelectionUiModel() =
        map { detailZone ->
            ProductDetailOptionsArgs(
                type = ProductDetailOptionsArgs.OptionType.ZONE,
                id = detailZone.id,
                quantity = 1,
                label = detailZone.label,
                price = detailZone.price,
                isSelected = detailZone.id == userOptions?.offerZone?.zoneId
            )
        }

    /**
     * Sends two tracking events that share a single support type lookup.
     */
    internal suspend fun trackOnBuyClicked(deeplinkUrl: String) {
        val supportType = getSupportType(isDemat = isDemat)
        ticketsCatalogTracker.trackBuyProductDetail(
            itemName = deeplinkUrl,
            support = supportType
        )
        val quantity = userOptions?.quantity
        val zoneChosen = userOptions?.offerZone

        // Products with a zone use the chosen zone price as unit price
        val unitPrice = (catalogProductDomain as? CatalogProductDomain.ProductWithQty)?.unitPrice
            ?: zoneChosen?.price

        // When there is no selection, the add-to-cart event falls back to a quantity of 1 and a
        // price of 0.
        ticketsCatalogTracker.trackEcommerceAddToCart(
            product = catalogProductDomain,
            priceConfiguration = unitPrice ?: 0,
            quantity = quantity ?: 1,
            support = supportType
        )
    }

    /**
     * Shows the picked date's day label; for the period dates built by
     * getAvailableOtherPeriodPurchaseDates, that label is null.
     */
    private fun updateDailyDateUiState(newSelectedPurchaseDate: PurchaseDate) {
        val newUiModel = _uiState.value.productDetails?.copy(
            selectedDate = newSelectedPurchaseDate.selectedDay
        )
        _uiState.update {
            it.copy(
                productDetails = newUiModel
            )
        }
    }

    /**
     * Refreshes the price, the quantity rows and the selected zone on the details model. It reads
     * userOptions.totalPrice, so callers must update the selection first.
     */
    private fun updateUiStateWithZone(zone: ZonePriceDomain) {
        // 1. Update price
        val currentUserOptions = userOptions ?: return
        val newPrice = currentUserOptions.totalPrice.toPriceFormat()

        // 2. Update quantities options for the selected zone
        val newQuantitiesUiModel = catalogProductDomain.getQuantities(
            selectedZoneId = zone.zoneId,
            context = appContext
        )

        // Only ProductWithZoneAndQty preselects a row, taking the first quantity row as the shown
        // choice; as a side effect it also sets selectedQtyCategory to ONE.
        val initialQty = if (catalogProductDomain is CatalogProductDomain.ProductWithZoneAndQty) {
            // By default, select One for this case
            selectedQtyCategory = QtyType.ONE
            newQuantitiesUiModel?.first()
        } else {
            null
        }

        // Update ui (qty & price)
        val newUiModel = _uiState.value.productDetails?.copy(
            selectedZone = zone.toUiModel(appContext),
            totalPrice = newPrice,
            quantities = newQuantitiesUiModel ?: emptyList(),
            selectedQty = initialQty?.type
        )
        _uiState.update {
            it.copy(
                productDetails = newUiModel
            )
        }
    }

    /**
     * Unlike the other-period helper, this matches offers by zoneId and expands each date entry
     * into single days. Example: one matching offer whose date entry expands to three days gives
     * three PurchaseDate values, each with start equal to end and a capitalized day label.
     */
    @VisibleForTesting
    fun List<OfferWithDate>.getAvailablePurchaseDatesWithZoneId(
        zoneId: String,
    ): List<PurchaseDate> {
        val offerList: MutableList<OfferWithDate> = mutableListOf()
        this.forEach { offer ->
            if (offer.zonePriceDomains.any { zone -> zone.zoneId == zoneId }) {
                offerList.add(offer)
            }
        }
        val offerDateList: MutableList<OfferDateDomain> = mutableListOf()
        offerList.forEach { offerWithDate ->
            offerDateList.addAll(offerWithDate.offerDateDomain)
        }
        val dateList: MutableList<Instant> = mutableListOf()
        offerDateList.forEach { offerDate ->
            dateList.addAll(expandOfferDateToDays(offerDate))
        }
        val purchaseDates = dateList.map { date ->
            PurchaseDate(
                selectedDay = date.formatToDayPass().capitalizeLocalized(),
                startDate = date,
                endDate = date
            )
        }

        return purchaseDates
    }

    /**
     * One-shot navigation requests delivered to the screen on uiEvent.
     */
    sealed interface UiEvent {
        data class NavigateToReportIssue(val url: String) : UiEvent
        data class NavigateToLearnMore(val url: String) : UiEvent
        data object NavigateToZonePlan : UiEvent
        data object NavigateBack : UiEvent
        data class NavigateToProductOptions(
            val options: List<ProductDetailOptionsArgs>,
        ) : UiEvent
        data class NavigateToProductDailyDatesOptions(
            val uiState: ProductDetailDateOptionsUiState,
        ) :UiEvent
        /**
         * Emitted on a buy click, only after the selection has been saved.
         */
        data class NavigateToProductBasket(
            val isDemat: Boolean,
            val articleCode: String,
        ) : UiEvent
    }

    /**
     * Inputs accepted by sendIntent, each handled by one branch there.
     */
    sealed interface UiAction {
        data object NavigateBack : UiAction
        data class NavigateToLearnMore(val url: String) : UiAction
        data object NavigateToZonePlan : UiAction
        data object UserRequestChangeZoneOption : UiAction
        data object UserRequestChangeDayDate : UiAction
        data class UserSelectedDate(val selectedDay: Long) : UiAction
        data class UserSelectedOption(val selectedOption: ProductDetailOptionsArgs) : UiAction
        data object InitData : UiAction
        data object UserBuyClicked : UiAction
        data class NavigateToReportIssue(val url: String) : UiAction
        data object ScreenShown : UiAction
        data class UserRequestChangeQtyOption(val qtyType: QtyType) : UiAction
    }

    /**
     * isLoading defaults to true, so the screen starts in the loading state until initProduct
     * settles.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val errorReportIssueUrl: String? = null,
        val productDetails: ProductDetailUiModel? = null
    )

    /**
     * Keys of the navigation arguments read at construction; the values must be stored under
     * exactly these names or construction throws.
     */
    companion object {
        private const val ARG_ARTICLE_CODE_ID = "articleCodeId"
        private const val ARG_IS_DEMAT = "isDemat"
    }
}
