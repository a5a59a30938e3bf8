/*
 * Declares a parameterless use case typed over AutocompletionStopAreaGroupOfLine and its own
 * sealed Error, whose only case is NotFound.
 */
package fr.galrotec.domain.autocomplete.usecases

import fr.galrotec.domain.autocomplete.models.AutocompletionStopAreaGroupOfLine
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

internal interface AutocompletionBusGroupOfLinesUseCase :
    EitherUseCaseNoParams<AutocompletionStopAreaGroupOfLine, AutocompletionBusGroupOfLinesUseCase.Error> {
    sealed interface Error {
        object NotFound : Error
    }
}
