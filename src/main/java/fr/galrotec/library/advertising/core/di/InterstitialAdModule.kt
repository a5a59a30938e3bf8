/*
 * Hilt bindings in the singleton component that map the home interstitial repository and use case
 * interfaces to their implementations. A nested module supplies a qualified singleton
 * BooleanPreference that persists the interstitial visibility flag.
 */
package fr.galrotec.library.advertising.core.di

import android.content.SharedPreferences

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.advertising.data.repository.HomeInterstitialAdRepositoryImpl
import fr.galrotec.library.advertising.data.usecase.GetHomeInterstitialAdUseCaseImpl
import fr.galrotec.library.advertising.data.usecase.UpdateHomeInterstitialVisibilityUseCaseImpl
import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository
import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase
import fr.galrotec.library.advertising.domain.usecase.UpdateHomeInterstitialVisibilityUseCase
import fr.galrotec.library.core.prefs.BooleanPreference

import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class InterstitialAdModule {
    @Binds
    internal abstract fun bindHomeInterstitialAdRepository(
        homeInterstitialAdRepositoryImpl: HomeInterstitialAdRepositoryImpl,
    ): HomeInterstitialAdRepository

    @Binds
    internal abstract fun bindGetHomeInterstitialAdUseCase(
        getHomeInterstitialAdUseCaseImpl: GetHomeInterstitialAdUseCaseImpl,
    ): GetHomeInterstitialAdUseCase

    @Binds
    internal abstract fun bindUpdateHomeInterstitialVisibilityUseCase(
        updateHomeInterstitialVisibilityUseCaseImpl: UpdateHomeInterstitialVisibilityUseCaseImpl,
    ): UpdateHomeInterstitialVisibilityUseCase

    @Module
    @InstallIn(SingletonComponent::class)
    object InterstitialAdPrefsModule {
        private const val PREF_KEY = "interstitial_ad_is_visible"

        @Provides
        @Singleton
        @InterstitialAdIsVisible
        fun provideInterstitialAdIsVisible(prefs: SharedPreferences): BooleanPreference {
            return BooleanPreference(
                preferences = prefs,
                key = PREF_KEY,
                defaultValue = false,
            )
        }

        /**
         * Tells this BooleanPreference apart from any other in the graph, so injection sites must
         * carry the same annotation.
         */
        @Qualifier
        @Retention(AnnotationRetention.RUNTIME)
        annotation class InterstitialAdIsVisible
    }
}
