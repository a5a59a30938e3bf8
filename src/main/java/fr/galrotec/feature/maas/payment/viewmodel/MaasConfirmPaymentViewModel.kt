/*
 * Handles the end of a web payment flow. verifyTransactionStatus sorts a redirect URL into success
 * with a token, missing token, cancelled or no match. confirmPaymentSuccess then takes that token,
 * confirms the payment for the signed-in user, waits for the resulting order and posts one UI
 * model to confirmPaymentLive. The URL check runs synchronously, while the confirmation runs in
 * viewModelScope on the IO context.
 */
package fr.galrotec.feature.maas.payment.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentRedirectionUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.payment.domain.MaasPaymentConstantKt
import fr.galrotec.library.maas.data.payment.domain.MaasConfirmPaymentResult
import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository
import fr.galrotec.library.maas.data.payment.domain.usecase.PaymentException
import fr.galrotec.library.maas.data.payment.domain.usecase.WaitForPaymentEventUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class MaasConfirmPaymentViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val paymentRepositoryMicromobility: MaasPaymentRepository,
    private val waitForPaymentEventMicromobilityUseCase: WaitForPaymentEventUseCase,
    @BonjourAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
) : ViewModel() {

    /**
     * Values are posted from the IO coroutine below, which is why postValue is used rather than
     * setValue; the same instance is exposed through confirmPaymentLive.
     */
    private val _confirmPaymentLive = SingleLiveEvent<MaasConfirmPaymentUiModel>()
    val confirmPaymentLive: SingleLiveEvent<MaasConfirmPaymentUiModel>
        get() = _confirmPaymentLive

    /**
     * The return prefix is tested first. For example, RETURN_URL followed by ?paylinetoken=abc
     * gives Success with token abc, the same URL without that parameter gives TokenNotFound, and a
     * URL matching neither prefix gives null.
     */
    fun verifyTransactionStatus(url: String): MaasPaymentRedirectionUiModel? {
        return when {
            url.startsWith(MaasPaymentConstantKt.getRETURN_URL()) -> {
                val uri: Uri = Uri.parse(url)
                val paylineTokenQueryParam =
                    uri.getQueryParameters(PARAM_PAYLINE_TOKEN).firstOrNull()
                if (paylineTokenQueryParam != null) {
                    MaasPaymentRedirectionUiModel.Success(requestToken = paylineTokenQueryParam)
                } else {
                    MaasPaymentRedirectionUiModel.TokenNotFound
                }
            }

            url.startsWith(MaasPaymentConstantKt.getCANCEL_URL()) -> MaasPaymentRedirectionUiModel.Cancelled
            else -> null
        }
    }

    fun confirmPaymentSuccess(requestToken: String) {
        viewModelScope.launch(coroutineContextProvider.io) {
            // A failed user lookup becomes null through getOrNull and ends in the log branch
            // below.
            val authRepository = getUserUseCase()
            val user = authRepository.getOrNull()
            val userId = user?.userId
            if (userId != null) {
                when (val result = paymentRepositoryMicromobility.confirmPayment(userId, requestToken)) {
                    is MaasConfirmPaymentResult.Success -> {
                        // A confirmed payment carries only an order reference; the order itself
                        // comes from waiting on the payment event. A VehicleNotAvailableException
                        // failure keeps its own UI model, and every other failure becomes Error.
                        waitForPaymentEventMicromobilityUseCase(result.orderReference).fold(
                            onSuccess = { order ->
                                _confirmPaymentLive.postValue(MaasConfirmPaymentUiModel.Success(order))
                            },
                            onFailure = { exception ->
                                val model = if (exception is PaymentException.VehicleNotAvailableException) {
                                    MaasConfirmPaymentUiModel.VehicleNotAvailableError
                                } else {
                                    MaasConfirmPaymentUiModel.Error
                                }
                                _confirmPaymentLive.postValue(model)
                            }
                        )
                    }
                    MaasConfirmPaymentResult.Error ->
                        _confirmPaymentLive.postValue(MaasConfirmPaymentUiModel.Error)
                    MaasConfirmPaymentResult.VehicleNotAvailableError ->
                        _confirmPaymentLive.postValue(MaasConfirmPaymentUiModel.VehicleNotAvailableError)
                }
            } else {
                // No model is posted in this case, so observers of confirmPaymentLive receive
                // nothing.
                Timber.e("Payment confirmation impossible without userId")
            }
        }
    }

    companion object {
        /**
         * This is the query key that verifyTransactionStatus reads from the return URL.
         */
        const val PARAM_PAYLINE_TOKEN = "paylinetoken"
    }
}
