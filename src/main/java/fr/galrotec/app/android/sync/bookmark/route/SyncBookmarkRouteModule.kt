/*
 * Gives the Hilt singleton graph the scheduler that programs bookmark sync jobs. It builds the
 * implementation by hand from the app configuration, the job manager, the remote-config repository
 * and a lazily resolved sync use case.
 */
package fr.galrotec.app.android.sync.bookmark.route

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler

@Module
@InstallIn(SingletonComponent::class)
object SyncBookmarkRouteModule {

    /**
     * The use case comes in as a Lazy, so it is only built when the scheduler first calls get().
     * With no scope annotation, each injection gets a new scheduler.
     */
    @Provides
    fun provideSyncBookmarkJob(
        appConfig: AppConfig,
        jobManager: JobManager,
        syncBookmarksRemoteConfigRepository: SyncBookmarksRemoteConfigRepository,
        syncAddressBookmarksUseCase: Lazy<SyncAddressBookmarksUseCase>,
    ): SyncBookmarksJobScheduler = SyncBookmarksJobSchedulerImpl(
        appConfig,
        jobManager,
        syncBookmarksRemoteConfigRepository,
        syncAddressBookmarksUseCase
    )
}
