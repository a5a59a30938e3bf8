/*
 * Hilt module in the singleton component that supplies three account bindings: a JSON-backed
 * preference holding the stored auth configuration, the SyncAccountJob implementation and the
 * IsInvalidAuthTokenHandler implementation. Each provider is marked @Singleton, so the application
 * component creates one instance and shares it with every consumer. The preference is tagged with
 * the BonjourAppAuthPref qualifier declared at the end of the module, and
 * BonjourAppAuthConfigurationProviderImpl asks for it under the same qualifier. No provider calls
 * another, so these bindings can be created in any order.
 */
package fr.galrotec.app.android.account

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.app.android.account.manager.InvalidAuthTokenManager
import fr.galrotec.app.android.account.repository.SyncAccountJobImpl
import fr.galrotec.app.android.account.repository.SyncAccountRemoteConfigRepository
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource
import fr.galrotec.feature.account.management.repository.LogoutReasonRepository
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object AccountModule {

    /**
     * Saves the configuration as JSON under one fixed SharedPreferences key. Renaming the key
     * makes any value saved under the old key unreachable.
     */
    @BonjourAppAuthPref
    @Provides
    @Singleton
    fun provideBonjourAppAuthPref(
        preferences: SharedPreferences,
        json: Json,
    ): JsonPreference<AppAuthConfigForPref> = JsonPreference(
        preferences,
        "bonjour_app_auth_config_name",
        json,
        AppAuthConfigForPref.serializer(),
    )


    /**
     * Binds the SyncAccountJob interface to SyncAccountJobImpl, so consumers depend only on the
     * interface.
     */
    @Provides
    @Singleton
    fun provideSyncAccountJobImpl(
        appConfig: AppConfig,
        jobManager: JobManager,
        syncAccountRemoteConfigRepository: SyncAccountRemoteConfigRepository
    ): SyncAccountJob = SyncAccountJobImpl(
        appConfig,
        jobManager,
        syncAccountRemoteConfigRepository,
    )

    @Provides
    @Singleton
    fun providesInvalidAuthTokenHandler(
        localBookmarkStationsDataSource: LocalBookmarkStationsDataSource,
        syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
        syncBookmarkStationsJob: SyncBookmarkStationsJob,
        bookmarkRepository: BookmarkRepository,
        logoutReasonRepository: LogoutReasonRepository,
        analyticsManager: AnalyticsManager,
        @ApplicationScope coroutineScope: CoroutineScope,
        coroutineContextProvider: CoroutineContextProvider,
        @BonjourAppAuth isLoggedUseCase: IsLoggedUseCase,
        @BonjourAppAuth refreshTokenUseCase: AppAuthRefreshTokenUseCase,
    ): IsInvalidAuthTokenHandler = InvalidAuthTokenManager(
        localBookmarkStationsDataSource,
        syncBookmarksJobScheduler,
        syncBookmarkStationsJob,
        bookmarkRepository,
        logoutReasonRepository,
        analyticsManager,
        coroutineScope,
        coroutineContextProvider,
        isLoggedUseCase,
        refreshTokenUseCase,
    )


    /**
     * Runtime-retained qualifier. It must appear both on the provider and at each injection site,
     * or Hilt cannot match the preference binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BonjourAppAuthPref
}
