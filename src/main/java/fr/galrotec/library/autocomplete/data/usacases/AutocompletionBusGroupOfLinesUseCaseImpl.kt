/*
 * Gets the bus group of lines from the repository's non-legacy lookup and always returns it on the
 * right of an Either.
 */
package fr.galrotec.library.autocomplete.data.usacases

import arrow.core.Either
import arrow.core.right
import fr.galrotec.domain.autocomplete.models.AutocompletionStopAreaGroupOfLine
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain
import fr.galrotec.domain.autocomplete.usecases.AutocompletionBusGroupOfLinesUseCase
import javax.inject.Inject

class AutocompletionBusGroupOfLinesUseCaseImpl @Inject constructor(
    private val autocompletionRepository: AutocompletionRepositoryDomain,
) : AutocompletionBusGroupOfLinesUseCase {
    /**
     * No left value is ever built here, so callers never get NotFound from this implementation,
     * and any exception thrown by getBusGroupOfLines is not caught here.
     */
    override suspend fun invoke(): Either<AutocompletionBusGroupOfLinesUseCase.Error, AutocompletionStopAreaGroupOfLine> =
        autocompletionRepository.getBusGroupOfLines().right()
}
