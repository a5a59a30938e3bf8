/*
 * Deletes one bookmark by id on the provider's io context and wraps the outcome in a Result.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.usecases.DeleteBookmarkUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DeleteBookmarkUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
) : DeleteBookmarkUseCase {

    /**
     * Being an operator, the use case is called like a function, for example deleteBookmark(3).
     */
    override suspend operator fun invoke(id: Int): Result<Unit> = withContext(coroutineContextProvider.io) {
        runCatching {
            // This is the repository's logical delete, and what happens for an id with no bookmark
            // is up to the repository.
            bookmarkRepository.deleteLogicallyById(id)
        }
    }
}
