/*
 * Saves a bookmark history point by its id through the repository on the provider's io context.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SaveBookmarkHistoryPointUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
) : SaveBookmarkHistoryPointUseCase {
    override suspend fun invoke(id: Int): Result<Unit> = withContext(contextProvider.io) {
        // Any exception thrown by the repository is returned as a failed Result, so callers check
        // the Result rather than catching.
        runCatching {
            bookmarkRepository.save(id)
        }
    }
}
