/*
 * Builds SchedulesStopPointViewModel instances for Dagger. The constructor stores fifteen
 * providers, one per view model dependency. get() reads one value from each provider and passes
 * them to newInstance, which calls the view model constructor. create is the static way to wrap
 * the providers in a factory. newInstance lets a caller that already holds the dependencies skip
 * the providers entirely. The only shared state is the set of provider references, which never
 * change after construction.
 */
package fr.galrotec.feature.schedules.stoppoint.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase;
import fr.galrotec.domain.schedules.usecases.GetStopPointDetailsUseCase;
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopsModelToSchedulesItemUiModelsConverter;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata records no scope for this binding, so the factory does not reuse view
 * models and every get() returns a freshly constructed one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesStopPointViewModel_Factory implements Factory<SchedulesStopPointViewModel> {
  /**
   * Each field holds the source of one view model dependency. Providers are kept rather than
   * values so that the dependencies are resolved only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetStopPointDetailsUseCase> getStopPointDetailsUseCaseProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  private final Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider;

  private final Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsConverterProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency and has no side effects on the graph.
   */
  public SchedulesStopPointViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetStopPointDetailsUseCase> getStopPointDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getStopPointDetailsUseCaseProvider = getStopPointDetailsUseCaseProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
    this.getNextStopsViewUseCaseProvider = getNextStopsViewUseCaseProvider;
    this.nextStopsConverterProvider = nextStopsConverterProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
  }

  /**
   * Calls each provider's get() exactly once, left to right in constructor order, as Java
   * evaluates arguments in that order. Whether a provider hands back a shared or a new object
   * depends on that provider's own binding. The view model itself is always newly constructed, so
   * two calls give two distinct view models.
   */
  @Override
  public SchedulesStopPointViewModel get() {
    // If any provider throws, the exception propagates and no view model is built, though the
    // providers called before it have already run.
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), getStopPointDetailsUseCaseProvider.get(), checkBookmarkStationUseCaseProvider.get(), transportIconManagerProvider.get(), cameraUpdateProxyFactoryProvider.get(), nextStopsRemoteConfigRepositoryProvider.get(), getNextStopsViewUseCaseProvider.get(), nextStopsConverterProvider.get(), schedulesTrackerProvider.get(), timeRepositoryProvider.get(), addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesAccountAttributeUseCaseProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same fifteen providers in the same order,
   * and each call makes a separate factory with its own references.
   */
  public static SchedulesStopPointViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetStopPointDetailsUseCase> getStopPointDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    return new SchedulesStopPointViewModel_Factory(applicationProvider, coroutineContextProvider, getStopPointDetailsUseCaseProvider, checkBookmarkStationUseCaseProvider, transportIconManagerProvider, cameraUpdateProxyFactoryProvider, nextStopsRemoteConfigRepositoryProvider, getNextStopsViewUseCaseProvider, nextStopsConverterProvider, schedulesTrackerProvider, timeRepositoryProvider, addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, schedulesAccountAttributeUseCaseProvider);
  }

  /**
   * Passes the fifteen dependencies positionally to the SchedulesStopPointViewModel constructor,
   * so this parameter list must keep that constructor's order. Adding a dependency to the view
   * model means adding a parameter here, a provider field, a constructor parameter, an argument in
   * create and a provider read in get(). Because it takes plain values, this method can also build
   * the view model outside the injection graph.
   */
  public static SchedulesStopPointViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      GetStopPointDetailsUseCase getStopPointDetailsUseCase,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      TransportIconManager transportIconManager,
      CameraUpdateProxyFactory cameraUpdateProxyFactory,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository,
      GetNextStopsViewUseCase getNextStopsViewUseCase,
      NextStopsModelToSchedulesItemUiModelsConverter nextStopsConverter,
      SchedulesTracker schedulesTracker, TimeRepository timeRepository,
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase) {
    return new SchedulesStopPointViewModel(application, coroutineContextProvider, getStopPointDetailsUseCase, checkBookmarkStationUseCase, transportIconManager, cameraUpdateProxyFactory, nextStopsRemoteConfigRepository, getNextStopsViewUseCase, nextStopsConverter, schedulesTracker, timeRepository, addBookmarkStationUseCase, removeBookmarkStationUseCase, getDisplayAdsUseCase, schedulesAccountAttributeUseCase);
  }
}
