/*
 * Hilt module for the route feature, installed in the singleton component, that maps route
 * interfaces to their implementations and supplies preference wrappers over the injected
 * SharedPreferences. Bindings and qualifier annotations sit in the abstract class, while the
 * `@Provides` methods with bodies sit in the companion object. Several providers return the same
 * wrapper type, so each is told apart by its own qualifier annotation. This module scopes only the
 * editorial config repository and the preference wrappers with `@Singleton`. The other bindings
 * get no scope from this module.
 */
package fr.galrotec.feature.route

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.route.domain.repository.RemoteEditorialConfigRepository
import fr.galrotec.feature.route.domain.usecases.GetAlternativeTransportModeUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageBannerAdUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageContentUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageHeaderUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageNativeAdUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchResultUseCase
import fr.galrotec.feature.route.repository.RemoteEditorialConfigRepositoryImpl
import fr.galrotec.feature.route.result.usecase.ItineraryNextStopsProvider
import fr.galrotec.feature.route.result.usecase.ItineraryNextStopsProviderBffImpl
import fr.galrotec.feature.route.search.usecases.GetAlternativeTransportModeUseCaseImpl
import fr.galrotec.feature.route.search.usecases.GetRouteSearchPageBannerAdUseCaseImpl
import fr.galrotec.feature.route.search.usecases.GetRouteSearchPageContentUseCaseImpl
import fr.galrotec.feature.route.search.usecases.GetRouteSearchPageHeaderUseCaseImpl
import fr.galrotec.feature.route.search.usecases.GetRouteSearchPageNativeAdUseCaseImpl
import fr.galrotec.feature.route.search.usecases.GetRouteSearchResultUseCaseSseImpl
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Qualifier
import javax.inject.Singleton

/**
 * As a top-level public constant it is visible to any file in or importing this package, not only
 * to this module.
 */
const val LOG_TAG = "[RI]"

@Module
@InstallIn(SingletonComponent::class)
internal abstract class RouteModule {
    /**
     * Scoped so every injection of the interface in the singleton component shares one
     * implementation instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindRemoteConfigRepository(impl: RemoteEditorialConfigRepositoryImpl): RemoteEditorialConfigRepository

    // Search

    @Binds
    internal abstract fun bindGetAlternativeTransportModeUseCase(impl: GetAlternativeTransportModeUseCaseImpl): GetAlternativeTransportModeUseCase

    /**
     * These use-case bindings carry no scope annotation in this module, so how long their
     * instances live depends on their implementation classes alone.
     */
    @Binds
    internal abstract fun bindGetRouteSearchPageContentsUseCase(impl: GetRouteSearchPageContentUseCaseImpl): GetRouteSearchPageContentUseCase

    /**
     * Dagger matches a binding by its parameter and return types, not by function name, so this
     * one serves `GetRouteSearchPageBannerAdUseCase` requests.
     */
    @Binds
    internal abstract fun bindGetRouteSearchPageFooterUseCase(impl: GetRouteSearchPageBannerAdUseCaseImpl): GetRouteSearchPageBannerAdUseCase

    @Binds
    internal abstract fun bindGetRouteSearchPageHeaderUseCase(impl: GetRouteSearchPageHeaderUseCaseImpl): GetRouteSearchPageHeaderUseCase

    @Binds
    internal abstract fun bindGetRouteSearchPageNativeAdUseCase(impl: GetRouteSearchPageNativeAdUseCaseImpl): GetRouteSearchPageNativeAdUseCase

    /**
     * Every injection of `GetRouteSearchResultUseCase` receives the SSE implementation. Switching
     * implementation only needs a different parameter type here.
     */
    @Binds
    internal abstract fun bindGetRouteSearchResultUseCase(impl: GetRouteSearchResultUseCaseSseImpl): GetRouteSearchResultUseCase

    // Result

    @Binds
    internal abstract fun bindItineraryNextStopsProvider(impl: ItineraryNextStopsProviderBffImpl): ItineraryNextStopsProvider

    // Qualifiers

    @Qualifier
    annotation class EditorialLastDismissVersion

    /**
     * Injection points that still use this qualifier compile with a deprecation warning pointing
     * to `RouteFilters`.
     */
    @Deprecated(
        message = "Preference no longer used, use new preferences set instead",
        ReplaceWith("RouteFilters"),
    )
    /**
     * The qualifier keeps this `BooleanPreference` apart from the tooltip one. Without distinct
     * qualifiers Dagger would report duplicate bindings for the same type.
     */
    @Qualifier
    annotation class IsRouteSearchAccessibilityEnabled

    /**
     * Qualifies the single `StringSetPreference` supplied by `provideRouteFilters`.
     */
    @Qualifier
    annotation class RouteFilters

    @Qualifier
    annotation class TooltipItineraryResultFeedbackDisplayed

    companion object {
        // region Prefs

        private const val routeFiltersKey = "route_filters"

        /**
         * A single wrapper over the `route_filters` key is shared app-wide. `emptySet()` is passed
         * as its default value.
         */
        @Provides
        @Singleton
        @RouteFilters
        internal fun provideRouteFilters(prefs: SharedPreferences): StringSetPreference {
            return StringSetPreference(prefs, routeFiltersKey, emptySet())
        }

        @Deprecated(
            message = "Preference no longer used, use new preferences set instead",
            replaceWith = ReplaceWith("RouteFilters"),
        )
        /**
         * The provider below still uses this deprecated key, so the deprecated qualifier still
         * resolves to a working preference.
         */
        private const val routeSearchAccessibilityKey = "is_route_search_accessibility_enabled"

        @Provides
        @Singleton
        @IsRouteSearchAccessibilityEnabled
        @Deprecated(
            message = "Preference no longer used, use new preferences set instead",
            replaceWith = ReplaceWith("RouteFilters"),
        )
        internal fun provideIsRouteSearchAccessibilityEnabled(prefs: SharedPreferences): BooleanPreference {
            return BooleanPreference(prefs, routeSearchAccessibilityKey, false)
        }

        /**
         * Changing any of these key strings points its wrapper at a different SharedPreferences
         * entry, so values stored under the old key would no longer be read.
         */
        private const val editorialLastDismissKey = "editorial_last_dismiss_version"

        @Provides
        @Singleton
        @EditorialLastDismissVersion
        internal fun provideEditorialLastDismissVersion(prefs: SharedPreferences): IntPreference {
            // `0` is the default value handed to the wrapper for this key.
            return IntPreference(prefs, editorialLastDismissKey, 0)
        }

        private const val tooltipFeedbackDisplayedKey = "tooltip_itinerary_result_feedback_displayed"

        @Provides
        @Singleton
        @TooltipItineraryResultFeedbackDisplayed
        internal fun provideTooltipItineraryResultFeedbackDisplayed(prefs: SharedPreferences): BooleanPreference {
            // `false` is the default value handed to the wrapper for the tooltip flag.
            return BooleanPreference(prefs, tooltipFeedbackDisplayedKey, false)
        }

        // endregion

        // region UseCases

        @Provides
        internal fun provideGetPointPositionUseCase(
            coroutineContextProvider: CoroutineContextProvider,
            devicePositionRepository: DevicePositionRepository
        ): PointPositionUseCase {
            // The provider has no scope, so each injection builds a new `PointPositionUseCase`
            // from the shared context provider and position repository.
            return PointPositionUseCase(
                coroutineContextProvider = coroutineContextProvider,
                devicePositionRepository = devicePositionRepository
            )
        }

        // endregion
    }
}
