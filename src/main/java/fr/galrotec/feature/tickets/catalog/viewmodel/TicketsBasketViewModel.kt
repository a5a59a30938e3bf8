/*
 * Drives a ticket basket screen: it loads the user's stored product selection, shows a product
 * summary, checks whether the account must be logged in or completed before buying, and then shows
 * a purchase confirmation with email, terms checkbox and pay button. Screen input arrives as
 * UiAction values through sendIntent, which updates a single UiState flow or emits one-shot
 * UiEvent navigations. Loading starts when uiState is first collected and runs init, which fills
 * the product part first so that totalPrice is known before the confirmation part builds its pay
 * button label. Paying writes temporary purchase and payment data to the payment helper before
 * asking for navigation.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.domain.tickets.usecases.catalog.GetUserProductSelectionUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.toUiModel
import fr.galrotec.feature.tickets.catalog.model.BasketUiState
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.mappers.toExtra
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.feature.tickets.payment.model.TicketsBasketBuilder
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.navigation.extras.TicketAuthRedirectionCause
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import fr.galrotec.library.navigation.extras.TicketsAuthOrigin
import fr.galrotec.library.navigation.extras.TicketsProductSource
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class TicketsBasketViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        @ApplicationContext private val context: Context,
        @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
        @BonjourAppAuth private val getRssUserInfoUseCase: AppAuthGetUserUseCase,
        @IdfmConnectModule.IdfmAppAuth private val loginUseCase: AppAuthLoginUseCase,
        private val ticketsCatalogTracker: TicketsCatalogTracker,
        private val ticketsPaymentHelper: TicketsPaymentHelper,
        private val ticketsEcommerceFactory: TicketsEcommerceFactory,
        private val checkAccountCompletionToBuyUseCaseImpl: CheckAccountCompletionToBuyUseCase,
        private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
        private val invalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase,
        @IdfmConnectModule.IdfmAppAuth private val isLoggedUseCase: IsLoggedUseCase,
        private val getUserProductSelectionUseCase: GetUserProductSelectionUseCase,
        private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
        private val ticketsIntents: TicketsIntents,
    ) : ViewModel() {
        // Both arguments are read once at construction; checkNotNull throws IllegalStateException
        // with the given message if the saved state lacks either key, so the screen cannot be
        // built without them.
        val isDemat: Boolean = checkNotNull(savedStateHandle["isDemat"]) { "Missing args isDemat" }
        val articleCodeId: String = checkNotNull(savedStateHandle["articleCodeId"]) { "Missing args articleCodeId" }

        // Both halves stay null until loaded: the product summary is set by populateProduct, and
        // the confirmation part only once no account step is required.
        data class UiState(
            val productBasketUiModel: BasketUiState.Product? = null,
            val userBasketUiModel: BasketUiState.PurchaseConfirmation? = null,
        )

        private val _uiState = MutableStateFlow(UiState())
        // onStart runs init when the first collector subscribes. With SharingStarted.Lazily the
        // upstream is started once and kept for the whole viewModelScope, so later collectors do
        // not trigger another init; only PhotoSaved runs it again.
        val uiState =
            _uiState
                .onStart { init() }
                .stateIn(viewModelScope, SharingStarted.Lazily, UiState())

        sealed interface UiEvent {
            data object NavigateToPayment : UiEvent

            data class NavigateToNavigoSalesTerms(val ticketsIntents: TicketsIntents, val url: String) : UiEvent

            data class NavigateToAccountOnboarding(val ticketRedirectionExtras: TicketRedirectionExtras) : UiEvent

            data object NavigateToTakePicture : UiEvent

            data object Quit : UiEvent
        }

        private val _uiEvent = MutableSharedFlow<UiEvent>()
        // Replay is 0, so a collector that subscribes after an event was emitted never receives
        // that event.
        internal val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily, 0)

        sealed interface UiAction {
            data object ScreenShown : UiAction

            data object CguClicked : UiAction

            data object LoginClicked : UiAction

            data object OnPayClicked : UiAction

            data object PhotoSaved : UiAction

            data object AccountSuccessfullyCompleted : UiAction

            data class EmailInputChanged(val input: String) : UiAction

            data class CguCheckChanged(val isChecked: Boolean) : UiAction
        }

        // Cached by populateProduct from the last successful selection read; it stays 0 until
        // then, and the pay button label is formatted from it.
        private var totalPrice: Int = 0

        // Each action gets its own coroutine, so two quick actions can interleave at suspension
        // points rather than running strictly one after another.
        fun sendIntent(intent: UiAction) {
            viewModelScope.launch {
                when (intent) {
                    is UiAction.ScreenShown -> ticketsCatalogTracker.trackCatalogOrderSummaryScreenView()
                    is UiAction.OnPayClicked -> onPay()
                    is UiAction.CguClicked ->
                        ticketsRemoteConfigHelper.navigoCgvuUrl?.let {
                            // Nothing is emitted when the remote config holds no sales terms URL,
                            // so the tap is then ignored.
                            _uiEvent.emit(
                                UiEvent.NavigateToNavigoSalesTerms(
                                    url = it,
                                    ticketsIntents = ticketsIntents,
                                ),
                            )
                        }
                    is UiAction.LoginClicked -> login()
                    is UiAction.EmailInputChanged -> checkEmailInput(intent.input)
                    is UiAction.CguCheckChanged -> checkCguChecked(intent.isChecked)
                    is UiAction.AccountSuccessfullyCompleted -> populatePurchaseConfirmation()
                    is UiAction.PhotoSaved -> init()
                }
            }
        }

        // Returns true only when a navigation event was emitted. A failed completion check returns
        // false, and a failed source type lookup emits Quit and returns true.
        private suspend fun checkIfAccountCompletionIsRequired(requireAuth: Boolean): Boolean {
            // A failed lookup is treated as a navigation: Quit is emitted and true tells init not
            // to build the confirmation part.
            val sourceType =
                getCurrentSourceTypeUseCase(isDemat).getOrElse { throwable ->
                    Timber.e(throwable, "Current source type not found")
                    _uiEvent.emit(UiEvent.Quit)
                    return true
                }
            // Inside this block the receiver is the Params instance, so isAuthRequired on the next
            // line is read from the same params handed to the use case.
            with(
                CheckAccountCompletionToBuyUseCase.Params(
                    requireAuth,
                    sourceType,
                ),
            ) {
                val source = TicketsProductSource(isAuthRequired = isAuthRequired, sourceType = sourceType.toExtra())
                val result =
                    checkAccountCompletionToBuyUseCaseImpl(this).getOrNull()
                        ?: return false
                // Example: NEED_COMPLETION_BIRTHDATE_AND_PHOTO goes to onboarding with cause
                // COMPLETE_BIRTHDATE, NEED_COMPLETION_PHOTO opens the camera screen, and COMPLETE
                // returns false so the caller goes on to show the purchase confirmation.
                when (result) {
                    AuthCompletionStatus.NEED_LOGIN ->
                        _uiEvent.emit(
                            UiEvent.NavigateToAccountOnboarding(
                                TicketRedirectionExtras(
                                    origin = TicketsAuthOrigin.BASKET(source),
                                    cause = TicketAuthRedirectionCause.LOGIN,
                                ),
                            ),
                        )

                    AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE_AND_PHOTO, AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE ->
                        _uiEvent.emit(
                            UiEvent.NavigateToAccountOnboarding(
                                TicketRedirectionExtras(
                                    origin = TicketsAuthOrigin.BASKET(source),
                                    cause = TicketAuthRedirectionCause.COMPLETE_BIRTHDATE,
                                ),
                            ),
                        )

                    AuthCompletionStatus.NEED_COMPLETION_PHOTO -> _uiEvent.emit(UiEvent.NavigateToTakePicture)

                    AuthCompletionStatus.COMPLETE, AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED -> return false
                }

                return true
            }
        }

        private fun getImageRes(selection: UserProductSelection): Int {
            // The selection's productId is converted with toInt before the lookup; an unknown id
            // yields a null tariff.
            val tariff = ContractTariff.fromProductId(selection.productId.toInt())
            if (tariff == null) {
                // The unknown id is logged in hex together with the product title.
                Timber.w(
                    "[Tickets] Product %s with productId = %s is unknown - add it to ContractTariff class ",
                    selection.productTitle,
                    selection.productId.toInt().toHexString(),
                )
            }
            // Called even when tariff is null, so toImageResId receives the null value and decides
            // which image applies.
            return tariff.toImageResId()
        }

        // Order matters: the user cache is cleared so the completion check sees fresh user data,
        // and populateProduct runs first so the top part is shown and totalPrice is set before any
        // confirmation is built. If a navigation event was emitted, the confirmation part is left
        // null.
        private suspend fun init() {
            // The selection is read here only for requireAuth; populateProduct reads it again on
            // its own.
            getUserProductSelectionUseCase()
                .onSuccess { selection ->
                    invalidateUserCacheUseCase() // Ensure user data up to date
                    populateProduct() // Populate top part
                    val accountCompletionRequired = checkIfAccountCompletionIsRequired(selection.requireAuth)
                    if (accountCompletionRequired) {
                        return@onSuccess
                    }
                    populatePurchaseConfirmation()
                }
                .onFailure { throwable ->
                    Timber.e(throwable, "Product to buy not found in local repo")
                    // No stored selection means nothing can be bought, so the screen is asked to
                    // close.
                    _uiEvent.emit(UiEvent.Quit)
                }
        }

        private suspend fun login() {
            // A failed logged-in check counts as not logged; an already logged user returns here
            // without the confirmation being rebuilt.
            val isLogged = isLoggedUseCase().getOrNull() ?: false
            if (isLogged) return
            // Only a successful login rebuilds the confirmation, which then picks up the user's
            // email and connected label; a failure is only logged.
            loginUseCase()
                .onSuccess {
                    populatePurchaseConfirmation()
                }
                .onFailure {
                    Timber.tag("[Tickets]").e(it, "IDFM Connect login not possible")
                }
        }

        // If the confirmation model is still null it stays null and the input is dropped. The
        // button needs a non-blank email and a checked box, so "  " with the box checked gives
        // buyBtnEnable false.
        private fun checkEmailInput(input: String) {
            _uiState.update {
                it.copy(
                    userBasketUiModel =
                        it.userBasketUiModel?.copy(
                            userEmail = input,
                            buyBtnEnable = input.isNotBlank() && it.userBasketUiModel.cguIsChecked,
                        ),
                )
            }
        }

        // Mirrors checkEmailInput with the roles swapped: the email stored in state, null or
        // blank, keeps the button disabled whatever the checkbox says.
        private fun checkCguChecked(checked: Boolean) {
            _uiState.update {
                it.copy(
                    userBasketUiModel =
                        it.userBasketUiModel?.copy(
                            cguIsChecked = checked,
                            buyBtnEnable = !it.userBasketUiModel.userEmail.isNullOrBlank() && checked,
                        ),
                )
            }
        }

        // Stops only when the confirmation model exists and its button is disabled. A failed
        // source type or selection lookup returns silently without any event.
        private suspend fun onPay() {
            if (_uiState.value.userBasketUiModel?.buyBtnEnable == false) return
            val sourceType =
                getCurrentSourceTypeUseCase(isDemat)
                    .getOrNull()
                    ?: return
            val userSelection = getUserProductSelectionUseCase().getOrNull() ?: return
            val basket =
                TicketsBasketBuilder.composeBasket(
                    product = userSelection,
                    index = userSelection.totalPrice,
                    quantity = userSelection.quantity,
                    label = userSelection.offerZone?.zoneId,
                    startDate = userSelection.selectedDate?.startDate?.toCalendar()?.time,
                    endDate = userSelection.selectedDate?.endDate?.toCalendar()?.time,
                )
            // Integer division: a total of 1000 for quantity 3 gives an item price of 333, the
            // remainder being dropped.
            val itemPrice = userSelection.totalPrice / userSelection.quantity
            val ecommerceTransaction =
                ticketsEcommerceFactory.createEcommerceTransactionFromUserSelection(
                    product = userSelection,
                    support = sourceType,
                    price = itemPrice,
                    quantity = userSelection.quantity,
                )
            // The checkout is tracked before the temporary data is stored and before navigation.
            ticketsCatalogTracker.trackEcommerceCheckout(ecommerceTransaction)

            val zoneName = userSelection.offerZone?.toUiModel(context)?.label.orEmpty()
            // Both temporary data sets are written before NavigateToPayment is emitted, so they
            // are in place when the payment screen opens.
            ticketsPaymentHelper.setTmpPurchaseData(
                productId = userSelection.productId,
                productName = userSelection.productTitle,
                zones = zoneName,
                demat = isDemat,
                qty = userSelection.quantity,
                price = userSelection.totalPrice,
                validityEndDate = userSelection.selectedDate?.endDate,
            )
            ticketsPaymentHelper.setTmpPaymentData(
                demat = isDemat,
                localEmail = _uiState.value.userBasketUiModel?.userEmail.orEmpty(),
                localBasket = basket,
                ecommerceTransaction = ecommerceTransaction,
            )

            _uiEvent.emit(UiEvent.NavigateToPayment)
        }

        // Also stores totalPrice for the pay button label and tracks the basket view each time it
        // succeeds; a failure emits Quit.
        private suspend fun populateProduct() {
            // Update top part with product info
            getUserProductSelectionUseCase()
                .onSuccess { product ->
                    totalPrice = product.totalPrice
                    // This calls the private extension at the bottom of this class, not the
                    // imported mapper.
                    val uiModel = product.toUiModel()
                    // Update UiState
                    _uiState.update { it.copy(productBasketUiModel = uiModel) }
                    ticketsCatalogTracker.trackBasketBeforePayment(
                        productId = product.productId,
                        productName = product.productTitle,
                        zones = uiModel.subtitle,
                        isRechargeableTicket = isDemat,
                        productQuantity = product.quantity,
                        productPrice = product.totalPrice,
                        productExpirationDate = product.selectedDate?.endDate,
                    )
                }.onFailure {
                    _uiEvent.emit(UiEvent.Quit)
                }
        }

        // Rebuilt after init, login and account completion, and each rebuild replaces the whole
        // confirmation model.
        private suspend fun populatePurchaseConfirmation() {
            // Update buy confirmation with user info and login
            val idfmUser = getUserInfoUseCase().getOrNull()
            val rssUser = getRssUserInfoUseCase().getOrNull()
            // Email priority: the IDFM account, then the other account, then whatever is already
            // in the state, then an empty string.
            val userEmail = idfmUser?.email ?: rssUser?.email ?: _uiState.value.userBasketUiModel?.userEmail.orEmpty()
            // Only the IDFM user decides the connected state; an email from the other account
            // alone still shows the not connected label.
            val isLogged = idfmUser != null
            val connected =
                if (isLogged) {
                    R.string.tickets_recap_receipt_navigo_connected
                } else {
                    R.string.tickets_recap_receipt_navigo_not_connected
                }
            val payButtonText =
                context.getString(
                    R.string.tickets_tickets_details_btn_buy,
                    totalPrice.toPriceFormat(),
                )
            // The checkbox state is carried over from the previous model, so the first build has
            // it unchecked and the button disabled. Every callback sends its action back through
            // sendIntent.
            val userInfo =
                BasketUiState.PurchaseConfirmation(
                    userIsConnected = isLogged,
                    connectionLabel = connected,
                    userEmail = userEmail,
                    userInputChanged = { sendIntent(UiAction.EmailInputChanged(it)) },
                    connectionClick = { sendIntent(UiAction.LoginClicked) },
                    cguCheckClick = { checked -> sendIntent(UiAction.CguCheckChanged(checked)) },
                    cguHighlightClick = { sendIntent(UiAction.CguClicked) },
                    buyBtnLabel = payButtonText,
                    buyBtnOnclick = { sendIntent(UiAction.OnPayClicked) },
                    cguIsChecked = _uiState.value.userBasketUiModel?.cguIsChecked == true,
                    buyBtnEnable = userEmail.isNotBlank() && _uiState.value.userBasketUiModel?.cguIsChecked == true,
                )
            // Update UiState
            _uiState.update { it.copy(userBasketUiModel = userInfo) }
        }

        // Inside this extension, productTitle, offerZone, quantity and totalPrice resolve to the
        // selection's own properties, because the extension receiver is the closer implicit
        // receiver than the view model.
        private fun UserProductSelection.toUiModel(): BasketUiState.Product {
            val imageRes = getImageRes(this)
            val productName = productTitle
            val zoneName = offerZone?.toUiModel(context)?.label.orEmpty()
            val startValidityDateText: String
            // Copied to a local so the null check below can smart cast it.
            val selectedDate = selectedDate
            // A dated start line is shown only when both a zone and a date exist, for example a
            // start date of 5 March gives "5 Mar" in an English locale; otherwise the line shows
            // the quantity.
            if (offerZone != null && selectedDate != null) {
                val startDate = selectedDate.startDate?.format("d MMM").orEmpty()
                startValidityDateText =
                    context.getString(R.string.tickets_tickets_details_starting_date, startDate)
            } else {
                startValidityDateText = context.getString(R.string.tickets_recap_item_quantity, quantity.toString())
            }

            val summaryTitle = context.getString(R.string.tickets_recap_receipt_total_label)
            // Formats the selection's own total, not the cached field of the view model.
            val summaryTotalPrice = totalPrice.toPriceFormat().toString()
            val basketProduct =
                BasketUiState.Product(
                    image = imageRes,
                    title = productName,
                    subtitle = zoneName,
                    description = startValidityDateText,
                    totalLabel = summaryTitle,
                    totalPrice = summaryTotalPrice,
                )
            return basketProduct
        }
    }
