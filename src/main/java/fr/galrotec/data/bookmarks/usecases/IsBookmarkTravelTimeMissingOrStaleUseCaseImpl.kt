/*
 * Asks the travel time cache whether an id needs a fresh duration and returns the answer wrapped
 * in a successful Result.
 */
package fr.galrotec.data.bookmarks.usecases

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.bookmark.usecases.IsBookmarkTravelTimeMissingOrStaleUseCase
import javax.inject.Inject

class IsBookmarkTravelTimeMissingOrStaleUseCaseImpl @Inject constructor(
    private val travelTimeRepository: TravelTimeRepository
) : IsBookmarkTravelTimeMissingOrStaleUseCase {

    override suspend fun invoke(param: Int?): Result<Boolean> {
        // True covers both an id with no entry and one whose timestamp has passed the repository's
        // freshness limit.
        return Result.success(travelTimeRepository.isMissingOrStale(param))
    }
}
