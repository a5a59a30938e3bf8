/*
 * Wires the itineraries data layer into Hilt's application-wide singleton component. The abstract
 * @Binds methods map each domain repository, use case and tracker interface to its implementation
 * class, so callers depend only on the interface. The companion object supplies preference
 * wrappers built on the injected SharedPreferences, and each one carries its own qualifier
 * annotation. Bindings marked @Singleton hand every consumer the same instance, while unmarked
 * ones may produce a fresh implementation per injection. Dagger resolves the whole graph at build
 * time, so no call order is needed here.
 */
package fr.galrotec.data.itineraries

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.data.itineraries.analytics.RouteTrackerImpl
import fr.galrotec.data.itineraries.repositories.ItinerariesProvidersRepositoryImpl
import fr.galrotec.data.itineraries.repositories.ItinerariesRemoteConfigRepositoryImpl
import fr.galrotec.data.itineraries.repositories.ItinerarySearchRepositoryImpl
import fr.galrotec.data.itineraries.repositories.RoadmapContentRepositoryImpl
import fr.galrotec.data.itineraries.repositories.RouteFiltersRepositoryImpl
import fr.galrotec.data.itineraries.repositories.RouteRemoteConfigRepositoryImpl
import fr.galrotec.data.itineraries.repositories.SavedRouteModeOptionsRepositoryImpl
import fr.galrotec.data.itineraries.repositories.SelectedRoadmapRepositoryImpl
import fr.galrotec.data.itineraries.usecases.ClearSelectedRoadmapUseCaseImpl
import fr.galrotec.data.itineraries.usecases.GetItinerarySearchUseCaseImpl
import fr.galrotec.data.itineraries.usecases.GetSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.GetSelectedRoadmapUseCaseImpl
import fr.galrotec.data.itineraries.usecases.PatchRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RemoveSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RoadmapContentUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayModeTooltipUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayOptionTooltipUseCaseImpl
import fr.galrotec.data.itineraries.usecases.SaveHistoryPointUseCaseImpl
import fr.galrotec.data.itineraries.usecases.SetSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.SetSelectedRoadmapUseCaseImpl
import fr.galrotec.data.itineraries.usecases.ShouldShowModeOptionTooltipUseCaseImpl
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.repository.ItinerariesProvidersRepository
import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository
import fr.galrotec.domain.itineraries.repository.ItinerarySearchRepository
import fr.galrotec.domain.itineraries.repository.RoadmapContentRepository
import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository
import fr.galrotec.domain.itineraries.repository.RouteRemoteConfigRepository
import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository
import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository
import fr.galrotec.domain.itineraries.usecase.ClearSelectedRoadmapUseCase
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.GetSelectedRoadmapUseCase
import fr.galrotec.domain.itineraries.usecase.PatchRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RemoveSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayModeTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase
import fr.galrotec.domain.itineraries.usecase.SetSavedRouteModeOptionsUseCase
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import fr.galrotec.domain.itineraries.usecase.ShouldShowModeOptionTooltipUseCase
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface ItinerariesDataModule {

    @Binds
    @Singleton
    fun bindRouteRemoteConfigRepository(impl: RouteRemoteConfigRepositoryImpl): RouteRemoteConfigRepository

    /**
     * Unscoped: unless the implementation class carries its own scope, each injection site can
     * receive a new instance.
     */
    @Binds
    fun bindRouteSearchNeverDisplayOptionTooltipUseCase(impl: RouteSearchNeverDisplayOptionTooltipUseCaseImpl): RouteSearchNeverDisplayOptionTooltipUseCase

    @Binds
    fun bindRouteSearchNeverDisplayFeedbackTooltipUseCase(impl: RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl): RouteSearchNeverDisplayFeedbackTooltipUseCase

    /**
     * The method name says ModeOption while the types say ModeTooltip. Dagger keys only on the
     * parameter and return types, so the name has no effect on the graph.
     */
    @Binds
    fun bindRouteSearchNeverDisplayModeOptionTooltipUseCase(impl: RouteSearchNeverDisplayModeTooltipUseCaseImpl): RouteSearchNeverDisplayModeTooltipUseCase

    @Binds
    fun bindShouldShowModeOptionTooltipUseCase(impl: ShouldShowModeOptionTooltipUseCaseImpl): ShouldShowModeOptionTooltipUseCase

    @Binds
    @Singleton
    fun bindItinerariesRemoteConfigRepository(impl: ItinerariesRemoteConfigRepositoryImpl): ItinerariesRemoteConfigRepository

    @Binds
    fun bindItinerariesProvidersRepository(impl: ItinerariesProvidersRepositoryImpl): ItinerariesProvidersRepository

    /**
     * Scoped, so every RoadmapContentUseCaseImpl and any other consumer receive the same
     * repository instance, and any state it keeps is shared between them.
     */
    @Binds
    @Singleton
    fun bindRoadmapContent(impl: RoadmapContentRepositoryImpl): RoadmapContentRepository

    @Binds
    fun bindRoadmapContentUseCase(impl: RoadmapContentUseCaseImpl): RoadmapContentUseCase

    @Binds
    @Singleton
    fun bindRouteFiltersRepository(impl: RouteFiltersRepositoryImpl): RouteFiltersRepository

    /**
     * Unlike the route-filters repository above, this search repository is not scoped.
     */
    @Binds
    fun bindItinerarySearchRepository(impl: ItinerarySearchRepositoryImpl): ItinerarySearchRepository

    @Binds
    fun bindGetItinerarySearchUseCase(impl: GetItinerarySearchUseCaseImpl): GetItinerarySearchUseCase

    @Binds
    fun bindSaveHistoryPointUseCase(impl: SaveHistoryPointUseCaseImpl): SaveHistoryPointUseCase

    /**
     * The clear, set and get roadmap use cases below are unscoped, but all three receive this
     * single repository instance.
     */
    @Binds
    @Singleton
    fun bindSelectedRoadmapRepository(impl: SelectedRoadmapRepositoryImpl): SelectedRoadmapRepository

    @Binds
    fun bindClearSelectedRoadmapUseCase(impl: ClearSelectedRoadmapUseCaseImpl): ClearSelectedRoadmapUseCase

    @Binds
    fun bindSetSelectedRoadmapUseCase(impl: SetSelectedRoadmapUseCaseImpl): SetSelectedRoadmapUseCase

    @Binds
    fun bindGetSelectedRoadmapUseCase(impl: GetSelectedRoadmapUseCaseImpl): GetSelectedRoadmapUseCase

    @Binds
    fun patchRouteModeOptionsUseCase(impl: PatchRouteModeOptionsUseCaseImpl): PatchRouteModeOptionsUseCase

    @Binds
    fun getSavedRouteModeOptionsUseCase(impl: GetSavedRouteModeOptionsUseCaseImpl): GetSavedRouteModeOptionsUseCase

    @Binds
    fun setSavedRouteModeOptionsUseCase(impl: SetSavedRouteModeOptionsUseCaseImpl): SetSavedRouteModeOptionsUseCase

    @Binds
    fun removeSavedRouteModeOptionsUseCase(impl: RemoveSavedRouteModeOptionsUseCaseImpl): RemoveSavedRouteModeOptionsUseCase

    /**
     * Unscoped, unlike the selected-roadmap repository, so each injection may get its own
     * instance.
     */
    @Binds
    fun savedRouteModeOptionsRepository(impl: SavedRouteModeOptionsRepositoryImpl): SavedRouteModeOptionsRepository

    /**
     * Consumers of RouteTracker receive RouteTrackerImpl. The binding is unscoped.
     */
    @Binds
    fun bindRouteTracker(impl: RouteTrackerImpl): RouteTracker

    /**
     * Qualifiers are needed because two providers below return StringSetPreference. Without them
     * the two would be duplicate bindings for the same type, and Dagger would reject the graph.
     */
    @Qualifier
    annotation class RouteModeOptions

    @Qualifier
    annotation class RouteFilters

    /**
     * Likewise separates the two BooleanPreference providers. An injection site must carry the
     * matching annotation to get the intended key.
     */
    @Qualifier
    annotation class TooltipModeOptionDisplayed
    @Qualifier
    annotation class TooltipItineraryResultFeedbackDisplayed
    /**
     * Only one IntPreference is provided, but consumers still have to request it with this
     * qualifier, since the binding exists only under it.
     */
    @Qualifier
    annotation class TooltipItineraryResultOptionDisplayed

    companion object {
        @Provides
        @Singleton
        @RouteModeOptions
        @JvmName("provideRouteModeOptions\$itineraries_release")
        internal fun provideRouteModeOptions(prefs: SharedPreferences) = StringSetPreference(
            preferences = prefs,
            key = "ROUTE_MODE_OPTIONS",
            defaultValues = null
        )

        @Provides
        @Singleton
        @RouteFilters
        fun provideRouteFilters(prefs: SharedPreferences) = StringSetPreference(
            preferences = prefs,
            key = "route_filters",
            defaultValues = emptySet()
        )

        /**
         * The default false is what StringSetPreference's sibling BooleanPreference receives when
         * the key has never been written. All three tooltip providers are singletons, so one
         * wrapper per key is shared.
         */
        @Singleton
        @Provides
        @TooltipModeOptionDisplayed
        @JvmName("provideTooltipModeOptionDisplayed\$itineraries_release")
        internal fun provideTooltipModeOptionDisplayed(prefs: SharedPreferences) =
            BooleanPreference(
                prefs,
                "tooltip_mode_option_displayed",
                false
            )

        /**
         * The key string differs from the mode-option one. Each tooltip flag is stored
         * independently in the same SharedPreferences.
         */
        @Singleton
        @Provides
        @TooltipItineraryResultFeedbackDisplayed
        @JvmName("provideTooltipItineraryResultFeedbackDisplayed\$itineraries_release")
        internal fun provideTooltipItineraryResultFeedbackDisplayed(prefs: SharedPreferences) =
            BooleanPreference(
                prefs,
                "tooltip_itinerary_result_feedback_displayed_v1",
                false
            )

        /**
         * An integer preference rather than a boolean, starting at 0 when the key is absent. As
         * with the others, changing the key string leaves previously stored values unread.
         */
        @Singleton
        @Provides
        @TooltipItineraryResultOptionDisplayed
        @JvmName("provideTooltipItineraryResultOptionDisplayed\$itineraries_release")
        internal fun provideTooltipItineraryResultOptionDisplayed(prefs: SharedPreferences) =
            IntPreference(
                prefs,
                "tooltip_itinerary_result_option_displayed_versions",
                0
            )
    }
}
