/*
 * Deletes the cached travel duration for one id, so later staleness checks report that id as
 * missing.
 */
package fr.galrotec.data.bookmarks.usecases

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.bookmark.usecases.RemoveBookmarkTravelTimeUseCase
import javax.inject.Inject

class RemoveBookmarkTravelTimeUseCaseImpl @Inject constructor(
    private val travelTimeRepository: TravelTimeRepository
) : RemoveBookmarkTravelTimeUseCase {

    override suspend fun invoke(param: Int?) {
        // Removing an id that has no entry leaves the map unchanged.
        travelTimeRepository.remove(param)
    }
}
