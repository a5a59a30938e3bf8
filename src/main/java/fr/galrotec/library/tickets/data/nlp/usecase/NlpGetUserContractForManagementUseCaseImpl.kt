/*
 * Returns the user's current NLP contract, which is read from the local tickets repository. Before
 * reading it, the code runs the charges summary use case with true and waits for its result. A
 * failed summary stops the call and its cause is mapped onto this use case's own Cause. A
 * successful summary's value is ignored, and the contract is then read from local storage.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository

import javax.inject.Inject

class NlpGetUserContractForManagementUseCaseImpl @Inject constructor(
    private val getChargesSummaryUseCase: NlpGetChargesSummaryUseCase,
    private val localRepository: TicketsLocalRepository,
) : NlpGetUserContractForManagementUseCase {

    override suspend fun invoke(): Either<NlpGetUserContractForManagementUseCase.Cause, NlpCurrentUserContractDomain> {
        // The return inside onLeft leaves invoke itself. A Left therefore ends the call here,
        // while a Right falls through.
        getChargesSummaryUseCase(true).onLeft { cause ->
            return when (cause) {
                is NlpGetChargesSummaryUseCase.Cause.Error -> NlpGetUserContractForManagementUseCase.Cause.Error(reason = cause.reason).left()
                NlpGetChargesSummaryUseCase.Cause.InvalidToken -> NlpGetUserContractForManagementUseCase.Cause.InvalidToken.left()
            }
        }
        // A null value here, even after the summary call succeeded, is reported as a Cause.Error
        // with a fixed message rather than as an empty success.
        val currentSubscription = localRepository.nlpUserCurrentSubscription

        return if (currentSubscription != null) {
            currentSubscription.right()
        } else {
            NlpGetUserContractForManagementUseCase.Cause.Error(reason = "No nlp contract found in local repository").left()
        }
    }
}
