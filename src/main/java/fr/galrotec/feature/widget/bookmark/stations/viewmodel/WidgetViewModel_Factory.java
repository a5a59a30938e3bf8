/*
 * Builds WidgetViewModel instances for dependency injection from ten providers captured at
 * construction. Callers get the factory through create, which stores each provider in a final
 * field. Every get call then asks each provider for a current value and passes the values in a
 * fixed order to newInstance, which calls the view-model constructor. newInstance is static and
 * can also be used on its own when the ten dependencies are already in hand. The factory holds no
 * other state and keeps no reference to the instances it returns.
 */
package fr.galrotec.feature.widget.bookmark.stations.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkTransitsCountUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkZonesUseCase;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType;
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.design.repository.IconRepository;

/**
 * The Singleton scope recorded here is metadata only: get below builds a new view model on every
 * call, so any reuse of a single instance must come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WidgetViewModel_Factory implements Factory<WidgetViewModel> {
  // Each provider field is read only inside get, so the dependencies are resolved at the moment a
  // view model is built, not when the factory is created.
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetBookmarkZonesUseCase> bookmarkZonesUseCaseProvider;

  private final Provider<GetBookmarkStationsFlowUseCase> bookmarkStationsFlowUseCaseProvider;

  private final Provider<GetBookmarkTransitsCountUseCase> bookmarkTransitsCountUseCaseProvider;

  private final Provider<GetTrafficLineSituationsUseCase> trafficLineSituationsUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  // Integer values are looked up by a RemoteConfigIntegerType key through this generic use case;
  // these type arguments must stay in step with the matching constructor parameter of
  // WidgetViewModel.
  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> remoteConfigIntegerUseCaseProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  // Private so that create is the only way in from outside; the ten arguments are stored
  // unchanged, one per field.
  private WidgetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetBookmarkZonesUseCase> bookmarkZonesUseCaseProvider,
      Provider<GetBookmarkStationsFlowUseCase> bookmarkStationsFlowUseCaseProvider,
      Provider<GetBookmarkTransitsCountUseCase> bookmarkTransitsCountUseCaseProvider,
      Provider<GetTrafficLineSituationsUseCase> trafficLineSituationsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> remoteConfigIntegerUseCaseProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkZonesUseCaseProvider = bookmarkZonesUseCaseProvider;
    this.bookmarkStationsFlowUseCaseProvider = bookmarkStationsFlowUseCaseProvider;
    this.bookmarkTransitsCountUseCaseProvider = bookmarkTransitsCountUseCaseProvider;
    this.trafficLineSituationsUseCaseProvider = trafficLineSituationsUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.remoteConfigIntegerUseCaseProvider = remoteConfigIntegerUseCaseProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public WidgetViewModel get() {
    // Each provider is invoked once per call, left to right, so a provider that builds new objects
    // yields fresh dependencies for every view model; an exception from any provider stops
    // construction before the constructor runs.
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), bookmarkZonesUseCaseProvider.get(), bookmarkStationsFlowUseCaseProvider.get(), bookmarkTransitsCountUseCaseProvider.get(), trafficLineSituationsUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), remoteConfigIntegerUseCaseProvider.get(), iconRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  // Static creation path; it only wraps the providers and calls none of them, so creating the
  // factory has no effect on the dependencies themselves.
  public static WidgetViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetBookmarkZonesUseCase> bookmarkZonesUseCaseProvider,
      Provider<GetBookmarkStationsFlowUseCase> bookmarkStationsFlowUseCaseProvider,
      Provider<GetBookmarkTransitsCountUseCase> bookmarkTransitsCountUseCaseProvider,
      Provider<GetTrafficLineSituationsUseCase> trafficLineSituationsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> remoteConfigIntegerUseCaseProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new WidgetViewModel_Factory(applicationProvider, coroutineContextProvider, bookmarkZonesUseCaseProvider, bookmarkStationsFlowUseCaseProvider, bookmarkTransitsCountUseCaseProvider, trafficLineSituationsUseCaseProvider, batchNextStopsPreviewUseCaseProvider, remoteConfigIntegerUseCaseProvider, iconRepositoryProvider, timeRepositoryProvider);
  }

  // Calls the WidgetViewModel constructor directly with the given values; nothing in this method
  // checks them for null, so a null argument reaches the constructor as is.
  public static WidgetViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      GetBookmarkZonesUseCase bookmarkZonesUseCase,
      GetBookmarkStationsFlowUseCase bookmarkStationsFlowUseCase,
      GetBookmarkTransitsCountUseCase bookmarkTransitsCountUseCase,
      GetTrafficLineSituationsUseCase trafficLineSituationsUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer> remoteConfigIntegerUseCase,
      IconRepository iconRepository, TimeRepository timeRepository) {
    return new WidgetViewModel(application, coroutineContextProvider, bookmarkZonesUseCase, bookmarkStationsFlowUseCase, bookmarkTransitsCountUseCase, trafficLineSituationsUseCase, batchNextStopsPreviewUseCase, remoteConfigIntegerUseCase, iconRepository, timeRepository);
  }
}
