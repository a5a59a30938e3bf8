/*
 * Returns the charges summary of the user's current subscription. It prefers the copy held in the
 * local repository unless forceRefresh is set. Otherwise it gathers the source type, the
 * authenticated user id and the locally stored contract id, then asks the remote repository for
 * the summary of the current month and year. A successful fetch is written back to the local
 * repository before being returned. Each missing prerequisite ends early with a Cause.Error that
 * carries a fixed message.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesSummaryResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpGetChargesSummaryUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth
    private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpGetChargesSummaryUseCase {

    override suspend operator fun invoke(forceRefresh: Boolean): Either<NlpGetChargesSummaryUseCase.Cause, NlpSubscriptionChargesSummaryDomain> {
        return withContext(coroutineContextProvider.io) {
            // When there is no stored subscription or it has no summary, the code falls through to
            // a fresh fetch even without forceRefresh.
            if (!forceRefresh) {
                localRepository.nlpUserCurrentSubscription?.chargesSummaryDomain?.let {
                    return@withContext it.right()
                }
            }
            val sourceType = getCurrentSourceTypeUseCase(true).getOrElse { return@withContext NlpGetChargesSummaryUseCase.Cause.Error("No sourceType").left() }
            // getOrNull merges a failed user lookup and a null userId into the same error, and the
            // original failure is dropped.
            val userId = getUserInfoUseCase().getOrNull()?.userId ?: return@withContext NlpGetChargesSummaryUseCase.Cause.Error("nlp get charges summary - user info failed").left()
            // The contract id only comes from local storage, so with no stored current
            // subscription the call fails even when forceRefresh is set.
            val contractId = localRepository.nlpUserCurrentSubscription?.contractId ?: return@withContext NlpGetChargesSummaryUseCase.Cause.Error("nlp get charges summary - local repo contractId failed").left()
            // The month is sent unpadded, so March gives "3", not "03"; month and year come from
            // the device's default time zone.
            val currentDate = LocalDate.now()
            when (
                val chargesSummary = repository.getSubscriptionChargesSummary(
                    sourceType,
                    userId,
                    contractId,
                    currentDate.monthValue.toString(),
                    currentDate.year.toString()
                )) {
                is NlpSubscriptionChargesSummaryResult.Error ->
                    NlpGetChargesSummaryUseCase.Cause.Error(chargesSummary.reason).left()
                // An invalid token maps to its own cause rather than a generic error.
                NlpSubscriptionChargesSummaryResult.TokenInvalid ->
                    NlpGetChargesSummaryUseCase.Cause.InvalidToken.left()
                is NlpSubscriptionChargesSummaryResult.Success -> {
                    // The fetched summary is stored locally first, so the local repository holds
                    // the latest value before the caller sees it.
                    localRepository.setNlpUserCurrentContractChargesSummary(chargesSummary.chargesSummary)
                    chargesSummary.chargesSummary.right()
                }
            }
        }
    }
}
