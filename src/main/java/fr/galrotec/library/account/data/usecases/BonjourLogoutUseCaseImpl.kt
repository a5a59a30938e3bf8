/*
 * Logs the user out through the app-auth repository on the IO context and, only when that
 * succeeds, tears down local account state. It optionally re-registers smart alerts anonymously
 * behind a remote flag, cancels both bookmark sync jobs, clears local bookmarks and bookmark
 * stations, schedules an on-demand account sync and clears the analytics user id. The repository's
 * Result is passed back unchanged, because onSuccess and onFailure return it as is.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class BonjourLogoutUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val analyticsManager: AnalyticsManager,
    @BonjourAppAuth private val appAuthRepository: AppAuthRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    private val smartAlertAnonymousRegisterUseCase: SmartAlertAnonymousRegisterUseCase,
    private val syncAccountJob: SyncAccountJob,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
    private val syncBookmarkStationsJob: SyncBookmarkStationsJob,
) : AppAuthLogoutUseCase {
    override suspend fun invoke(): Result<Unit> {
        // Runs the logout and all cleanup on the provider's IO context, whatever context the
        // caller uses.
        return withContext(coroutineContextProvider.io) {
            appAuthRepository.logout()
                .onSuccess {
                    if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
                        smartAlertAnonymousRegisterUseCase()
                    }
                    // Both bookmark sync jobs are cancelled before local bookmarks and stations
                    // are cleared; keep this order when adding steps.
                    syncBookmarksJobScheduler.cancelSync()
                    syncBookmarkStationsJob.cancelSync()
                    bookmarkRepository.clearAllLocalBookmarks()
                    bookmarkStationsRepository.clearAllLocalBookmarks()
                    syncAccountJob.scheduleOnDemandSync()
                    // Passing null clears the user id held by the analytics manager.
                    analyticsManager.setUserId(null)
                    Timber.tag(AUTH_LOG_TAG).d("Bonjour logout success")
                }
                .onFailure { exception ->
                    Timber.tag(AUTH_LOG_TAG).e(exception, "Logout failed")
                }
        }
    }

    private companion object {
        /**
         * Tag shared by the success and failure log lines.
         */
        const val AUTH_LOG_TAG = "[Auth]"
    }
}
