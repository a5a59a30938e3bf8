/*
 * Runs the payment step of a ticket purchase. preparePayment resolves the source type, the Calypso
 * id and the partners info, then askPayment asks the repository for payment info, stores a
 * confirmation token and publishes a TicketsPaymentUiModel. While the provider's page loads, the
 * screen passes each URL to verifyTransactionStatus. confirmPayment then sends the stored token
 * back and reports the outcome through confirmPaymentUiState, and cancelOrder uses the extOrderId
 * that a successful confirmation leaves behind. requireAuth is shared by all three repository
 * calls and decides whether a TokenInvalidated result ends in an auth error or a repeat of the
 * same call; save and restore keep it and the token across state loss.
 */
package fr.galrotec.feature.tickets.payment.viewmodel

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.usecases.IdfmIsLoggedUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.payment.model.PaymentProviderExtra
import fr.galrotec.feature.tickets.payment.model.TicketingPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.model.TicketingPaymentStep
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentTransactionStatus
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentUiModel
import fr.galrotec.feature.tickets.payment.repository.SamsungPaymentHelper
import fr.galrotec.feature.tickets.payment.tracker.TicketingPaymentTracker
import fr.galrotec.library.core.viewmodel.AbstractAndroidViewModel
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult
import fr.galrotec.library.tickets.data.payment.model.CancelOrderResult
import fr.galrotec.library.tickets.data.payment.model.ConfirmPaymentResult
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import fr.galrotec.library.tickets.data.payment.model.TicketsPaymentInfo
import fr.galrotec.library.tickets.data.payment.repository.TicketingPaymentRepository
import java.net.URISyntaxException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TicketingPaymentViewModel @Inject constructor(
    private val ticketingPaymentRepository: TicketingPaymentRepository,
    private val ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper,
    private val ticketsBatchEcomTracker: TicketsBatchEcomTracker,
    private val ticketingPaymentTracker: TicketingPaymentTracker,
    private val samsungPaymentHelper: SamsungPaymentHelper,
    private val idfmLogInUseCase: IdfmLogInUseCase,
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val userIdfmIsLoggedUseCase: IdfmIsLoggedUseCase,
) : AbstractAndroidViewModel() {
    companion object {
        /**
         * Bundle keys shared by save and restore; a value written under one key must be read back
         * under the same key.
         */
        private const val PAYMENT_UI_MODEL_KEY = "KEY_PAYMENT_UI_MODEL"
        private const val CONFIRMATION_TOKEN_KEY = "KEY_CONFIRMATION_TOKEN"
        private const val REQUIRE_AUTH_KEY = "KEY_REQUIRE_AUTH"
        /**
         * Threshold compared with confirmRetryCount in onConfirmPaymentTimeout.
         */
        private const val MAX_CONFIRM_RETRIES = 2
    }

    /**
     * Copied from basket in preparePayment and kept by save/restore. When true, a TokenInvalidated
     * result shows the error model and calls invalidToken; when false, the same operation is
     * simply started again.
     */
    private var requireAuth: Boolean = false

    @VisibleForTesting
    var confirmationPaymentToken: String? = null

    /**
     * lateinit, so the caller must assign it before preparePayment runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var email: String
    /**
     * Must be assigned before a confirmation succeeds, because the success branch passes it to the
     * payment tracker.
     */
    lateinit var ecommerceTransaction: TicketsEcommerceTransaction

    /**
     * Set only from a successful confirmation; cancelOrder ends in error while it is null, and the
     * cancellation button in SuccessUiModel also requires it.
     */
    private var extOrderId: String? = null

    lateinit var basket: TicketingBasket

    /**
     * Driven only by cancelOrder: loading() at the start, then success(true) or error().
     */
    val cancelOrderResource = Resource<Boolean>()
    /**
     * Read-only view of stepLiveData, which only the onDisplay methods write.
     */
    val currentPageLiveData: LiveData<TicketingPaymentStep>
        get() = currentStepLiveData
    data class ErrorUiModel(val isNetworkError: Boolean)
    data class SuccessUiModel(
        val showCancellationBtn: Boolean,
        val operationIdArg: String,
    )

    /**
     * The defaults describe a loading state with neither error nor success, so the screen shows
     * progress until confirmPayment replaces it.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val error: ErrorUiModel? = null,
        val success: SuccessUiModel? = null,
    )

    /**
     * Written by onAskPaymentError, onConfirmPaymentError and onConfirmPaymentTimeout, and read
     * through paymentError.
     */
    private val paymentErrorEvent = SingleLiveEvent<TicketingPaymentErrorStatus>()
    /**
     * Starts at STEP_PREPARATION, so observers get that step before any onDisplay call.
     */
    private val stepLiveData = MutableLiveData<TicketingPaymentStep>(TicketingPaymentStep.STEP_PREPARATION)
    private val currentStepLiveData: LiveData<TicketingPaymentStep> = stepLiveData
    private val paymentUiLiveData: MutableLiveData<TicketsPaymentUiModel> = MutableLiveData()
    private val _confirmPaymentUiState = MutableStateFlow(UiState())
    /**
     * SharingStarted.Eagerly starts collecting in viewModelScope at once, so value stays current
     * even before the screen collects; the initial UiState() matches the backing flow's start
     * value.
     */
    internal val confirmPaymentUiState: StateFlow<UiState> = _confirmPaymentUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly, UiState(),
    )
    val paymentError: LiveData<TicketingPaymentErrorStatus>
        get() = paymentErrorEvent
    val paymentLiveData: LiveData<TicketsPaymentUiModel>
        get() = paymentUiLiveData

    /**
     * Cancels the order that was created when the payment was confirmed, using the partners
     * androidId, and reports the result through cancelOrderResource.
     */
    fun cancelOrder() {
        cancelOrderResource.loading()
        // With no extOrderId, the call goes straight to error after loading was already emitted.
        extOrderId?.let { extOrderId ->
                viewModelScope.launch {
                    getTicketsPartnersInfoUseCase().onSuccess { partnersInfo ->
                        when (val result = ticketingPaymentRepository.cancelOrder(partnersInfo.androidId, extOrderId)) {
                            is CancelOrderResult.Success -> {
                                cancelOrderResource.success(true)
                            }
                            is CancelOrderResult.TokenInvalidated -> {
                                // With requireAuth, a rejected token ends the flow and hands over
                                // to the auth helper; otherwise the whole cancellation runs again,
                                // emitting loading a second time.
                                if (requireAuth) {
                                    paymentUiLiveData.value = TicketsPaymentUiModel.Error
                                    ticketsInvalidAuthTokenHelper.invalidToken()
                                } else {
                                    cancelOrder()
                                }
                            }
                            is CancelOrderResult.Error -> {
                                cancelOrderResource.error()
                            }
                        }
                    }.onFailure {
                        // A failure to load partners info is reported as an ordinary cancellation
                        // error.
                        Timber.d("[Tickets] GetVersions Error")
                        cancelOrderResource.error()
                    }
                }
        } ?: run {
            cancelOrderResource.error()
        }
    }

    /**
     * Sends the stored confirmation token together with the partners androidId and maps each
     * ConfirmPaymentResult onto isLoading, error and success in the UI state.
     */
    fun confirmPayment(isDemat: Boolean) {
        _confirmPaymentUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // getOrThrow rethrows a failure from the use case inside this coroutine, so none of
            // the steps below run in that case.
            val sourceType = getCurrentSourceTypeUseCase(isDemat).getOrThrow()
            // Runs only when askPayment or restore stored a token; without one, the state keeps
            // the isLoading value set above.
            confirmationPaymentToken?.let { paymentToken ->
                Timber.d("[Tickets] Payment Token received")
                getTicketsPartnersInfoUseCase().onSuccess { partnersInfo ->
                    when (val result = ticketingPaymentRepository.confirmPayment(paymentToken, partnersInfo.androidId)) {
                        is ConfirmPaymentResult.Success -> {
                            // Stored before operationId is checked, so cancelOrder can still use
                            // it when the confirmation has no operationId.
                            extOrderId = result.paymentConfirmation.extOrderId
                            result.paymentConfirmation.operationId?.let { operationId ->
                                Timber.d("[Tickets] Payment confirmation success: ${result.paymentConfirmation}")
                                _confirmPaymentUiState.update {
                                    // The cancellation button needs both a logged-in user and an
                                    // extOrderId: a logged-in result of true with a null
                                    // extOrderId gives false, and a failed login check counts as
                                    // not logged in.
                                    val isUserLoggedIn = userIdfmIsLoggedUseCase().getOrNull() == true &&
                                            extOrderId != null

                                    it.copy(
                                        isLoading = false,
                                        error = null,
                                        success = SuccessUiModel(isUserLoggedIn, operationId),
                                    )
                                }
                                // Tracking is sent only when the confirmation carries an
                                // operationId.
                                ticketsBatchEcomTracker.sendConfirmation(sourceType)
                                ticketingPaymentTracker.trackEcommercePaymentSuccess(
                                    ecommerceTransaction,
                                    result.paymentConfirmation.operationId,
                                )
                            } ?: run {
                                // A confirmation without an operationId is shown as a non-network
                                // error.
                                _confirmPaymentUiState.update {
                                    it.copy(isLoading = false, error = ErrorUiModel(false), success = null)
                                }
                            }
                        }

                        is ConfirmPaymentResult.Error -> {
                            _confirmPaymentUiState.update {
                                it.copy(isLoading = false, error = ErrorUiModel(false), success = null)
                            }
                        }

                        is ConfirmPaymentResult.TokenInvalidated -> {
                            if (requireAuth) {
                                paymentUiLiveData.value = TicketsPaymentUiModel.Error
                                ticketsInvalidAuthTokenHelper.invalidToken()
                            } else {
                                // Without requireAuth, the whole confirmation restarts, including
                                // the source type lookup.
                                confirmPayment(isDemat)
                            }
                        }

                        is ConfirmPaymentResult.NetworkError -> {
                            // isNetworkError = true is the only way the screen can tell a
                            // connectivity failure from the other errors.
                            _confirmPaymentUiState.update {
                                it.copy(isLoading = false, error = ErrorUiModel(true), success = null)
                            }
                        }
                    }
                }.onFailure {
                    Timber.d("[Tickets] GetVersions Error")
                    _confirmPaymentUiState.update {
                        it.copy(isLoading = false, error = ErrorUiModel(false), success = null)
                    }
                }
            }
        }
    }

    fun onAskPaymentError() {
        paymentErrorEvent.value = TicketingPaymentErrorStatus.ASK_PAYMENT_ERROR
    }

    fun onConfirmPaymentError() {
        paymentErrorEvent.value = TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY
    }

    // Escalates to the max-retries error once the retry limit is reached
    fun onConfirmPaymentTimeout() {
        // The count is checked before it is incremented: the first and second timeouts (count 0,
        // then 1) give CONFIRM_PAYMENT_ERROR, and the third (count 2) gives
        // CONFIRM_PAYMENT_ERROR_MAX_RETRIES.
        paymentErrorEvent.value = if (confirmRetryCount >= MAX_CONFIRM_RETRIES) {
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES
        } else {
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR
        }
        confirmRetryCount++
    }
    /**
     * Lasts for the life of this view model; it is not written by save, so a restored instance
     * starts again from 0.
     */
    private var confirmRetryCount = 0

    /**
     * The onDisplay methods only set the current step; which step follows which is left to the
     * caller.
     */
    fun onDisplayCancellationError() {
        stepLiveData.value = TicketingPaymentStep.STEP_CANCELLATION_ERROR
    }

    fun onDisplayConfirmPayment() {
        stepLiveData.value = TicketingPaymentStep.STEP_CONFIRMATION
    }

    fun onDisplayPaymentError() {
        stepLiveData.value = TicketingPaymentStep.STEP_ERROR
    }

    fun onDisplayPaymentTransaction() {
        stepLiveData.value = TicketingPaymentStep.STEP_TRANSACTION
    }

    fun onDisplayPreparePayment() {
        stepLiveData.value = TicketingPaymentStep.STEP_PREPARATION
    }

    fun onDisplayUserCancelledOrder() {
        stepLiveData.value = TicketingPaymentStep.STEP_USER_CANCELLED_ORDER
    }

    /**
     * Starts the flow. basket and email must already be set, and requireAuth is copied first so
     * askPayment's token handling sees the current basket's value.
     */
    fun preparePayment(isDemat: Boolean) {
        requireAuth = basket.requireAuth
        viewModelScope.launch {

            val sourceType = getCurrentSourceTypeUseCase(isDemat).getOrThrow()

            // Loading is published only after the source type resolves, so a failure there emits
            // nothing.
            paymentUiLiveData.value = TicketsPaymentUiModel.Loading
            // Each lookup must succeed before the next starts; a failure in either publishes the
            // error model and askPayment is never called.
            getCalypsoIdUseCase(sourceType).onSuccess { id ->
                getTicketsPartnersInfoUseCase().onSuccess { partnersInfo ->
                    askPayment(email, id, partnersInfo.androidId, basket, isDemat, sourceType)
                }.onFailure {
                    Timber.e("[Tickets] getInfo Error")
                    paymentUiLiveData.value = TicketsPaymentUiModel.Error
                }
            }.onFailure {
                Timber.e("[Tickets] GetCalypsoId Error")
                paymentUiLiveData.value = TicketsPaymentUiModel.Error
            }
        }
    }

    /**
     * A missing UI model key restores null and a missing auth flag restores false.
     */
    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        paymentUiLiveData.value = restoredBundle.getParcelable(PAYMENT_UI_MODEL_KEY)
        confirmationPaymentToken = restoredBundle.getString(CONFIRMATION_TOKEN_KEY)
        requireAuth = restoredBundle.getBoolean(REQUIRE_AUTH_KEY)
    }

    override fun save(outState: Bundle) {
        // The nullable cast lets an empty paymentLiveData be saved as null.
        outState.putParcelable(PAYMENT_UI_MODEL_KEY, paymentLiveData.value as Parcelable?)
        outState.putString(CONFIRMATION_TOKEN_KEY, confirmationPaymentToken)
        outState.putBoolean(REQUIRE_AUTH_KEY, requireAuth)
    }

    /**
     * Only a successful login notifies the auth helper; a failure leaves its state unchanged.
     */
    fun startLogin() {
        viewModelScope.launch {
            idfmLogInUseCase().onSuccess {
                ticketsInvalidAuthTokenHelper.onAuthenticationSuccess()
            }
        }
    }

    fun verifyTransactionStatus(
        url: String,
        paymentProvider: PaymentProviderExtra,
    ): TicketsPaymentTransactionStatus? {
        return when {
            url.startsWith("samsungpay://") -> TicketsPaymentTransactionStatus.SamsungPayTransactionStarting(
                url,
            )
            paymentProvider == PaymentProviderExtra.PAYLINE -> {
                parsePaylineStatus(url)
            }

            paymentProvider == PaymentProviderExtra.SIPS -> {
                parseSipsStatus(url)
            }
            else -> null
        }
    }

    /**
     * Parses the URI with flags 0; a malformed URI is logged and gives null rather than throwing.
     */
    fun getSamsungPayIntentFromUri(uri: String): Intent? {
        return try {
            Intent.parseUri(uri, 0)
        } catch (e: URISyntaxException) {
            Timber.e(e, "Cannot parse samsung pay intent URI: got %s", uri)
            return null
        }
    }

    /**
     * Asks the repository for payment details and stores the confirmation token that
     * confirmPayment will send later.
     */
    private suspend fun askPayment(
        email: String,
        calypsoId: Long,
        ugapRegistrationId: String,
        basket: TicketingBasket,
        isDemat: Boolean,
        sourceType: SourceTypeDomain,
    ) {
        // Computed for each call, so whether Samsung Pay is available is checked again on every
        // retry.
        val externalPaymentProviders = buildPaymentProviders()
        when (
            val result = ticketingPaymentRepository.askPayment(
                email.trim(),
                calypsoId,
                ugapRegistrationId,
                basket,
                externalPaymentProviders,
                sourceType,
            )
        ) {
            is AskPaymentResult.Success -> when (val paymentInfo = result.paymentInfo) {
                is TicketsPaymentInfo.TicketsGetPaymentInfo -> {
                    // GET-style payment info provides the token as paymentToken, while the POST
                    // variant below uses transactionId.
                    confirmationPaymentToken = paymentInfo.paymentToken
                    paymentUiLiveData.value = TicketsPaymentUiModel.PaymentInfoWithGet(paymentInfo)
                }
                is TicketsPaymentInfo.TicketsPostPaymentInfo -> {
                    confirmationPaymentToken = paymentInfo.transactionId
                    paymentUiLiveData.value = TicketsPaymentUiModel.PaymentInfoWithPost(paymentInfo)
                }
            }

            is AskPaymentResult.Error -> {
                paymentUiLiveData.value = TicketsPaymentUiModel.Error
            }

            is AskPaymentResult.TokenInvalidated -> if (requireAuth) {
                paymentUiLiveData.value = TicketsPaymentUiModel.Error

                ticketsInvalidAuthTokenHelper.invalidToken()
            } else {
                // Without requireAuth, preparePayment runs again from the start and resolves the
                // source type, id and partners info anew.
                preparePayment(isDemat)
            }
        }
    }

    /**
     * Returns null rather than an empty list when the helper reports no availability.
     */
    private fun buildPaymentProviders(): List<String>? {
        return when (samsungPaymentHelper.isSamsungPayAvailable()) {
            true -> listOf("SAMSUNG_PAY")
            false -> null
        }
    }

    /**
     * Uses contains, so a URL that embeds the return or cancel address with extra path or query
     * still matches; the return address is tested first.
     */
    private fun parsePaylineStatus(
        startUrl: String,
    ): TicketsPaymentTransactionStatus? =
        if (startUrl.contains("https://app.example/ticketing/return")) {
            TicketsPaymentTransactionStatus.TransactionTerminated
        } else if (startUrl.contains("https://app.example/ticketing/cancel")) {
            TicketsPaymentTransactionStatus.TransactionCancelled
        } else {
            null
        }

    /**
     * SIPS URLs can only signal termination; this parser never reports cancellation.
     */
    private fun parseSipsStatus(
        startUrl: String,
    ): TicketsPaymentTransactionStatus? =
        if (startUrl.contains("payment/notification")) {
            TicketsPaymentTransactionStatus.TransactionTerminated
        } else null
}
