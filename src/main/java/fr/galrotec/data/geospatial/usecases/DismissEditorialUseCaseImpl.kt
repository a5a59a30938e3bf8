/*
 * Runs the editorial dismissal as a suspending call that moves the repository write onto the IO
 * context and reports the outcome as a Result.
 */
package fr.galrotec.data.geospatial.usecases

import fr.galrotec.domain.geospatial.repository.EditorialConfigRepository
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DismissEditorialUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val editorialConfigRepository: EditorialConfigRepository,
) : DismissEditorialUseCase {

    override suspend fun invoke(version: String): Result<Unit> = withContext(coroutineContextProvider.io) {
        // Any exception thrown by the preference write becomes Result.failure instead of
        // propagating, so callers check the Result rather than catching.
        runCatching {
            editorialConfigRepository.dismissEditorial(version)
        }
    }
}
