/*
 * Turns the repository's audit outcome into a Kotlin Result. The params' three fields are passed
 * by name to ContractRepository.audit. Error becomes a failure wrapping a plain Exception with no
 * message, and Success becomes success(Unit).
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.usecases.contract.AuditContractUseCase
import fr.galrotec.library.tickets.data.contract.model.AuditResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import javax.inject.Inject

class AuditContractUseCaseImpl @Inject constructor(
    private val contractRepository: ContractRepository
) : AuditContractUseCase {

    override suspend fun invoke(params: AuditContractUseCase.Params): Result<Unit> =
        when (contractRepository.audit(
            uniqueId = params.uniqueId,
            contractName = params.contractName,
            operationType = params.operationType
        )) {
            is AuditResult.Error -> Result.failure(Exception())
            AuditResult.Success -> Result.success(Unit)
        }
}
