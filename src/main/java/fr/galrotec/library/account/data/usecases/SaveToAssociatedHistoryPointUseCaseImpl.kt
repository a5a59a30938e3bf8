/*
 * Links an address bookmark to a search history point. The call is moved onto the provider's io
 * context and wrapped so that any exception thrown by the repository comes back as a failed Result
 * instead of propagating.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.usecases.SaveToAssociatedHistoryPointUseCase
import fr.galrotec.domain.bookmark.usecases.SaveToAssociatedHistoryPointUseCase.Params
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SaveToAssociatedHistoryPointUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
) : SaveToAssociatedHistoryPointUseCase {
    override suspend fun invoke(params: Params): Result<Unit> = withContext(contextProvider.io) {
        runCatching {
            // Both fields of the params object are passed on unchanged, so any checks on them are
            // left to the repository.
            bookmarkRepository.saveToAssociatedHistoryPoint(
                addressBookmark = params.addressBookmark,
                searchHistoryPoint = params.historyPoint
            )
        }
    }
}
