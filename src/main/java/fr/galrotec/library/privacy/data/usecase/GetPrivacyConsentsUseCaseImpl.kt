/*
 * Turns each consent update from the repository into three tracking flags, wrapped in a successful
 * Result. A flag is false whenever its id is absent from the consents map. Before any update
 * arrives, the flow emits an all-false result. The mapping runs on the provider's IO context.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.model.DidomiConsent.Purpose.COOKIES
import fr.galrotec.domain.privacy.model.DidomiConsent.Purpose.MEASURE_AD_PERFORMANCE
import fr.galrotec.domain.privacy.model.DidomiConsent.Purpose.MEASURE_CONTENT_PERFORMANCE
import fr.galrotec.domain.privacy.model.DidomiConsent.Vendors.BATCH
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyConsentsResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class GetPrivacyConsentsUseCaseImpl @Inject constructor(
    private val consentRepository: UserConsentRepository,
    private val contextProvider: CoroutineContextProvider,
) : GetPrivacyConsentsUseCase {

    companion object {
        /**
         * Emitted first by onStart, so collectors start with every kind of tracking denied until
         * the repository reports consents.
         */
        private val defaultResult = PrivacyConsentsResult(
            crashReportingConsent = false,
            performanceTrackingConsent = false,
            audienceTrackingConsent = false
        )
    }

    override suspend fun invoke(): Flow<Result<PrivacyConsentsResult>> {
        return consentRepository.consentUpdate
            .map {
                val consents = it.consents
                val cookiesUsageAllowed = consents[COOKIES.id] ?: false
                val performanceAllowed = (consents[MEASURE_CONTENT_PERFORMANCE.id] ?: false)
                // Audience tracking needs all four ids granted. For example, with cookies and
                // content performance true but BATCH missing, crash reporting and performance are
                // true and audience is false.
                val allConsentsAllowed =  cookiesUsageAllowed && performanceAllowed
                        && (consents[MEASURE_AD_PERFORMANCE.id] ?: false)
                        && (consents[BATCH.id] ?: false)

                Result.success(
                    PrivacyConsentsResult(
                        crashReportingConsent = cookiesUsageAllowed,
                        performanceTrackingConsent = performanceAllowed,
                        audienceTrackingConsent = allConsentsAllowed
                    )
                )
            }
            .onStart { emit(Result.success(defaultResult)) }
            .flowOn(contextProvider.io)
    }

}
