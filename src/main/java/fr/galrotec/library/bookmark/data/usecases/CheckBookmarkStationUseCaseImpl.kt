/*
 * Asks the repository, on the provider's io context, whether a station label is bookmarked. The
 * answer comes back wrapped in a Result.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CheckBookmarkStationUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository
) : CheckBookmarkStationUseCase {

    override suspend fun invoke(label: String): Result<Boolean> = withContext(contextProvider.io) {
        // A repository exception becomes Result.failure, so callers must tell a failed lookup
        // apart from a false answer.
        runCatching {
            bookmarkStationsRepository.isBookmarkStation(label)
        }
    }
}
