/*
 * Runs the bookmark repository's transit sync on the IO context and turns the outcome into a
 * Result, so callers get success or the caught error instead of an exception.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.SyncTransitBookmarksUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SyncTransitBookmarksUseCaseImpl @Inject constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val bookmarkStationsRepository: BookmarkStationsRepository
) : SyncTransitBookmarksUseCase {

    /**
     * withContext moves only the repository call onto the provider's io context, then resumes the
     * caller with the Result.
     */
    override suspend operator fun invoke(): Result<Unit> = withContext(coroutineContextProvider.io) {
        return@withContext try {
            bookmarkStationsRepository.syncTransitBookmarks()
            Result.success( Unit )
        }
        catch (error: Throwable) {
            Result.failure<Unit>(error)
        }
    }

}
