/*
 * Drives the ticket purchase recap screen. `init` resolves the source type, loads the catalog
 * product and clears the cached user. Unless `isAuthRequiredForPurchase` raises an auth
 * redirection, it then builds the user and product recap models into one StateFlow.
 * `successfulAuth` and `canceledAuth` record how the auth flow ended, and a cancel makes every
 * later auth check report the purchase as blocked. `checkValidity` keeps the email, CGU and button
 * state current. `onPay` builds a basket and an ecommerce transaction, tracks checkout and emits
 * both as one event. `selectedCatalogProduct` is set only by a successful `init`, and
 * `userProductSelection` must be assigned by the caller before recaps are built or payment starts.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmIsLoggedUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase
import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.getImageRes
import fr.galrotec.feature.tickets.catalog.mappers.toUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductRecapUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsRecapUiModel
import fr.galrotec.feature.tickets.catalog.model.UserProductSelection
import fr.galrotec.feature.tickets.catalog.model.findZone
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.mappers.toExtra
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.payment.model.TicketsBasketBuilder
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.navigation.extras.TicketAuthRedirectionCause
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import fr.galrotec.library.navigation.extras.TicketsAuthOrigin
import fr.galrotec.library.navigation.extras.TicketsProductSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects every use case, tracker and factory, and `app` supplies string resources for the
 * recap labels.
 */
@HiltViewModel
class TicketsRecapViewModel @Inject constructor(
    private val app: Application,
    private val getUserInfoUseCase: IdfmGetUserUseCase,
    private val loginUseCase: IdfmLogInUseCase,
    private val ticketsCatalogTracker: TicketsCatalogTracker,
    private val ticketsEcommerceFactory: TicketsEcommerceFactory,
    private val checkAccountCompletionToBuyUseCaseImpl: CheckAccountCompletionToBuyUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getProductUseCase: GetProductUseCase,
    private val invalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase,
    private val isLoggedUseCase: IdfmIsLoggedUseCase
) : ViewModel() {

    /**
     * Assigned only when `getProductUseCase` succeeds in `init`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var selectedCatalogProduct: CatalogProductDomain
    /**
     * Set from outside; its zone, date, quantity and total price feed both the product recap and
     * the payment basket.
     */
    lateinit var userProductSelection: UserProductSelection
    /**
     * These three fields are filled from the account in `buildUserRecapUiModel` and stay empty
     * while no user is returned.
     */
    private var userId: String = ""
    private var email: String = ""
    var firstName: String = ""

    /**
     * Single source of truth for the screen; both recap models stay null until the first
     * `refreshTicketsUser` completes.
     */
    private val recapStateFlow = MutableStateFlow(RecapSuccessUiState())

    /**
     * `Lazily` starts collecting on the first subscriber and keeps collecting for the lifetime of
     * `viewModelScope`.
     */
    val uiState: StateFlow<RecapSuccessUiState> =
        recapStateFlow.stateIn(viewModelScope, SharingStarted.Lazily, RecapSuccessUiState())

    /**
     * No replay and no buffer, so a payment event emitted while nobody collects is dropped.
     */
    private val paymentExtrasFlow = MutableSharedFlow<PaymentExtras>()

    /**
     * With replay 0, a subscriber only receives payment events emitted after it subscribes.
     */
    internal val paymentExtrasEventFlow: SharedFlow<PaymentExtras> =
        paymentExtrasFlow.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Set by `isAuthRequiredForPurchase` with the login or completion target, and reset to
     * NONE/NONE by `photoSavedSuccessfully`.
     */
    internal val recapAuthRedirection = SingleLiveEvent<TicketRedirectionExtras>()

    /**
     * Starts as `None`; only `AuthCanceled` changes the purchase check, which then blocks without
     * querying anything.
     */
    private val _successfulAuth = MutableLiveData<AuthResultState>(AuthResultState.None)
    val successfulAuth: LiveData<AuthResultState> = _successfulAuth

    data class RecapSuccessUiState(
        val productRecapUiModel: ProductRecapUiModel? = null,
        val userRecapUiModel: TicketsRecapUiModel? = null
    )

    /**
     * Carries the basket together with the same transaction that was just tracked, so payment and
     * analytics describe one checkout.
     */
    data class PaymentExtras(
        val ticketsBasket: TicketsBasketDomain,
        val ticketsEcommerceTransaction: TicketsEcommerceTransaction
    )

    sealed class AuthResultState {
        data object None: AuthResultState()
        data object AuthCanceled : AuthResultState()
        data object AuthSuccessful : AuthResultState()
    }

    /**
     * `postValue` applies asynchronously on the main thread, so reading `value` immediately
     * afterwards can still return the previous state.
     */
    fun successfulAuth() {
        _successfulAuth.postValue(AuthResultState.AuthSuccessful)
    }

    fun canceledAuth() {
        _successfulAuth.postValue(AuthResultState.AuthCanceled)
    }

    // Returns true when the purchase is blocked: auth was canceled or a redirection was emitted
    private suspend fun isAuthRequiredForPurchase(isDemat: Boolean): Boolean {
        if (_successfulAuth.value == AuthResultState.AuthCanceled) {
            // Skip the source type and account checks once auth was canceled
            return true
        }
        // `getOrThrow` rethrows a source type failure into the calling coroutine instead of
        // returning a result.
        val isAuthRequired = getCurrentSourceTypeUseCase(isDemat).getOrThrow().let { sourceType ->
            val params = CheckAccountCompletionToBuyUseCase.Params(
                isAuthRequired = selectedCatalogProduct.commonData.requireAuth,
                sourceType = sourceType
            )
            // Taken from the product's `requireAuth` flag and packed with the source type into the
            // redirection origin.
            val isAuthRequired = params.isAuthRequired
            val source = TicketsProductSource(isAuthRequired, sourceType.toExtra())
            // Each redirection branch sets the event and falls through to `true`; if the
            // completion check itself fails, `getOrDefault` yields `false` and the recap is built
            // as if no auth were needed.
            checkAccountCompletionToBuyUseCaseImpl(params).map {
                when (it) {
                    AuthCompletionStatus.NEED_LOGIN -> {
                        recapAuthRedirection.value = TicketRedirectionExtras(
                            TicketsAuthOrigin.RECAP(source),
                            TicketAuthRedirectionCause.LOGIN
                        )
                    }
                    // When both birthdate and photo are missing, the birthdate cause is chosen.
                    AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE_AND_PHOTO, AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE -> {
                        recapAuthRedirection.value = TicketRedirectionExtras(
                            TicketsAuthOrigin.RECAP(source),
                            TicketAuthRedirectionCause.COMPLETE_BIRTHDATE
                        )
                    }
                    AuthCompletionStatus.NEED_COMPLETION_PHOTO -> {
                        recapAuthRedirection.value = TicketRedirectionExtras(
                            TicketsAuthOrigin.RECAP(source),
                            TicketAuthRedirectionCause.COMPLETE_PHOTO
                        )
                    }
                    // Only these two statuses let the purchase continue without a redirection
                    // event.
                    AuthCompletionStatus.COMPLETE, AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED -> {
                        return@map false
                    }
                }
                // Reached only after one of the three redirection branches has set an event.
                true
            }.getOrDefault(false)
            
        }
        return isAuthRequired
    }

    private fun buildProductRecapUiModel(): ProductRecapUiModel {
        
        // Looks up the selected zone id in the product's zones; no zone, no match or no label all
        // give an empty label.
        val offerZoneLabel = userProductSelection.offerZone?.id?.let {
            selectedCatalogProduct.findZone(it)?.toUiModel(app)?.label
        } ?: ""

        val image = selectedCatalogProduct.getImageRes()

        val title = selectedCatalogProduct.commonData.title

        // A zone plus a date gives a starting-date subtitle formatted with pattern "d MMM";
        // otherwise the quantity is shown, so a quantity of 3 passes "3" to the quantity string.
        val subtitle = if (userProductSelection.offerZone != null && userProductSelection.selectedDate != null) {
            // A selected date without `startDate` gives an empty date text.
            val date = userProductSelection.selectedDate?.startDate?.let { it.format("d MMM") }.orEmpty()
            app.getString(R.string.tickets_tickets_details_starting_date, date)
        }
        else {
            app.getString(R.string.tickets_recap_item_quantity, userProductSelection.quantity.toString())
        }

        val totalPrice = userProductSelection.totalPrice

        return ProductRecapUiModel(
            productImageRes = image,
            productTitle = title,
            zoneTitle = offerZoneLabel,
            quantity = subtitle,
            totalPrice = totalPrice
        )
    }

    /**
     * The `email` parameter is the typed address and `this.email` is the account address; a failed
     * user lookup keeps the previous field values.
     */
    private suspend fun buildUserRecapUiModel(email: String, isUserApprovedCgu: Boolean): TicketsRecapUiModel {
        getUserInfoUseCase().getOrNull()?.let {
            userId = it.userId
            this.email = it.email ?: ""
            firstName = it.firstName ?: ""
        }

        // A non-blank account email selects the connected style and ignores the typed email, so
        // the button then depends only on CGU approval.
        return if (!this.email.isBlank()) {
            TicketsRecapUiModel(
                userEmail = this.email,
                container = R.drawable.bg_rounded_2dp_blue_idfm,
                receiptTextRes = R.string.tickets_recap_receipt_navigo_connected,
                receiptTextColor = R.color.white,
                isButtonEnabled = !(this.email.isBlank()) && isUserApprovedCgu,
                cguStatus = isUserApprovedCgu
            )
        } else {
            // With no account email, the button needs both a non-blank typed email and CGU
            // approval, e.g. "" with CGU true stays disabled.
            TicketsRecapUiModel(
                userEmail = email,
                container = R.drawable.bg_rounded_2dp_grey,
                receiptTextRes = R.string.tickets_recap_receipt_navigo_not_connected,
                receiptTextColor = R.color.black,
                isButtonEnabled = !(email.isBlank()) && isUserApprovedCgu,
                cguStatus = isUserApprovedCgu
            )
        }

    }

    fun checkValidity(email: String, cguStatus: Boolean) {
        viewModelScope.launch {
            val user = recapStateFlow.value.userRecapUiModel
            // Updates only when the email or CGU flag changed; with no user model yet,
            // `user?.copy` is null and the model stays null.
            if (user == null || email != user.userEmail || cguStatus != user.cguStatus) {
                recapStateFlow.update {
                    it.copy(
                        userRecapUiModel = user?.copy(
                            userEmail = email,
                            isButtonEnabled = !email.isBlank() && cguStatus,
                            cguStatus = cguStatus
                        )
                    )
                }
            }
        }
    }

    /**
     * Order matters: source type, product, cache invalidation, auth check, then refresh, so the
     * auth check and user refresh both run after the cache is cleared.
     */
    fun init(articleCodeId : String, isDemat: Boolean) {
        viewModelScope.launch {
            getCurrentSourceTypeUseCase(isDemat).onSuccess { sourceType ->
                getProductUseCase(GetProductUseCase.Param(sourceType, articleCodeId)).onSuccess {
                    selectedCatalogProduct = it
                    invalidateUserCacheUseCase()
                    if (!isAuthRequiredForPurchase(isDemat)) {
                        // Starts with an empty typed email; on first load the user model is null,
                        // so CGU is passed as false.
                        refreshTicketsUser("", recapStateFlow.value.userRecapUiModel?.cguStatus == true)
                    }
                }.onFailure {
                    Timber.e(it, "Product to buy not found in local catalog, articleId = %s", articleCodeId)
                }
            }.onFailure {
                Timber.e(it, "No sourceType so can't find the product, articleId = %s", articleCodeId)
            }
        }
    }

    fun login() {
        viewModelScope.launch {
            // An already logged-in user neither logs in again nor triggers a refresh.
            if (isLoggedUseCase().getOrNull() == true) return@launch
            val status = loginUseCase()
            if (status.isSuccess) {
                // After a successful login, the recap is rebuilt with the account data and the
                // current CGU flag is kept.
                refreshTicketsUser(email = "", recapStateFlow.value.userRecapUiModel?.cguStatus == true)
            }
            status.onFailure {
                Timber.tag("[Tickets]").e(it, "IDFM Connect login not possible")
            }
        }
    }

    /**
     * Same path as `preparePaymentExtras`; the auth check is not repeated here.
     */
    fun onPay(isDemat: Boolean) {
        preparePaymentExtras(isDemat)
    }

    /**
     * Clears the pending redirection so observers see that no auth or completion screen is needed.
     */
    fun photoSavedSuccessfully() {
        recapAuthRedirection.value = TicketRedirectionExtras(
            TicketsAuthOrigin.NONE,
            TicketAuthRedirectionCause.NONE
        )
    }

    fun preparePaymentExtras(isDemat: Boolean) {
        viewModelScope.launch {
            // Returns early if the source type is unavailable. In that case no
            // checkout is tracked and no extras are emitted.
            val sourceType = getCurrentSourceTypeUseCase(isDemat).getOrElse { return@launch }
            // The offer zone id becomes the article code, and start and end dates are null when no
            // date was selected.
            val basket = TicketsBasketBuilder.composeBasket(
                catalogProduct = selectedCatalogProduct,
                totalPrice = userProductSelection.totalPrice,
                quantity = userProductSelection.quantity,
                artCodeId = userProductSelection.offerZone?.id,
                startDate = userProductSelection.selectedDate?.startDate?.toCalendar()?.time,
                endDate = userProductSelection.selectedDate?.endDate?.toCalendar()?.time,
            )
            // Products with a quantity use their unit price; any other product uses the zone
            // price, or 0 when no zone is selected.
            val price = selectedCatalogProduct.run {
                when(this) {
                    is CatalogProductDomain.ProductWithQty -> unitPrice
                    else -> userProductSelection.offerZone?.price ?: 0
                }
            }
            val ecommerceTransaction = ticketsEcommerceFactory.createEcommerceTransactionFromProduct(
                catalogProduct = selectedCatalogProduct,
                sourceType = sourceType,
                unitPrice = price,
                quantity = userProductSelection.quantity,
                null
            )
            // Tracking happens before the emit, so the checkout is recorded even if no collector
            // receives the event.
            ticketsCatalogTracker.trackEcommerceCheckout(ecommerceTransaction)
            paymentExtrasFlow.emit(PaymentExtras(
                ticketsBasket = basket,
                ticketsEcommerceTransaction = ecommerceTransaction
            ))
        }
    }

    /**
     * Builds the user model and then the product model, and applies both in one state update so
     * the screen never shows only one of them.
     */
    fun refreshTicketsUser(email: String, isUserApprovedCgu: Boolean = false) {
        viewModelScope.launch {
            val recapUser = buildUserRecapUiModel(email, isUserApprovedCgu)
            val productRecap = buildProductRecapUiModel()
            recapStateFlow.update {
                it.copy(
                    userRecapUiModel = recapUser,
                    productRecapUiModel = productRecap
                )
            }
        }
    }
}
