/*
 * Loads the user's contract purchase history on the io context and returns it as an Either.
 * Partner info is fetched first because its androidId is the key for the history request. If that
 * fetch fails, the failure is logged and a GenericError is returned. TokenError stays distinct,
 * while the repository's Error and NetworkError both collapse to GenericError.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.history.model.TicketsHistoryResult
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class GetContractHistoryUseCaseImpl @Inject constructor(
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val repository: TicketsHistoryRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetContractHistoryUseCase {
    override suspend fun invoke(): Either<GetContractHistoryUseCase.Error, ContractsHistoryDomain> =
        withContext(coroutineContextProvider.io) {
            val userInfoResult = getTicketsPartnersInfoUseCase()
            userInfoResult.onFailure {
                Timber.d("[Tickets] Unable to retrieve SDK ID (UGAP Registration Id)")
                return@withContext GetContractHistoryUseCase.Error.GenericError.INSTANCE.left()
            }
            // getOrThrow cannot throw here, because the onFailure block above returns from
            // withContext on any failure.
            val userInfo = userInfoResult.getOrThrow()
            when (val result = repository.getHistory(userInfo.androidId)) {
                TicketsHistoryResult.TokenError -> GetContractHistoryUseCase.Error.TokenError.INSTANCE.left()
                TicketsHistoryResult.Error -> GetContractHistoryUseCase.Error.GenericError.INSTANCE.left()
                TicketsHistoryResult.NetworkError -> GetContractHistoryUseCase.Error.GenericError.INSTANCE.left()
                is TicketsHistoryResult.Success -> {
                    val history = result.contractsHistoryDomain
                    // This checks the reported totalElements, not the list size. For example,
                    // totalElements 3 with no purchase having a supportId passes this check but is
                    // caught as Empty by the check below.
                    if (history.totalElements == 0) {
                        return@withContext GetContractHistoryUseCase.Error.Empty.INSTANCE.left()
                    }

                    // only return purchases with a source type and a support id
                    val filteredPurchaseList =
                        history.purchases.filter { it.sourceType != null && it.supportId != null }

                    if (filteredPurchaseList.isEmpty()) {
                        return@withContext GetContractHistoryUseCase.Error.Empty.INSTANCE.left()
                    }

                    // copy keeps every other field, so totalElements can end up larger than the
                    // size of the filtered purchases list.
                    history.copy(purchases = filteredPurchaseList).right()
                }
            }
        }
}
