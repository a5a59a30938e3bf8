/*
 * Hilt module, installed in the singleton component, that tells the app graph which concrete class
 * to hand out for each map domain use-case interface. Most providers take a Hilt-built Impl and
 * return it typed as its interface. Three others derive a value instead: the JSON converter, the
 * camera update factory and the navigation tooltip preference. Only the tooltip preference is
 * scoped, so Hilt calls every other provider again on each injection. Scoping of the Impl classes
 * themselves is left to their own annotations.
 */
package fr.galrotec.library.map

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.map.usecases.FetchEvent
import fr.galrotec.domain.map.usecases.GetCurrentEvent
import fr.galrotec.domain.map.usecases.GetHasEventBeenApplied
import fr.galrotec.domain.map.usecases.GetVisualOptionsUseCase
import fr.galrotec.domain.map.usecases.IsEventLayerActiveUseCase
import fr.galrotec.domain.map.usecases.MarkEventAsApplied
import fr.galrotec.domain.map.usecases.RemoveEventLayer
import fr.galrotec.domain.map.usecases.SetVisualOptionsThemeUseCase
import fr.galrotec.domain.map.usecases.SetVisualOptionsUseCase
import fr.galrotec.domain.map.usecases.SetTooltipShownDate
import fr.galrotec.domain.map.usecases.ShouldDisplayTooltip
import fr.galrotec.domain.map.usecases.ToggleEventLayer
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.usecases.FetchEventImpl
import fr.galrotec.library.map.usecases.GetCurrentEventImpl
import fr.galrotec.library.map.usecases.GetHasEventBeenAppliedImpl
import fr.galrotec.library.map.usecases.GetVisualOptionsUseCaseImpl
import fr.galrotec.library.map.usecases.IsEventLayerActiveUseCaseImpl
import fr.galrotec.library.map.usecases.MarkEventAsAppliedImpl
import fr.galrotec.library.map.usecases.RemoveEventLayerImpl
import fr.galrotec.library.map.usecases.SetVisualOptionsThemeUseCaseImpl
import fr.galrotec.library.map.usecases.SetVisualOptionsUseCaseImpl
import fr.galrotec.library.map.usecases.SetTooltipShownDateImpl
import fr.galrotec.library.map.usecases.ShouldDisplayTooltipImpl
import fr.galrotec.library.map.usecases.ToggleEventLayerImpl
import fr.galrotec.library.map.utils.ImageLoaderHelperImpl
import fr.galrotec.library.map.utils.interfaces.ImageLoaderHelper

import javax.inject.Qualifier
import javax.inject.Singleton

import kotlin.annotation.AnnotationRetention

import retrofit2.Converter

@Module
@InstallIn(SingletonComponent::class)
object MapModule {

    /**
     * Re-exposes the converter qualified as ConverterFactoryKotlinJson under the bare
     * Converter.Factory type. Any injection point asking for an unqualified Converter.Factory
     * receives that JSON converter. A second unqualified Converter.Factory binding in the
     * singleton graph would be a duplicate-binding error.
     */
    @Provides
    fun provideCallAdapterFactory(
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
    ): Converter.Factory = jsonConverterFactory

    /**
     * This provider and the ones that follow up to provideImageLoaderHelper return their argument
     * unchanged. Hilt constructs the Impl through its own injection, and the return type widens it
     * to the domain interface that consumers request.
     */
    @Provides
    fun provideSetVisualOptionsUsecase(setVisualOptions: SetVisualOptionsUseCaseImpl): SetVisualOptionsUseCase =
        setVisualOptions

    @Provides
    fun provideGetVisualOptionsUsecase(getVisualOptions: GetVisualOptionsUseCaseImpl): GetVisualOptionsUseCase =
        getVisualOptions

    @Provides
    fun provideGetCurrentEventUsecase(getEvent: GetCurrentEventImpl): GetCurrentEvent =
        getEvent

    @Provides
    fun provideFetchEventUsecase(fetchEvent: FetchEventImpl): FetchEvent =
        fetchEvent

    @Provides
    fun provideToggleEventLayerUsecase(toggleEventLayer: ToggleEventLayerImpl): ToggleEventLayer =
        toggleEventLayer

    @Provides
    fun provideIsEventLayerActiveUsecase(isEventLayerActive: IsEventLayerActiveUseCaseImpl): IsEventLayerActiveUseCase =
        isEventLayerActive

    @Provides
    fun provideRemoveEventLayerUsecase(removeEventLayer: RemoveEventLayerImpl): RemoveEventLayer =
        removeEventLayer

    @Provides
    fun provideMarkEventAsAppliedUsecase(markEventAsApplied: MarkEventAsAppliedImpl): MarkEventAsApplied =
        markEventAsApplied

    @Provides
    fun provideGetHasEventBeenAppliedUsecase(getHasEventBeenApplied: GetHasEventBeenAppliedImpl): GetHasEventBeenApplied =
        getHasEventBeenApplied

    @Provides
    fun provideSetVisualOptionsThemeUsecase(setVisualOptionsTheme: SetVisualOptionsThemeUseCaseImpl): SetVisualOptionsThemeUseCase =
        setVisualOptionsTheme

    @Provides
    fun provideSetTooltipShownDateUsecase(setTooltipShownDate: SetTooltipShownDateImpl): SetTooltipShownDate =
        setTooltipShownDate

    @Provides
    fun provideShouldDisplayToolTipUsecase(shouldDisplayTooltip: ShouldDisplayTooltipImpl): ShouldDisplayTooltip =
        shouldDisplayTooltip

    @Provides
    fun provideImageLoaderHelper(helper: ImageLoaderHelperImpl): ImageLoaderHelper = helper

    /**
     * Unscoped, so createCameraUpdateProxyFactory is called again for every injection rather than
     * its result being cached here.
     */
    @Provides
    fun provideCameraUpdateProxyFactory(mapProviderRepository: MapProviderRepository): CameraUpdateProxyFactory =
        mapProviderRepository.createCameraUpdateProxyFactory()

    @Provides
    @IsNavigationTooltipDisplayed
    @Singleton
    fun provideIsNavigationTooltipDisplayed(
        prefs: SharedPreferences
    ): BooleanPreference = BooleanPreference(
        prefs,
        navigationTooltipKey,
        false
    )

    /**
     * Qualifier that separates this BooleanPreference binding from any other BooleanPreference in
     * the graph. RUNTIME retention keeps the annotation readable by reflection at run time.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IsNavigationTooltipDisplayed

    /**
     * This string is the key passed alongside the SharedPreferences to BooleanPreference. Changing
     * it changes which stored entry the preference addresses.
     */
    private const val navigationTooltipKey = "is_navigation_tooltip_displayed"
}
