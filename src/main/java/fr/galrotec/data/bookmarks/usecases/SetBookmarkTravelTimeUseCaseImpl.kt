/*
 * Stores a travel duration for a bookmark id by unpacking the parameter object into the
 * repository's set call.
 */
package fr.galrotec.data.bookmarks.usecases

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeParam
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeUseCase
import javax.inject.Inject

class SetBookmarkTravelTimeUseCaseImpl @Inject constructor(
    private val travelTimeRepository: TravelTimeRepository
) : SetBookmarkTravelTimeUseCase {

    override suspend fun invoke(param: SetBookmarkTravelTimeParam) {
        // The repository stamps the entry with the current time, so this call also marks the value
        // as fresh.
        travelTimeRepository.set(param.id, param.duration)
    }
}
