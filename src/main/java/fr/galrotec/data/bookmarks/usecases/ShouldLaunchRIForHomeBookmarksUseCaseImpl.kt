/*
 * Returns the home card bookmark remote configuration flag wrapped in a successful Result, reading
 * it from the repository on each invocation.
 */
package fr.galrotec.data.bookmarks.usecases

import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository
import fr.galrotec.domain.bookmark.usecases.ShouldLaunchRIForHomeBookmarksUseCase
import javax.inject.Inject

class ShouldLaunchRIForHomeBookmarksUseCaseImpl @Inject constructor(
    private val homeBookmarkRouteRemoteConfigRepository: HomeBookmarkRouteRemoteConfigRepository
) : ShouldLaunchRIForHomeBookmarksUseCase {

    override suspend fun invoke(): Result<Boolean> {
        // With the repository implementation shown, each call re-reads the remote configuration,
        // so repeated calls can return different values.
        return Result.success(homeBookmarkRouteRemoteConfigRepository.homeCardBookmarkLaunchRi)
    }
}
