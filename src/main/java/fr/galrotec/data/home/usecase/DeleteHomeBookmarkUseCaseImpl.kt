/*
 * Marks a home-screen bookmark as deleted and then asks for a bookmark sync. Both steps run in
 * sequence on the provider's io context, so the sync is requested only after the repository call
 * returns.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.home.usecases.DeleteHomeBookmarkUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeleteHomeBookmarkUseCaseImpl @Inject constructor(
    val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
) : DeleteHomeBookmarkUseCase {
    override suspend operator fun invoke(param: DeleteHomeBookmarkUseCase.Param) {
        withContext(coroutineContextProvider.io) {
            // The bookmark is flagged as deleted rather than removed, and the sync scheduled next
            // is requested after that flag is written.
            bookmarkRepository.deleteLogicallyById(param.bookmarkId)
            syncBookmarksJobScheduler.scheduleOnDemandSync()
        }
    }
}
