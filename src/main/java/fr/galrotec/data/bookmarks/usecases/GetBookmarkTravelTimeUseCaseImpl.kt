/*
 * Looks up the cached travel duration for a bookmark id and wraps it in a Result, using null when
 * no entry exists.
 */
package fr.galrotec.data.bookmarks.usecases

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.bookmark.usecases.GetBookmarkTravelTimeUseCase
import javax.inject.Inject
import kotlin.time.Duration

class GetBookmarkTravelTimeUseCaseImpl @Inject constructor(
    private val travelTimeRepository: TravelTimeRepository
) : GetBookmarkTravelTimeUseCase {

    override suspend fun invoke(param: Int?): Result<Duration?> {
        // An absent entry is returned as a successful null, not as a failure.
        return Result.success(travelTimeRepository.get(param))
    }
}
