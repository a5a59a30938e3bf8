/*
 * Declares a use case contract that takes a contract id and yields a
 * NlpTerminateContractConfirmationUrl, or fails with an Error carrying a message or with
 * TokenInvalid.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpTerminateContractUseCase :
    EitherUseCaseWithParams<
        NlpTerminateContractUseCase.Params,
        NlpTerminateContractConfirmationUrl,
        NlpTerminateContractUseCase.Cause
        > {
    sealed class Cause {
        data class Error(
            val message: String,
        ) : Cause()

        data object TokenInvalid : Cause()
    }

    data class Params(
        val contractId: String,
    )
}
