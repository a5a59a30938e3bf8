/*
 * Loads the purchase history on the IO context in two steps: it first gets the partners info, then
 * asks the repository for the history keyed by that info's androidId. Repository outcomes become
 * the use case's Either values. If the partners-info step fails, the repository is never called
 * and the result is the generic Error.
 */
package fr.galrotec.library.tickets.data.history.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.domain.tickets.usecases.history.GetPurchaseHistoryUseCase
import fr.galrotec.domain.tickets.usecases.history.GetPurchaseHistoryUseCase.Errors
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.history.model.TicketsHistoryResult
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

internal class GetPurchaseHistoryUseCaseImpl @Inject constructor(
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val repository: TicketsHistoryRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetPurchaseHistoryUseCase {

    /**
     * withContext moves both the partners-info call and the repository call onto the provider's io
     * context, and the caller suspends until they finish.
     */
    override suspend fun invoke(): Either<Errors, ContractsHistoryDomain> = withContext(coroutineContextProvider.io) {
        getTicketsPartnersInfoUseCase.invoke()
            .fold(
                onSuccess = { partnersInfo ->
                    when (val result = repository.getHistory(partnersInfo.androidId)) {
                        is TicketsHistoryResult.Success -> result.contractsHistoryDomain.right()
                        // Each repository failure maps to the Errors singleton of the same name.
                        // Because this when is used as a value, it must cover every
                        // TicketsHistoryResult variant, so a new variant needs a branch here.
                        TicketsHistoryResult.Error -> Errors.Error.INSTANCE.left()
                        TicketsHistoryResult.NetworkError -> Errors.NetworkError.INSTANCE.left()
                        TicketsHistoryResult.TokenError -> Errors.TokenError.INSTANCE.left()
                    }
                },
                onFailure = {
                    Timber.d("[Tickets] Unable to retrieve SDK ID (UGAP Registration Id)")
                    Errors.Error.INSTANCE.left()
                }
            )
    }
}
