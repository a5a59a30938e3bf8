/*
 * Starts a payment for the signed-in user and reports the outcome through two observable events: a
 * payment URL on success, or a bare Unit signal on any failure. initPayment runs on the io
 * context, fetches the user, builds PaymentParams through validateParams, then passes those fields
 * to the repository and posts the result. Every early exit goes through error(), which switches to
 * the ui context before setting the error event.
 */
package fr.galrotec.feature.maas.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.utils.PhoneNumberHelper
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.payment.domain.InitPaymentResult
import fr.galrotec.library.maas.data.payment.domain.model.PaymentParams
import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class MaasInitPaymentViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val paymentRepositoryMicromobility: MaasPaymentRepository,
    private val phoneNumberHelper: PhoneNumberHelper,
    @BonjourAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
) : ViewModel() {
    /**
     * Carries the payment URL from a successful init; it is written with postValue because
     * initPayment sets it from the io coroutine.
     */
    private val _confirmOrderLive = SingleLiveEvent<String>()
    val confirmOrderLive: LiveData<String> = _confirmOrderLive
    private val _confirmOrderErrorLive = SingleLiveEvent<Unit>()
    val confirmOrderErrorLive: LiveData<Unit> = _confirmOrderErrorLive

    /**
     * Shared failure path: it logs, then sets the error event on the ui context, because assigning
     * value directly must happen on the main thread. Callers return its result so they leave the
     * coroutine in one expression.
     */
    private suspend fun error() {
        Timber.e("Account info is null when trying to confirm order.")
        withContext(coroutineContextProvider.ui) { _confirmOrderErrorLive.value = Unit }
    }

    private fun validateParams(
        userId: String?,
        email: String?,
        firstName: String?,
        lastName: String?,
        cellPhoneNumber: String?,
    ): PaymentParams {
        // A missing first name, last name or phone number throws, which initPayment catches and
        // turns into the error event; a null userId or email instead becomes an empty string
        // below.
        if (lastName == null || firstName == null || cellPhoneNumber == null) {
            throw IllegalStateException()
        }

        val formattedPhoneNumber = phoneNumberHelper.formatPhoneNumberE164(cellPhoneNumber)
        if (formattedPhoneNumber == null) {
            Timber.e("Phone number formating failed : %s", formattedPhoneNumber)
            throw IllegalStateException()
        }
        return PaymentParams(
            userId = userId.orEmpty(),
            login = email.orEmpty(),
            lastName = lastName,
            firstName = firstName,
            cellPhoneNumber = cellPhoneNumber,
        )
    }

    fun initPayment() {
        viewModelScope.launch(coroutineContextProvider.io) {
            // getOrNull turns a failed user lookup into null, so it takes the same error path as a
            // user without an email.
            val userData = getUserUseCase().getOrNull()
            val email = userData?.email
            if (userData == null || email == null) {
                return@launch error()
            }
            val paramsValidation = try {
                validateParams(
                    userData.userId,
                    email,
                    userData.firstName,
                    userData.lastName,
                    userData.cellPhoneNumber,
                )
            } catch (e: Exception) {
                // Any exception from validateParams, including a failed phone formatting, ends the
                // coroutine here without calling the repository.
                return@launch error()
            }

            val result = paymentRepositoryMicromobility.initPayment(
                paramsValidation.userId,
                paramsValidation.login,
                paramsValidation.lastName,
                paramsValidation.firstName,
                paramsValidation.cellPhoneNumber,
            )
            // Both branches run on the io context, so they use postValue rather than switching to
            // the ui context as error() does.
            when (result) {
                is InitPaymentResult.Error -> {
                    _confirmOrderErrorLive.postValue(Unit)
                }
                is InitPaymentResult.Success -> {
                    _confirmOrderLive.postValue(result.paymentUrl)
                }
            }
        }
    }
}
