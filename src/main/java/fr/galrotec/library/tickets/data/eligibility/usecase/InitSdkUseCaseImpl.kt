package fr.galrotec.library.tickets.data.eligibility.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain
import fr.galrotec.domain.tickets.usecases.eligibility.InitSdkUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.eligibility.model.InitSdkResult
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class InitSdkUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: EligibilityRepository
) : InitSdkUseCase {

    // Set once a retry has been attempted, so that a further Retry result reports the back end as unavailable
    private var retried = false

    private fun handleResult(result: InitSdkResult): Result<SupportEligibilityStatusDomain> {
        return when (result) {
            is InitSdkResult.ErrorAskToRetry -> Result.failure(InitSdkUseCase.AskToRetryException())
            is InitSdkResult.Success -> Result.success(result.supportEligibilityStatus)
            is InitSdkResult.Error -> Result.failure(Exception(result.failure))
            is InitSdkResult.Retry -> {
                // retried is cleared at the start of each invoke, so only a Retry on the
                // second attempt reports the back end as unavailable.
                if (retried) {
                    Result.failure(InitSdkUseCase.BackEndUnavailableException())
                } else {
                    Result.failure(RetryableException())
                }
            }
        }
    }

    override suspend operator fun invoke(sourceType: SourceTypeDomain): Result<SupportEligibilityStatusDomain> {
        // 250000 ms is 250 seconds per attempt. On expiry, withTimeout throws rather than
        // returning a failed Result.
        suspend fun initSdkWithTimeout() = withTimeout(250000L) {
            repository.initSdk(sourceType)
        }

        // Perform our work on the IO context, out of the UI thread
        return withContext(contextProvider.io) {
            retried = false
            val result = initSdkWithTimeout().let {
                handleResult(it)
            }
            val exception = result.exceptionOrNull()
            if (exception == null) {
                result
            } else {
                if (exception is RetryableException) {
                    // Set before the second attempt so that a repeated Retry maps to
                    // BackEndUnavailableException. At most two attempts are made, and
                    // RetryableException never leaves this class.
                    retried = true
                    initSdkWithTimeout().let {
                        handleResult(it)
                    }
                } else {
                    Result.failure(exception)
                }
            }
        }
    }

    private class RetryableException : Exception()
}
