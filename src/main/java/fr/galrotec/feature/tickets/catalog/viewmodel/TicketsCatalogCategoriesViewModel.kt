/*
 * Drives the tickets catalog screen: it loads the catalog categories for the current source type,
 * turns them into a list of category and product items and reports errors as retry or close
 * states. A refresh first resolves a source type from the stored dematerialised flag, then fetches
 * categories, records e-commerce tracking and publishes one UiState through a StateFlow. Every
 * button and list item built here calls back into sendIntent. sendIntent turns each UiAction into
 * a one-shot UiEvent for navigation, a new refresh or a tracking call. The flag set by the latest
 * refresh is copied into every category and product selection event.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogCategoryDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.GetCatalogCategoryDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetCatalogCategoriesUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.getStartingPrice
import fr.galrotec.feature.tickets.catalog.model.CatalogItemUiModel
import fr.galrotec.feature.tickets.catalog.model.CatalogNoticeUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsProductsCatalogUiState
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import javax.inject.Inject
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
 * Contains the logic about the Tickets Catalog Screen
 */
@HiltViewModel
class TicketsCatalogCategoriesViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCatalogCategoriesUseCase: GetCatalogCategoriesUseCase,
    private val ticketsCatalogTracker: TicketsCatalogTracker,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper
) : ViewModel() {

    // region UI STATES
    internal data class UiState(
        val isLoading: Boolean = true,
        val errorState: TicketsProductsCatalogUiState.Error? = null,
        val categories: TicketsProductsCatalogUiState.CategoriesUiState? = null
    )

    /**
     * Starts with isLoading true and no data, so the screen shows loading until the first refresh
     * finishes.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * SharingStarted.Lazily begins collecting the private flow only when the first subscriber
     * arrives, then keeps it for the life of viewModelScope.
     */
    internal val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState()
    )
    // endregion

    // region UI EVENTS
    internal sealed interface UiEvent {
        /**
         * Emitted only when a NavigateUp action is sent, including from the Close buttons of the
         * error states.
         */
        data object NavigateUp : UiEvent
        /**
         * The isDemat value is the one stored by the latest refresh, not one carried by the
         * action.
         */
        data class SelectedCategory(val isDemat: Boolean, val category: CategoryType) : UiEvent
        data object SelectedProductNlp : UiEvent
        /**
         * Like SelectedCategory, the isDemat value comes from the latest refresh; articleCode
         * comes from the promoted product that was tapped.
         */
        data class SelectedProduct(val isDemat: Boolean, val articleCode: String) : UiEvent
        data class NavigateToNotice(val url: String) : UiEvent
    }

    /**
     * No replay and no buffer are set, so an event emitted while nothing collects is lost and not
     * delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // endregion

    // region UI ACTIONS
    sealed interface UiAction {
        // The flag is stored and reused for the next source-type lookup and for later selection
        // events.
        data class Refresh(val argsIsDemat: Boolean) : UiAction
        // Only records a screen view with the tracker; it does not change the state.
        data object ScreenShown : UiAction
        data class UserSelectCategory(val category: CategoryType) : UiAction
        data class UserSelectProduct(val articleCode: String) : UiAction
        // Sent by the NL+ category item instead of UserSelectCategory, so NL+ leads to its own
        // navigation event.
        data object UserSelectNlp : UiAction
        data object NavigateUp : UiAction
        data class NoticeClicked(val url: String) : UiAction
    }
    // endregion

    private val isDemat: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Builds the optional notice shown above the categories from remote config, choosing the pass
     * notice for an external card and the phone notice for any other source type.
     */
    private fun getScreenNotice(sourceType: SourceTypeDomain): CatalogNoticeUiModel.GeneralNotice? {
        return if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
            // A missing config entry fails this check just like a disabled one, so no notice is
            // shown in either case.
            if (ticketsRemoteConfigHelper.catalogCategoryNotice.pass?.enable == true) {
                // The button is optional; its click sends NoticeClicked with the configured URL,
                // which sendIntent turns into a NavigateToNotice event.
                ticketsRemoteConfigHelper.catalogCategoryNotice.pass?.let { noticeDomain ->
                    CatalogNoticeUiModel.GeneralNotice(
                        title = noticeDomain.title,
                        description = noticeDomain.description,
                        button = noticeDomain.button?.let { noticeButtonDomain ->
                            RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    TextContent.TextString(noticeButtonDomain.title)
                                ),
                                theme = RssButtonThemeUiModel.SECONDARY,
                                onClick = {
                                    sendIntent(
                                        UiAction.NoticeClicked(
                                            noticeButtonDomain.url
                                        )
                                    )
                                }
                            )
                        }
                    )
                }
            } else {
                null
            }
        } else {
            // Every source type other than EXTERNAL_CARD falls here, using the phone notice
            // config.
            if (ticketsRemoteConfigHelper.catalogCategoryNotice.phone?.enable == true) {
                ticketsRemoteConfigHelper.catalogCategoryNotice.phone?.let { noticeDomain ->
                    CatalogNoticeUiModel.GeneralNotice(
                        title = noticeDomain.title,
                        description = noticeDomain.description,
                        button = noticeDomain.button?.let { noticeButtonDomain ->
                            RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    TextContent.TextString(noticeButtonDomain.title)
                                ),
                                theme = RssButtonThemeUiModel.SECONDARY,
                                onClick = {
                                    sendIntent(
                                        UiAction.NoticeClicked(
                                            noticeButtonDomain.url
                                        )
                                    )
                                }
                            )
                        }
                    )
                }
            } else {
                null
            }
        }
    }

    /**
     * Runs the whole load sequence in a new coroutine, and every path ends with isLoading set to
     * false.
     */
    private fun refresh(isDemat: Boolean) {
        // Stored before the launch so that selection events and the TimeOut retry button read this
        // value.
        this.isDemat.value = isDemat
        viewModelScope.launch {
            // Resetting to a fresh UiState clears any earlier categories or error and shows
            // loading again while the fetch runs.
            _uiState.update { UiState() }

            // also returns the source type itself, so the run branch below runs only when no
            // source type could be resolved.
            getCurrentSourceTypeUseCase(this@TicketsCatalogCategoriesViewModel.isDemat.value).getOrNull()?.also { sourceType ->
                getCatalogCategoriesUseCase(sourceType).onRight { categoryDomain ->
                    trackEcommerceCategories(categoryDomain, sourceType)
                    // Tracking runs before this update, so analytics are recorded even if the
                    // screen is never collected.
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            categories = TicketsProductsCatalogUiState.CategoriesUiState(
                                data = categoryDomain.toUiModel(),
                                screenNotice = getScreenNotice(sourceType)
                            )
                        )
                    }
                }.onLeft { error ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorState = when (error) {
                                // A full card has its own error model with a Close button, which
                                // sends NavigateUp.
                                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.CardIsFull -> {
                                    TicketsProductsCatalogUiState.Error.CardFull(
                                        primaryButton = RssButtonUiModel(
                                            content = RssButtonContentUiModel.TextOnly(
                                                TextContent.TextResource(R.string.common_close)
                                            ),
                                            onClick = { sendIntent(UiAction.NavigateUp) }
                                        )
                                    )
                                }

                                // A pending operation and an SDK error share the same generic
                                // error with Close, because neither offers a retry.
                                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.HasPendingOperation,
                                is GetCatalogCategoriesUseCase.GetCatalogCategoriesError.SdkError -> TicketsProductsCatalogUiState.Error.Categories(
                                    primaryButton = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            TextContent.TextResource(R.string.common_close)
                                        ),
                                        onClick = { sendIntent(UiAction.NavigateUp) }
                                    )
                                )

                                // Only a timeout offers Retry; the lambda reads isDemat when it is
                                // clicked, so the retry reuses the flag of the latest refresh.
                                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.TimeOut -> TicketsProductsCatalogUiState.Error.Categories(
                                    primaryButton = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(
                                            TextContent.TextResource(R.string.common_retry)
                                        ),
                                        onClick = {
                                            sendIntent(
                                                UiAction.Refresh(
                                                    this@TicketsCatalogCategoriesViewModel.isDemat.value
                                                )
                                            )
                                        }
                                    )
                                )
                            }
                        )
                    }
                }
            } ?: run {
                // With no resolved source type there is nothing to fetch, so the generic
                // categories error with Close is shown.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorState = TicketsProductsCatalogUiState.Error.Categories(
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    TextContent.TextResource(R.string.common_close)
                                ),
                                onClick = { sendIntent(UiAction.NavigateUp) }
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the domain order of the categories and drops some of them, then appends the promoted
     * section. Example: TICKETS with two products, PASS with none, NLPLUS with showNlpEntry false,
     * and one promoted product give three items: tickets category, title, product.
     */
    private fun GetCatalogCategoryDomain.toUiModel() = (
        categories.mapNotNull { categoryDomain ->
            when (categoryDomain.categoryType) {
                CategoryType.TICKETS -> {
                    // Tickets, pass and awaiting-activation entries are hidden when their category
                    // has no products.
                    categoryDomain.takeIf { it.productsInCategory.isNotEmpty() }
                        ?.toUiModel()
                }

                CategoryType.PASS -> {
                    categoryDomain.takeIf { it.productsInCategory.isNotEmpty() }
                        ?.toUiModel()
                }

                CategoryType.AWAITING_ACTIVATION -> {
                    categoryDomain.takeIf { it.productsInCategory.isNotEmpty() }
                        ?.toUiModel()
                }

                CategoryType.NLPLUS -> {
                    // NL+ is not checked for products; only the showNlpEntry flag of the domain
                    // decides whether it appears.
                    if (showNlpEntry) {
                        categoryDomain.toUiModel()
                    } else {
                        null
                    }
                }
            }
        } +
            mutableListOf<CatalogItemUiModel>().apply {
                // Promoted products in home category
                if (promotedProducts.isNotEmpty()) {
                    // The title goes in only when there is at least one promoted product, so an
                    // empty list adds nothing after the categories.
                    add(CatalogItemUiModel.Title(R.string.tickets_catalog_category_promoted_section_title))
                    // Each product gets its starting price in cents and an image resolved from its
                    // product id through ContractTariff; tapping it sends UserSelectProduct with
                    // its article code.
                    addAll(
                        promotedProducts.map { product ->
                            CatalogItemUiModel.Product(
                                label = product.commonData.title,
                                priceInCent = product.getStartingPrice(),
                                imageResId = ContractTariff.fromProductId(product.commonData.productId).toImageResId(),
                                action = {
                                    sendIntent(
                                        UiAction.UserSelectProduct(
                                            product.commonData.articleCode
                                        )
                                    )
                                }
                            )
                        }
                    )
                }
            }
        )

    /**
     * Each action runs in its own viewModelScope coroutine, so calls from click lambdas return at
     * once and an emit may suspend until collectors receive it.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.NavigateUp -> _uiEvent.emit(UiEvent.NavigateUp)
                is UiAction.NoticeClicked -> _uiEvent.emit(UiEvent.NavigateToNotice(intent.url))
                is UiAction.Refresh -> refresh(intent.argsIsDemat)
                UiAction.ScreenShown -> ticketsCatalogTracker.trackCatalogTransportScreenView()
                UiAction.UserSelectNlp -> _uiEvent.emit(UiEvent.SelectedProductNlp)
                is UiAction.UserSelectCategory -> _uiEvent.emit(
                    UiEvent.SelectedCategory(
                        isDemat.value,
                        intent.category
                    )
                )

                is UiAction.UserSelectProduct -> _uiEvent.emit(
                    UiEvent.SelectedProduct(
                        isDemat.value,
                        intent.articleCode
                    )
                )
            }
        }
    }

    /**
     * Sends exactly one e-commerce event per successful fetch: the promoted products when there
     * are any, else the no-product event.
     */
    private fun trackEcommerceCategories(categoryDomain: GetCatalogCategoryDomain, sourceType: SourceTypeDomain) {
        if (categoryDomain.promotedProducts.isNotEmpty()) {
            ticketsCatalogTracker.trackEcommerceCategoriesProductsFromHomeCategory(categoryDomain.promotedProducts, sourceType)
        } else {
            ticketsCatalogTracker.trackEcommerceCategoriesNoProduct(sourceType)
        }
    }

    /**
     * Maps one domain category to a fixed title, icon and subtitle per type. The title is resolved
     * to a String with the application context at mapping time, while the subtitle stays a
     * resource id.
     */
    private fun CatalogCategoryDomain.toUiModel(): CatalogItemUiModel.Category {
        return when (this.categoryType) {
            CategoryType.TICKETS -> {
                CatalogItemUiModel.Category(
                    label = context.getString(R.string.tickets_catalog_category_tickets_title),
                    imageResId = R.drawable.ic_tickets_catalog_menu_tickets,
                    subLabelResId = R.string.tickets_catalog_category_tickets_subtitle,
                    action = {
                        sendIntent(
                            UiAction.UserSelectCategory(this.categoryType)
                        )
                    }
                )
            }

            CategoryType.PASS -> {
                CatalogItemUiModel.Category(
                    label = context.getString(R.string.tickets_catalog_category_pass_title),
                    imageResId = R.drawable.ic_tickets_catalog_forfait,
                    subLabelResId = R.string.tickets_catalog_category_pass_subtitle,
                    action = { sendIntent(UiAction.UserSelectCategory(this.categoryType)) }
                )
            }

            CategoryType.AWAITING_ACTIVATION -> {
                CatalogItemUiModel.Category(
                    label = context.getString(R.string.tickets_catalog_category_awaiting_activation_title),
                    imageResId = R.drawable.ic_tickets_catalog_paris,
                    subLabelResId = R.string.tickets_catalog_category_awaiting_activation_subtitle,
                    action = {
                        sendIntent(
                            UiAction.UserSelectCategory(this.categoryType)
                        )
                    }
                )
            }

            // Only the NL+ entry passes on the domain's new tag.
            CategoryType.NLPLUS -> {
                // Its action sends UserSelectNlp, not UserSelectCategory, so NL+ gives
                // SelectedProductNlp with no isDemat value.
                CatalogItemUiModel.Category(
                    label = context.getString(R.string.tickets_catalog_category_nl_plus_title),
                    imageResId = R.drawable.ic_tickets_nl_plus,
                    subLabelResId = R.string.tickets_catalog_category_nl_plus_subtitle,
                    action = { sendIntent(UiAction.UserSelectNlp) },
                    hasNewTag = hasNewTag
                )
            }
        }
    }
}
