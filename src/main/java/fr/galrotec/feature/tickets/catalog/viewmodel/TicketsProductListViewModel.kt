/*
 * Loads the products of one catalog category into an observable screen state and turns user taps
 * into one-off navigation events. A GetData intent sent through sendIntent resolves a source type,
 * fetches products grouped by fare profile, and builds sections whose products and headers carry
 * their own click actions. It then tracks the products and publishes exactly one of products,
 * empty or error in the state flow. A product tap either emits a SelectedProduct event or opens a
 * condition bottom sheet held in the same state, which the sheet's own buttons clear again. The
 * isDemat flag is written at the start of each refresh and read later when products are mapped and
 * selected, so GetData must run before product actions give meaningful results.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogNoticeDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogInformationType
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.FareProfile
import fr.galrotec.domain.tickets.usecases.catalog.GetProductsForCategoryUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.toUiModel
import fr.galrotec.feature.tickets.catalog.model.CatalogNoticeUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductSectionType
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.component.CatalogConditionInformation
import fr.galrotec.feature.tickets.component.CatalogConditionInformationUiState
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * TicketsProductListViewModel is responsible to orchestrate domain and presentation layers
 * from the user interactions.
 */
@HiltViewModel
class TicketsProductListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getProductsForCategoryUseCase: GetProductsForCategoryUseCase,
    private val ticketsCatalogTracker: TicketsCatalogTracker,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
) : ViewModel() {
    /**
     * Single source of truth for the screen; every step below mutates it with update so concurrent
     * writers do not overwrite each other's copy.
     */
    private val _uiState = MutableStateFlow(ProductsUiState())
    /**
     * Started eagerly in viewModelScope with the same default value, so collectors always see a
     * state even before the first refresh writes one.
     */
    internal val uiState: StateFlow<ProductsUiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ProductsUiState(),
        )

    /**
     * Created without replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Holds the demat choice of the latest GetData; it starts as true and is read when products
     * are mapped and when a selection event is built.
     */
    private val isDemat = mutableStateOf(true)

    /**
     * Shared dismiss and close action for bottom sheets; it only nulls bottomSheetInfo and leaves
     * the sections intact, and does nothing while products is null.
     */
    private val clearBottomSheetStateAction: () -> Unit = {
        _uiState.update { state ->
            state.copy(
                products = state.products?.copy(bottomSheetInfo = null),
            )
        }
    }

    /**
     * Resolves the tapped model against the currently shown sections by articleCode rather than
     * trusting the model itself.
     */
    private suspend fun onProductSelected(model: ProductUiModel) {
        // Returns silently without an event when there are no products, no sections, or no product
        // with that articleCode (for example after a refresh replaced the list).
        val visibleProducts = _uiState.value.products ?: return
        val flattenProducts = visibleProducts.sections?.flatMap { it.data } ?: return
        val data =
            flattenProducts.firstOrNull { it.articleCode == model.articleCode } ?: return
        // Uses isDemat as it is at emit time, which may differ from the value the product was
        // built with if a newer GetData ran in between.
        _uiEvent.emit(
            UiEvent.SelectedProduct(
                isDemat = isDemat.value,
                articleCode = data.articleCode,
            ),
        )
    }

    /**
     * A null state closes the sheet; while products is null nothing is shown because there is no
     * products state to carry it.
     */
    private fun showBottomSheet(state: CatalogConditionInformationUiState?) {
        _uiState.update {
            it.copy(products = it.products?.copy(bottomSheetInfo = state))
        }
    }

    /**
     * Runs as its own coroutine, so the sendIntent coroutine that starts it finishes at once; the
     * returned Job is not used by sendIntent.
     */
    private fun startProductsListRefresh(isDemat: Boolean, categoryType: CategoryType): Job =
        viewModelScope.launch {
            // Written first so that toUiModelWithAction, called during mapping below, sees the
            // flag for this request.
            this@TicketsProductListViewModel.isDemat.value = isDemat

            val title =
                when (categoryType) {
                    CategoryType.TICKETS -> R.string.tickets_tickets_catalogue_title_tickets
                    CategoryType.AWAITING_ACTIVATION -> R.string.tickets_tickets_catalogue_title_awaiting_activation
                    CategoryType.PASS -> R.string.tickets_tickets_catalogue_title_pass

                    CategoryType.NLPLUS -> 0
                }

            // Replaces the whole state instead of copying, so earlier products, empty or error
            // values are cleared and isLoading falls back to its default true while only the title
            // is kept.
            _uiState.update {
                ProductsUiState(
                    screenTitle = title,
                )
            }

            // On a Left result the state turns into a retryable error and the launch returns
            // before any product call; the retry button resends GetData with the same isDemat and
            // category.
            val sourceType = getCurrentSourceTypeUseCase(this@TicketsProductListViewModel.isDemat.value).getOrElse {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = TicketsProductsCatalogUiState.Error.Products(
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_retry),
                                ),
                                onClick = {
                                    sendIntent(
                                        UiAction.GetData(
                                            isDemat = isDemat,
                                            categoryType = categoryType,
                                        ),
                                    )
                                },
                            ),
                        ),
                    )
                }
                // Leaves getOrElse from the launch block, so no products are requested without a
                // source type.
                return@launch
            }

            // Queries the category with the resolved source type; a Left here yields the same
            // retryable error as a failed source type.
            val result = getProductsForCategoryUseCase(
                GetProductsForCategoryUseCase.Param(sourceType, categoryType),
            )
            // Both failure branches copy the state, so the title set above stays visible next to
            // the error.
            when (result) {
                is Either.Left -> _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = TicketsProductsCatalogUiState.Error.Products(
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_retry),
                                ),
                                onClick = {
                                    sendIntent(
                                        UiAction.GetData(
                                            isDemat = isDemat,
                                            categoryType = categoryType,
                                        ),
                                    )
                                },
                            ),
                        ),
                    )
                }

                is Either.Right -> {
                    val networkResult = result.value

                    // One section per fare profile entry. For example, a map holding REDUCED with
                    // 2 products and NORMAL with 3 gives two sections, reduced price and full
                    // price, in the map's iteration order.
                    val sections =
                        networkResult.productByFareProfile.map {
                            // Each product gets its click action bound here, which reads isDemat
                            // as set at the start of this refresh.
                            val commonProducts = it.value.map { toUiModelWithAction(it) }
                            TicketsProductsCatalogUiState.SectionWithProducts(
                                sectionType = it.key?.let(::toSectionType),
                                informationState =
                                it.key?.let { toSectionInformationState(it, clearBottomSheetStateAction) },
                                sectionClick = {
                                    showBottomSheet(
                                        it.key?.let { toSectionInformationState(it, clearBottomSheetStateAction) },
                                    )
                                },
                                data = commonProducts,
                            )
                        }

                    // Chooses the remote config notice for the category; NLPLUS has none, so
                    // screenNotice ends up null for it.
                    val common = when (categoryType) {
                        CategoryType.TICKETS ->
                            ticketsRemoteConfigHelper.catalogCategoryProductsNotice.units

                        CategoryType.AWAITING_ACTIVATION ->
                            ticketsRemoteConfigHelper.catalogCategoryProductsNotice.parisVisit

                        CategoryType.PASS ->
                            ticketsRemoteConfigHelper.catalogCategoryProductsNotice.subscriptions

                        CategoryType.NLPLUS ->
                            null
                    }?.toUiModel()

                    // Flattens all sections for tracking; in the example above this gives 5
                    // products, with the fare profile grouping dropped.
                    val productList =
                        networkResult.productByFareProfile.flatMap { entry -> entry.value }

                    // Tracking runs before the state update, so it is sent even if the UI never
                    // shows this list.
                    trackProducts(
                        products = productList,
                        type =
                        sourceType,
                        category =
                        categoryType,
                    )

                    // Exactly one of products or empty is set, and error is reset. A non-empty
                    // section list still counts as products even if every section holds no items.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            products = if (sections.isNotEmpty()) {
                                TicketsProductsCatalogUiState.ProductsUiState(
                                    sections = sections,
                                    screenNotice = common,
                                    bottomSheetInfo = null,
                                )
                            } else {
                                null
                            },
                            empty = if (sections.isEmpty()) {
                                TicketsProductsCatalogUiState.EmptyProductsUiState()
                            } else {
                                null
                            },
                            error = null,
                        )
                    }
                }
            }
        }

    /**
     * Only ProductNotAvailable items get a condition; for all other product kinds it returns null,
     * which makes the tap a plain selection.
     */
    private fun toCatalogConditionInformation(
        item: CatalogProductDomain,
        isDemat: Boolean,
    ): CatalogConditionInformation? {
        return when (item) {
            is CatalogProductDomain.ProductNlp,
            is CatalogProductDomain.ProductWithQty,
            is CatalogProductDomain.ProductWithZoneAndDate,
            is CatalogProductDomain.ProductWithZoneAndQty,
            is CatalogProductDomain.ProductWithZoneNoDate,
            -> null

            is CatalogProductDomain.ProductNotAvailable ->
                when (item.commonData.categoryType) {
                    // For TICKETS and AWAITING_ACTIVATION the condition depends on isDemat. For
                    // example, an unavailable AWAITING_ACTIVATION item with isDemat false gives
                    // OnPassParisVisiteDetected.
                    CategoryType.TICKETS ->
                        if (isDemat) {
                            CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE
                        } else {
                            CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE
                        }

                    CategoryType.NLPLUS -> null
                    CategoryType.AWAITING_ACTIVATION ->
                        if (isDemat) {
                            CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE
                        } else {
                            CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE
                        }

                    // PASS gives the same condition whatever isDemat is, and NLPLUS gives none, so
                    // tapping such an item selects it normally.
                    CategoryType.PASS -> CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE
                }
        }
    }

    /**
     * Only REDUCED sections carry an information sheet; both its button and its dismiss just close
     * the sheet through onActionClicked.
     */
    private fun toSectionInformationState(
        type: FareProfile?,
        onActionClicked: () -> Unit,
    ): CatalogConditionInformationUiState? {
        return when (type) {
            null, FareProfile.NORMAL -> null
            FareProfile.REDUCED ->
                CatalogConditionInformationUiState(
                    condition = CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE,
                    buttonOnClick = onActionClicked,
                    onDismiss = onActionClicked,
                )
        }
    }

    /**
     * A null fare profile leaves the section without a type, and toSectionInformationState gives
     * it no information state either.
     */
    private fun toSectionType(type: FareProfile?): ProductSectionType? {
        return when (type) {
            null -> null
            FareProfile.REDUCED -> ProductSectionType.REDUCED_PRICE
            FareProfile.NORMAL -> ProductSectionType.FULL_PRICE
        }
    }

    /**
     * The button is optional; when present its click sends NoticeClicked with the notice URL,
     * which sendIntent turns into a NavigateToNotice event.
     */
    private fun TicketsCatalogNoticeDomain.toUiModel(): CatalogNoticeUiModel.GeneralNotice {
        return CatalogNoticeUiModel.GeneralNotice(
            title = title,
            description = description,
            button =
            button?.let {
                // The title is passed as a raw string rather than a resource because it comes from
                // the notice data.
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextString(it.title),
                    ),
                    onClick = { sendIntent(UiAction.NoticeClicked(it.url)) },
                    theme = RssButtonThemeUiModel.SECONDARY,
                )
            },
        )
    }

    /**
     * Suspend only because it is called inside the refresh coroutine; the mapping and condition
     * lookup below do not suspend.
     */
    private suspend fun toUiModelWithAction(item: CatalogProductDomain): ProductUiModel {
        // Captures the flag once so the UI model and the condition are computed from the same
        // value.
        val currentDemat = isDemat.value

        // Passes the demat flag as isAvailableOnCurrentPass, as the mapper expects.
        val data = item.toUiModel(isAvailableOnCurrentPass = currentDemat)
        val information = toCatalogConditionInformation(item, currentDemat)
        // With no condition the tap sends UserSelectProduct, which goes through onProductSelected;
        // otherwise the tap only opens the condition sheet and never selects the product.
        return data.copy(
            action =
            if (information == null) {
                {
                    sendIntent(UiAction.UserSelectProduct(data))
                }
            } else {
                {
                    showBottomSheet(information.toUiState(clearBottomSheetStateAction))
                }
            },
        )
    }

    /**
     * Maps a condition to its sheet state; the sheet is always dismissed through onActionClicked,
     * and only the button behaviour varies.
     */
    private fun CatalogConditionInformation.toUiState(
        onActionClicked: () -> Unit,
    ): CatalogConditionInformationUiState {
        return when (this) {
            // These four conditions send the user to the pass home: the button emits
            // NavigateToHomeOnPass through UserClickedOnPassRedirection.
            CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE,
            CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE,
            CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE,
            CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE,
            -> CatalogConditionInformationUiState(
                condition = this,
                buttonOnClick = { sendIntent(UiAction.UserClickedOnPassRedirection) },
                onDismiss = onActionClicked,
            )

            // These two conditions only inform, so their button closes the sheet just like
            // dismissing it does.
            CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE,
            CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE,
            -> CatalogConditionInformationUiState(
                condition = this,
                buttonOnClick = onActionClicked,
                onDismiss = onActionClicked,
            )
            // The Java interface is not sealed, so the compiler needs a branch for other values.
            else -> error("Unknown catalog condition $this")
        }
    }

    /**
     * Sends the category's ecommerce product list with GENERAL information type; NLPLUS sends
     * nothing.
     */
    private fun trackProducts(
        products: List<CatalogProductDomain>,
        type: SourceTypeDomain,
        category: CategoryType,
    ) {
        when (category) {
            CategoryType.PASS ->
                ticketsCatalogTracker.trackEcommerceCategoriesProductsFromPassCategory(
                    promotedProducts = products,
                    sourceType = type,
                    informationType = CatalogInformationType.GENERAL,
                )

            CategoryType.AWAITING_ACTIVATION ->
                ticketsCatalogTracker.trackEcommerceCategoriesProductsFromParisVisitCategory(
                    promotedProducts = products,
                    sourceType = type,
                    informationType = CatalogInformationType.GENERAL,
                )

            CategoryType.TICKETS ->
                ticketsCatalogTracker.trackEcommerceCategoriesProductsFromTicketsCategory(
                    promotedProducts = products,
                    sourceType = type,
                    informationType = CatalogInformationType.GENERAL,
                )

            CategoryType.NLPLUS -> {
                // not needed here
            }
        }
    }

    /**
     * Screen view tracking runs only when the UI sends ScreenShown, separately from product
     * loading; NLPLUS has no screen event.
     */
    private fun trackScreen(key: CategoryType) {
        when (key) {
            CategoryType.PASS ->
                ticketsCatalogTracker.trackCatalogNavigoPlanScreenView()

            CategoryType.AWAITING_ACTIVATION ->
                ticketsCatalogTracker.trackCatalogParisVisitPlanScreenView()

            CategoryType.TICKETS ->
                ticketsCatalogTracker.trackCatalogTicketsScreenView()

            CategoryType.NLPLUS ->
                {
                    // Nothing
                }
        }
    }

    /**
     * Single entry point for the UI and for the lambdas built above; each intent runs in its own
     * viewModelScope coroutine, so calls return immediately.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            // GetData starts a separate refresh job, while the other branches emit an event or
            // track directly inside this coroutine.
            when (intent) {
                is UiAction.GetData -> startProductsListRefresh(intent.isDemat, intent.categoryType)
                is UiAction.UserSelectProduct -> onProductSelected(intent.product)
                is UiAction.NoticeClicked -> _uiEvent.emit(UiEvent.NavigateToNotice(intent.url))
                UiAction.UserClickedOnPassRedirection -> _uiEvent.emit(UiEvent.NavigateToHomeOnPass)
                is UiAction.ScreenShown -> trackScreen(intent.categoryType)
            }
        }
    }

    /**
     * Inputs the screen and the generated click actions send to sendIntent.
     */
    sealed interface UiAction {
        data object UserClickedOnPassRedirection : UiAction
        data class UserSelectProduct(val product: ProductUiModel) : UiAction
        data class NoticeClicked(val url: String) : UiAction
        data class ScreenShown(val categoryType: CategoryType) : UiAction
        data class GetData(val isDemat: Boolean, val categoryType: CategoryType) : UiAction
    }

    /**
     * One-off navigation outputs delivered through uiEvent rather than uiState, so they are not
     * replayed to a new collector.
     */
    sealed interface UiEvent {
        data object NavigateToHomeOnPass : UiEvent
        data class NavigateToNotice(val url: String) : UiEvent
        data class SelectedProduct(val isDemat: Boolean, val articleCode: String) : UiEvent
    }

    /**
     * Defaults describe a loading screen. After a refresh, success sets products or empty, and
     * failure sets error while products and empty stay null.
     */
    internal data class ProductsUiState(
        @StringRes val screenTitle: Int? = null,
        val isLoading: Boolean = true,
        val products: TicketsProductsCatalogUiState.ProductsUiState? = null,
        val empty: TicketsProductsCatalogUiState.EmptyProductsUiState? = null,
        val error: TicketsProductsCatalogUiState.Error.Products? = null,
    )
}
