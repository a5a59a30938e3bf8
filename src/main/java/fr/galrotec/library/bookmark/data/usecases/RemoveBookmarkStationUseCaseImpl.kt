/*
 * Removes the bookmarked station with the given code on the provider's io context. The repository
 * call is wrapped so that any exception it throws comes back to the caller as a failed Result
 * instead of propagating.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class RemoveBookmarkStationUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository
) : RemoveBookmarkStationUseCase {
    override suspend operator fun invoke(stationCode: String): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            runCatching { bookmarkStationsRepository.removeBookmarkStation(stationCode) }
        }
}
