/*
 * Gets the bus group of lines from the repository's legacy lookup and wraps the result in an
 * Either: a null result becomes a NotFound error on the left, and any other value is returned on
 * the right.
 */
package fr.galrotec.library.autocomplete.data.usacases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.autocomplete.models.AutocompletionStopAreaGroupOfLine
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.AutocompletionBusGroupOfLinesUseCase
import javax.inject.Inject

class AutocompletionBusGroupOfLinesUseCaseApixImpl @Inject constructor(
    private val autocompletionRepository: AutocompletionRepositoryDomain,
) : AutocompletionBusGroupOfLinesUseCase {
    /**
     * The elvis `return` leaves invoke early, so `.right()` is only applied to a non-null group of
     * lines.
     */
    override suspend fun invoke(): Either<AutocompletionBusGroupOfLinesUseCase.Error, AutocompletionStopAreaGroupOfLine> = (
        autocompletionRepository.getBusGroupOfLinesLegacy()
            ?: return AutocompletionBusGroupOfLinesUseCase.Error.NotFound.left()
        ).right()
}
