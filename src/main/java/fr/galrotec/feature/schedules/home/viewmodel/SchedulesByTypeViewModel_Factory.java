/*
 * Builds SchedulesByTypeViewModel for the injection graph from ten dependencies. Three of them
 * come from this package: AreaFactory, EmptyStateFactory and TransitToUiConverter. The rest are a
 * CoroutineContextProvider, use cases for the schedules zone, location update, transit
 * notification, bookmark check and displayed ads, and a SchedulesTracker. Each dependency arrives
 * as a Provider stored at construction. get() resolves all ten and passes them to newInstance,
 * which calls the view model constructor. The factory keeps no instance, so each get() yields a
 * new view model.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase;
import fr.galrotec.domain.schedules.usecases.SchedulesNotifyTransitsUseCase;
import fr.galrotec.domain.schedules.usecases.SchedulesUpdateLocationUseCase;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesByTypeViewModel_Factory implements Factory<SchedulesByTypeViewModel> {
  /**
   * Resolved at each get() call, not at construction, like every provider field below.
   */
  private final Provider<AreaFactory> areaFactoryProvider;

  private final Provider<EmptyStateFactory> emptyStateFactoryProvider;

  /**
   * This field is a Provider of CoroutineContextProvider, not the context provider itself; call
   * get() on it to obtain one.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider;

  private final Provider<SchedulesUpdateLocationUseCase> schedulesUpdateLocationUseCaseProvider;

  private final Provider<SchedulesNotifyTransitsUseCase> schedulesNotifyTransitsUseCaseProvider;

  private final Provider<TransitToUiConverter> transitToUiConverterProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  /**
   * Stores the ten providers without calling any of them, so constructing the factory triggers no
   * dependency creation; a null provider is only noticed when get() dereferences it.
   */
  public SchedulesByTypeViewModel_Factory(Provider<AreaFactory> areaFactoryProvider,
      Provider<EmptyStateFactory> emptyStateFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider,
      Provider<SchedulesUpdateLocationUseCase> schedulesUpdateLocationUseCaseProvider,
      Provider<SchedulesNotifyTransitsUseCase> schedulesNotifyTransitsUseCaseProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    this.areaFactoryProvider = areaFactoryProvider;
    this.emptyStateFactoryProvider = emptyStateFactoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getSchedulesZoneUseCaseProvider = getSchedulesZoneUseCaseProvider;
    this.schedulesUpdateLocationUseCaseProvider = schedulesUpdateLocationUseCaseProvider;
    this.schedulesNotifyTransitsUseCaseProvider = schedulesNotifyTransitsUseCaseProvider;
    this.transitToUiConverterProvider = transitToUiConverterProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
  }

  @Override
  public SchedulesByTypeViewModel get() {
    // Resolves the providers left to right in constructor order and hands the results to
    // newInstance. A dependency that throws while being built aborts the call before the view
    // model exists. The order here must match the parameter order of newInstance.
    return newInstance(areaFactoryProvider.get(), emptyStateFactoryProvider.get(), coroutineContextProvider.get(), getSchedulesZoneUseCaseProvider.get(), schedulesUpdateLocationUseCaseProvider.get(), schedulesNotifyTransitsUseCaseProvider.get(), transitToUiConverterProvider.get(), checkBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesTrackerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same ten parameters in the same order; Java
   * checks only types, so two providers of the same type could be swapped unnoticed, though here
   * all ten types differ.
   */
  public static SchedulesByTypeViewModel_Factory create(
      Provider<AreaFactory> areaFactoryProvider,
      Provider<EmptyStateFactory> emptyStateFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesZoneUseCase> getSchedulesZoneUseCaseProvider,
      Provider<SchedulesUpdateLocationUseCase> schedulesUpdateLocationUseCaseProvider,
      Provider<SchedulesNotifyTransitsUseCase> schedulesNotifyTransitsUseCaseProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider) {
    return new SchedulesByTypeViewModel_Factory(areaFactoryProvider, emptyStateFactoryProvider, coroutineContextProvider, getSchedulesZoneUseCaseProvider, schedulesUpdateLocationUseCaseProvider, schedulesNotifyTransitsUseCaseProvider, transitToUiConverterProvider, checkBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, schedulesTrackerProvider);
  }

  /**
   * Builds the view model from already resolved instances, bypassing the providers; usable
   * wherever the ten dependencies are already in hand.
   */
  public static SchedulesByTypeViewModel newInstance(AreaFactory areaFactory,
      EmptyStateFactory emptyStateFactory, CoroutineContextProvider coroutineContextProvider,
      GetSchedulesZoneUseCase getSchedulesZoneUseCase,
      SchedulesUpdateLocationUseCase schedulesUpdateLocationUseCase,
      SchedulesNotifyTransitsUseCase schedulesNotifyTransitsUseCase,
      TransitToUiConverter transitToUiConverter,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase, SchedulesTracker schedulesTracker) {
    return new SchedulesByTypeViewModel(areaFactory, emptyStateFactory, coroutineContextProvider, getSchedulesZoneUseCase, schedulesUpdateLocationUseCase, schedulesNotifyTransitsUseCase, transitToUiConverter, checkBookmarkStationUseCase, getDisplayAdsUseCase, schedulesTracker);
  }
}
