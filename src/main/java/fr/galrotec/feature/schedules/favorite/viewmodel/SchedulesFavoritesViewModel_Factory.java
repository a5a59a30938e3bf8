/*
 * Builds SchedulesFavoritesViewModel from seven dependencies, each held behind its own provider.
 * They are an AreaFactory, a bookmark-stations flow use case, a coroutine context provider, a
 * transit-to-UI converter, a display-ads use case, a SchedulesTracker and an
 * account-authentication use case. create stores the providers, get resolves all seven, and
 * newInstance passes them to the constructor in a fixed order.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.AccountIsAuthenticatedUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase;
import fr.galrotec.feature.schedules.home.viewmodel.AreaFactory;
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesFavoritesViewModel_Factory implements Factory<SchedulesFavoritesViewModel> {
  /**
   * The seven provider fields are set once in the constructor, read only by get, and never
   * reassigned.
   */
  private final Provider<AreaFactory> areaFactoryProvider;

  private final Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider;

  /**
   * Despite its name, this field is a Provider of CoroutineContextProvider, and get calls get on
   * it to obtain the context provider itself.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TransitToUiConverter> transitToUiConverterProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  private final Provider<AccountIsAuthenticatedUseCase> accountIsAuthenticatedUseCaseProvider;

  /**
   * The parameter order here must match the order in create and newInstance, because all three
   * pass the providers or values by position.
   */
  public SchedulesFavoritesViewModel_Factory(Provider<AreaFactory> areaFactoryProvider,
      Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<AccountIsAuthenticatedUseCase> accountIsAuthenticatedUseCaseProvider) {
    this.areaFactoryProvider = areaFactoryProvider;
    this.getBookmarkStationsFlowUseCaseProvider = getBookmarkStationsFlowUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.transitToUiConverterProvider = transitToUiConverterProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
    this.accountIsAuthenticatedUseCaseProvider = accountIsAuthenticatedUseCaseProvider;
  }

  @Override
  public SchedulesFavoritesViewModel get() {
    // Resolves the providers left to right on each call. If any provider throws, no view model is
    // built and the exception propagates.
    return newInstance(areaFactoryProvider.get(), getBookmarkStationsFlowUseCaseProvider.get(), coroutineContextProvider.get(), transitToUiConverterProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesTrackerProvider.get(), accountIsAuthenticatedUseCaseProvider.get());
  }

  public static SchedulesFavoritesViewModel_Factory create(
      Provider<AreaFactory> areaFactoryProvider,
      Provider<GetBookmarkStationsFlowUseCase> getBookmarkStationsFlowUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitToUiConverter> transitToUiConverterProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<AccountIsAuthenticatedUseCase> accountIsAuthenticatedUseCaseProvider) {
    // Wraps the given providers without calling them, so nothing is resolved until get runs.
    return new SchedulesFavoritesViewModel_Factory(areaFactoryProvider, getBookmarkStationsFlowUseCaseProvider, coroutineContextProvider, transitToUiConverterProvider, getDisplayAdsUseCaseProvider, schedulesTrackerProvider, accountIsAuthenticatedUseCaseProvider);
  }

  public static SchedulesFavoritesViewModel newInstance(AreaFactory areaFactory,
      GetBookmarkStationsFlowUseCase getBookmarkStationsFlowUseCase,
      CoroutineContextProvider coroutineContextProvider,
      TransitToUiConverter transitToUiConverter, GetDisplayAdsUseCase getDisplayAdsUseCase,
      SchedulesTracker schedulesTracker,
      AccountIsAuthenticatedUseCase accountIsAuthenticatedUseCase) {
    // The argument order follows the SchedulesFavoritesViewModel constructor. Because every
    // parameter has a distinct type, a mismatch fails to compile rather than passing wrong values.
    return new SchedulesFavoritesViewModel(areaFactory, getBookmarkStationsFlowUseCase, coroutineContextProvider, transitToUiConverter, getDisplayAdsUseCase, schedulesTracker, accountIsAuthenticatedUseCase);
  }
}
