/*
 * Exposes the bookmark stations repository's stream of bookmarked transit ids as a use case.
 * Invoking it returns the repository's flow directly, so what it emits and when is decided by the
 * repository.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.GetAllBookmarkTransitsFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class GetAllBookmarkTransitsFlowUseCaseImpl @Inject constructor(
    private val bookmarkStationsRepository: BookmarkStationsRepository
) : GetAllBookmarkTransitsFlowUseCase {

    override operator fun invoke(): Flow<List<String>> {
        return bookmarkStationsRepository.getAllBookmarkTransitIdsFlow()
    }
}
