/*
 * Reads the number of bookmarked stations from the repository on the provider's io context. The
 * count comes back in a Result.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkTransitsCountUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetBookmarkTransitsCountUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository
) : GetBookmarkTransitsCountUseCase {

    override suspend fun invoke(): Result<Int> = withContext(contextProvider.io) {
        // Any exception from getBookmarkStationCount is caught and returned as Result.failure
        // instead of propagating.
        runCatching {
            bookmarkStationsRepository.getBookmarkStationCount()
        }
    }
}
