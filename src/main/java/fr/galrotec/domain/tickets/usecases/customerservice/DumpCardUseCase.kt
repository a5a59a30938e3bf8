/*
 * Declares the card-dump use case contract, taking a SourceTypeDomain, with a String result type
 * and two error cases.
 */
package fr.galrotec.domain.tickets.usecases.customerservice

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface DumpCardUseCase : EitherUseCaseWithParams<SourceTypeDomain, String, DumpCardUseCase.Error> {

    sealed interface Error {
        data object DumpCardError : Error
        /**
         * Unlike the DumpCardError singleton, this carries an optional failure name, null by
         * default.
         */
        class DumpCardException(val failureName: String? = null) : Error
    }
}
