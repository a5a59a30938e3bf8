/*
 * Adds a station label to the bookmarks by calling the repository on the io context from the
 * injected provider. The outcome comes back as a Result rather than an exception.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AddBookmarkStationUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository
) : AddBookmarkStationUseCase {

    override suspend fun invoke(label: String): Result<Unit> = withContext(contextProvider.io) {
        // runCatching turns any exception thrown by addBookmarkStation into a failed Result. A
        // successful call yields Result.success(Unit).
        runCatching {
            bookmarkStationsRepository.addBookmarkStation(label)
        }
    }
}
