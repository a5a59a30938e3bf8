/*
 * Reads the card's contracts for the installed source type and converts them into the backup
 * model, wrapping every outcome in a Kotlin Result. The source type comes from a string preference
 * parse that must succeed before the repository is read. Only a successful read reaches the
 * conversion, which drops contracts that are not to be saved.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsSaveContractsDomain
import fr.galrotec.domain.tickets.usecases.backup.GetContractsToSaveUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.contract.model.ReadContractResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Reads the contracts to back up from the source type stored as the installed support.
 */
class GetContractsToSaveUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    @param:DematSupportInstalled
    private val dematSupportInstalled: StringPreference,
    private val contractRepository: ContractRepository,
    private val checkRemoteConfigBooleanUseCase: NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>,
) : GetContractsToSaveUseCase {

    /**
     * Runs on the io context, and each failure is wrapped in an IllegalStateException whose
     * message names the cause.
     */
    override suspend operator fun invoke(): Result<TicketsSaveContractsDomain> = withContext(contextProvider.io) {
        val sourceType = try {
            // A stored value that is not a SourceTypeDomain constant name fails with No source
            // type, and the contract repository is never called.
            SourceTypeDomain.valueOf(dematSupportInstalled.get().toString())
        } catch (e: IllegalArgumentException) {
            return@withContext Result.failure(IllegalStateException("No source type"))
        }

        // This when covers every ReadContractResult case. A CardRetry is reported as a failure
        // rather than retried, and a timeout becomes the message Timeout.
        when (val result = contractRepository.readContract(sourceType)) {
            is ReadContractResult.Success ->
                Result.success(result.cardContent.contracts.toTicketsBackupContractsDomain())
            is ReadContractResult.Error ->
                Result.failure(IllegalStateException(result.failure))
            is ReadContractResult.TimeOut ->
                Result.failure(IllegalStateException("Timeout"))
            is ReadContractResult.CardRetry ->
                Result.failure(IllegalStateException("CardRetry error should not happen on save funnel"))
        }
    }
}
