/*
 * Declares a contract audit use case typed by Params and Unit; Params carries three strings.
 */
package fr.galrotec.domain.tickets.usecases.contract

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface AuditContractUseCase : UseCaseWithParams<AuditContractUseCase.Params, Unit> {
    data class Params(
        val uniqueId: String,
        val contractName: String,
        val operationType: String
    )
}
