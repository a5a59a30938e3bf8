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

    // retried is true for the second attempt, so that a further Retry result reports the back end as unavailable
    private fun handleResult(result: InitSdkResult, retried: Boolean): Result<SupportEligibilityStatusDomain> {
        return when (result) {
            is InitSdkResult.ErrorAskToRetry -> Result.failure(InitSdkUseCase.AskToRetryException())
            is InitSdkResult.Success -> Result.success(result.supportEligibilityStatus)
            is InitSdkResult.Error -> Result.failure(Exception(result.failure))
            is InitSdkResult.Retry -> {
                // Only a Retry on the second attempt reports the back end as unavailable.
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
            val result = initSdkWithTimeout().let {
                handleResult(it, retried = false)
            }
            val exception = result.exceptionOrNull()
            if (exception == null) {
                result
            } else {
                if (exception is RetryableException) {
                    // On the second attempt a repeated Retry maps to BackEndUnavailableException.
                    // At most two attempts are made, and RetryableException never leaves this
                    // class.
                    initSdkWithTimeout().let {
                        handleResult(it, retried = true)
                    }
                } else {
                    Result.failure(exception)
                }
            }
        }
    }

    private class RetryableException : Exception()
}
