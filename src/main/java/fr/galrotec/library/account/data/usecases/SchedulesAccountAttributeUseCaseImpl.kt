/*
 * Computes one boolean user attribute from two sources and records it through the analytics
 * wrapper. The sources are the stored station bookmark count and the login state. The work runs on
 * the io context. An exception from the count lookup or from the wrapper makes the Result a
 * failure.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SchedulesAccountAttributeUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    @BonjourAppAuth private val appAuthRepository: AppAuthRepository,
    private val batchUserWrapper: BatchUserWrapper
) : SchedulesAccountAttributeUseCase {
    override suspend fun invoke(): Result<Unit> = withContext(contextProvider.io) {
        runCatching {
            val nsaListSize = bookmarkStationsRepository.getBookmarkStationCount()
            // A failed login check counts as not logged, because getOrDefault(false) turns it into
            // false, which is then negated to true.
            val isNotALoggedUser = appAuthRepository.isLogged().getOrDefault(false).not()
            // For example, 3 bookmarked stations and no login give true, while 0 stations give
            // false whatever the login state.
            val setAttribute = nsaListSize > 0 && isNotALoggedUser
            // The value is written on every call, false included.
            batchUserWrapper.setUserAttribute("horaires_account_migration", setAttribute)
        }
    }
}
