/*
 * Runs one card-reading session and publishes its outcome to cardReadingLiveData.
 * startReadOperation launches a coroutine that publishes a waiting state and then calls readNfc.
 * readNfc waits for an NFC tag, reads the card's contracts through readContracts, and publishes
 * Success or Failure, sending a matching tracker event each time. If no tag is obtained, the read
 * fails at once, while a timeout or retryable contract error makes readNfc call itself with a
 * higher attempt number. bindNfc and unbindNfc only forward to the binder delegate.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel

import android.app.Activity
import android.nfc.Tag
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinder
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate
import fr.galrotec.feature.tickets.readcard.model.TicketsCardReadingState
import fr.galrotec.feature.tickets.readcard.tracker.TicketsReadCardTracker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This viewModel is the main one from the read card feature. It contains all logic for reading titles
 */
@HiltViewModel
class TicketsReadCardContentViewModel @Inject constructor(
    // useCases
    private val getNfcTagUseCase: GetNfcTagUseCase,
    private val nfcAdapterBinder: TicketsNfcAdapterBinderDelegate,
    private val readContractUseCase: ReadContractUseCase,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    // tracker
    private val tracker: TicketsReadCardTracker,
) : ViewModel(),
    TicketsNfcAdapterBinder {

    // region live data
    private val _cardReadingLiveData: MutableLiveData<TicketsCardReadingState> = MutableLiveData()
    val cardReadingLiveData: LiveData<TicketsCardReadingState> = _cardReadingLiveData
    // endregion live data

    // region private methods
    private suspend fun readContracts(): Result<Boolean> {
        Timber.d("[Tickets] [NFC] Lecture des titres du support")
        // The card content is discarded, so success reduces to true; on failure the same throwable
        // is passed on, so readNfc can still test its type.
        val contractDomainResult: Result<CardContentDomain> = readContractUseCase(false)
        return contractDomainResult.fold(
            onSuccess = { Result.success(true) },
            onFailure = {
                Timber.d("[Tickets] [NFC] Erreur de lecture : %s", it.message)
                Result.failure(it)
            },
        )
    }
    // endregion private methods

    // region NFC
    override fun bindNfc(activity: Activity) {
        nfcAdapterBinder.bindNfc(activity)
    }

    @VisibleForTesting
    suspend fun readNfc(retryAttempt: Int = 1) {
        Timber.d("[Tickets] [NFC] Tentative n°%d de lecture des données du support", retryAttempt)
        // This is fetched on every attempt, before waiting for a tag. It is null if the use case
        // fails or its value is not a String, and it is attached to any Failure state.
        val reportIssueData: String? = getReportIssueDataUseCase(
            GetReportIssueDataUseCase.Params(
                flowType = TicketsErrorReportType.IMPOSSIBLE_TO_READ,
            )
        ).getOrNull() as? String

        val nfcTagResult: Either<GetNfcTagUseCase.Error, Tag> = getNfcTagUseCase(GetNfcTagUseCase.Params.LISTEN_NFC)
        // Either holds one side only, so exactly one of onLeft and onRight runs.
        nfcTagResult.onLeft {
            tracker.trackReadCardErrorScreen()
            _cardReadingLiveData.value = TicketsCardReadingState.Failure(reportIssueData)
        }
        nfcTagResult.onRight {
            val readContractResult: Result<Boolean> = readContracts()
            readContractResult.onSuccess {
                tracker.trackReadCardSuccessScreen()
                _cardReadingLiveData.value = TicketsCardReadingState.Success
            }
            readContractResult.onFailure {
                // With MAX_ATTEMPTS_NUMBER_BEFORE_ERROR = 4, attempts 1 to 3 retry on these two
                // errors, but at attempt 4 the check 4 < 4 is false, so Failure is posted. Any
                // other error fails on the first try.
                if ((it is ReadContractUseCase.ReadContractTimeOutException || it is ReadContractUseCase.ReadContractCanRetryException) && retryAttempt < MAX_ATTEMPTS_NUMBER_BEFORE_ERROR) {
                    // The retry waits for a new tag again and runs nested inside this call, so the
                    // Job from startReadOperation completes only after the last attempt.
                    readNfc(retryAttempt = retryAttempt + 1)
                } else {
                    tracker.trackReadCardErrorScreen()
                    _cardReadingLiveData.value = TicketsCardReadingState.Failure(reportIssueData)
                }
            }
        }
    }

    override fun unbindNfc(activity: Activity) {
        nfcAdapterBinder.unbindNfc(activity)
    }

    /**
     * viewModelScope runs on the main dispatcher, so assigning value directly is allowed here. The
     * returned Job lets a caller await or cancel the whole session.
     */
    fun startReadOperation(): Job {
        return viewModelScope.launch {
            Timber.d("[Tickets] [NFC] Initialisation de la lecture NFC")
            tracker.trackReadCardLoadingScreen()
            _cardReadingLiveData.value = TicketsCardReadingState.WaitingToReadCard
            readNfc()
        }
    }
    // endregion NFC

    // region companion
    companion object {
        /**
         * This counts the first attempt, so it is the total number of reads, not the number of
         * retries.
         */
        const val MAX_ATTEMPTS_NUMBER_BEFORE_ERROR = 4
    }
    // endregion companion
}
