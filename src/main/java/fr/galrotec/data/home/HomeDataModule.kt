/*
 * Declares the home screen's data-layer bindings in the singleton Hilt component. Each @Binds maps
 * a domain interface (repository, tracker or use case) to its data implementation. The companion
 * object provides two LongPreference values, each marked by a nested qualifier so that both
 * bindings of the same type can coexist in the graph. None of the @Binds methods declares a scope,
 * so each interface gets whatever scope its implementation class declares. Injection sites must
 * use the matching qualifier to receive the intended preference.
 */
package fr.galrotec.data.home

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.data.home.analytics.HomeCardTrackerImpl
import fr.galrotec.data.home.repository.HomeCardPreferenceRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardSourceRepositoryImpl
import fr.galrotec.data.home.repository.HomeContentRepositoryImpl
import fr.galrotec.data.home.usecase.DeleteHomeBookmarkUseCaseImpl
import fr.galrotec.data.home.usecase.GetHomeBannerUseCaseImpl
import fr.galrotec.data.home.usecase.GetHomeBookmarksUseCaseImpl
import fr.galrotec.data.home.usecase.GetHomeCardsUseCaseImpl
import fr.galrotec.data.home.usecase.HideHomeBannerUseCaseImpl
import fr.galrotec.data.home.usecase.HideHomeCardComUseCaseImpl
import fr.galrotec.data.home.usecase.HideHomeCardInfoUseCaseImpl
import fr.galrotec.data.home.usecase.HomeContentUseCaseImpl
import fr.galrotec.domain.home.analytics.HomeCardTracker
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.domain.home.repository.HomeCardRepository
import fr.galrotec.domain.home.repository.HomeCardSourceRepository
import fr.galrotec.domain.home.repository.HomeContentRepository
import fr.galrotec.domain.home.usecases.DeleteHomeBookmarkUseCase
import fr.galrotec.domain.home.usecases.GetHomeBannerUseCase
import fr.galrotec.domain.home.usecases.GetHomeBookmarksUseCase
import fr.galrotec.domain.home.usecases.GetHomeCardsUseCase
import fr.galrotec.domain.home.usecases.HideHomeBannerUseCase
import fr.galrotec.domain.home.usecases.HideHomeCardComUseCase
import fr.galrotec.domain.home.usecases.HideHomeCardInfoUseCase
import fr.galrotec.domain.home.usecases.HomeContentUseCase
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention

/**
 * Module Dagger Hilt pour les repositories et use cases
 */
@Module
@InstallIn(SingletonComponent::class)
interface HomeDataModule {

    /**
     * Dagger builds these implementations through their injectable constructors, so every
     * constructor dependency must also be available in SingletonComponent.
     */
    @Binds
    fun bindHomeCardPreferenceRepository(impl: HomeCardPreferenceRepositoryImpl): HomeCardPreferenceRepository

    @Binds
    fun bindHomeCardRepository(impl: HomeCardRepositoryImpl): HomeCardRepository

    @Binds
    fun bindHomeContentRepository(impl: HomeContentRepositoryImpl): HomeContentRepository

    @Binds
    fun bindHomeCardSourceRepository(impl: HomeCardSourceRepositoryImpl): HomeCardSourceRepository

    @Binds
    fun bindHomeCardTracker(impl: HomeCardTrackerImpl): HomeCardTracker


    @Binds
    fun bindHomeContentUseCase(impl: HomeContentUseCaseImpl): HomeContentUseCase

    @Binds
    fun bindGetHomeCardsUseCase(impl: GetHomeCardsUseCaseImpl): GetHomeCardsUseCase

    @Binds
    fun bindHideHomeBannerUseCase(impl: HideHomeBannerUseCaseImpl): HideHomeBannerUseCase

    @Binds
    fun bindGetHomeBannerUseCase(impl: GetHomeBannerUseCaseImpl): GetHomeBannerUseCase

    @Binds
    fun bindHideHomeCardComUseCase(impl: HideHomeCardComUseCaseImpl): HideHomeCardComUseCase

    @Binds
    fun bindHideHomeCardInfoUseCase(impl: HideHomeCardInfoUseCaseImpl): HideHomeCardInfoUseCase

    @Binds
    fun bindGetHomeBookmarksUseCase(impl: GetHomeBookmarksUseCaseImpl): GetHomeBookmarksUseCase

    @Binds
    fun bindDeleteHomeBookmarkUseCase(impl: DeleteHomeBookmarkUseCaseImpl): DeleteHomeBookmarkUseCase

    companion object {
        @Provides
        @Singleton
        @CommunicationCardVersion
        fun provideCommunicationCardVersion(prefs: SharedPreferences): LongPreference {
            // -1L is what is read when the key was never written, and it lies below any
            // non-negative stored version.
            return LongPreference(prefs, "communication_card_version", -1L)
        }

        @Provides
        @Singleton
        @HideTicketsReminderUntilTimeStamp
        fun provideHideTicketsReminderUntilTimeStamp(prefs: SharedPreferences): LongPreference {
            // 0L is what is read when nothing was stored. The key string differs from the
            // qualifier name, so renaming the qualifier does not touch stored data, but changing
            // this string loses existing values.
            return LongPreference(prefs, "hide_ticketing_reminder_until_timestamp", 0L)
        }
    }

    /**
     * Qualifier for the timestamp until which the tickets reminder is hidden
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    @Deprecated("Clean up only")
    annotation class HideTicketsReminderUntilTimeStamp


    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CommunicationCardVersion
}
