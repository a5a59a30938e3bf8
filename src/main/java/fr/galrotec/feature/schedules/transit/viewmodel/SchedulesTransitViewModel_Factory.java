/*
 * Builds SchedulesTransitViewModel instances for Dagger from seventeen Provider fields, one per
 * view model constructor argument. The constructor and create() only store the providers, so
 * nothing is resolved until get() runs. get() then pulls one value from each provider and hands
 * them to newInstance(), which calls the view model constructor. newInstance() is static, so code
 * that already holds the dependencies can call it directly. The argument order is the same in the
 * fields, the constructor, create(), get() and newInstance(), and must match the
 * SchedulesTransitViewModel constructor.
 */
package fr.galrotec.feature.schedules.transit.viewmodel;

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
import fr.galrotec.domain.schedules.usecases.GetSchedulesTransitUseCase;
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopsModelToSchedulesItemUiModelsConverter;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.StopAreaDrawableProvider;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations carry no values, so the factory itself is unscoped. Every
 * get() builds a new view model, and any reuse is up to whoever holds the factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTransitViewModel_Factory implements Factory<SchedulesTransitViewModel> {
  /**
   * get() reads the Application first and passes it as the first constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Despite its name, this field is a Provider whose get() returns the CoroutineContextProvider
   * object itself, not a coroutine context.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetSchedulesTransitUseCase> getSchedulesTransitUseCaseProvider;

  /**
   * Checking, adding and removing bookmarks come from three separate providers, so each use case
   * is fetched through its own call in get().
   */
  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  /**
   * The name ends in Provider because the wrapped type does; get() yields the
   * StopAreaDrawableProvider itself.
   */
  private final Provider<StopAreaDrawableProvider> stopAreaDrawableProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  private final Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider;

  /**
   * The converter is the eleventh argument, passed right after getNextStopsViewUseCase; the two
   * travel together into the view model.
   */
  private final Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsModelToSchedulesItemUiModelsConverterProvider;

  private final Provider<SchedulesTracker> schedulesTrackerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  /**
   * Only stores references and never calls a provider, so building the factory creates none of the
   * dependencies and no view model. There are no null checks, so a null provider only shows up as
   * a NullPointerException when get() runs.
   */
  public SchedulesTransitViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesTransitUseCase> getSchedulesTransitUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsModelToSchedulesItemUiModelsConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    // The assignment order has no effect; each final field is set exactly once, here.
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getSchedulesTransitUseCaseProvider = getSchedulesTransitUseCaseProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.stopAreaDrawableProvider = stopAreaDrawableProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
    this.getNextStopsViewUseCaseProvider = getNextStopsViewUseCaseProvider;
    this.nextStopsModelToSchedulesItemUiModelsConverterProvider = nextStopsModelToSchedulesItemUiModelsConverterProvider;
    this.schedulesTrackerProvider = schedulesTrackerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in declaration order, from
   * applicationProvider to schedulesAccountAttributeUseCaseProvider. If one throws, the later
   * providers are not called and no view model is built. Each provider is called once per get(),
   * so whether two view models share a dependency depends on that provider's own binding.
   */
  @Override
  public SchedulesTransitViewModel get() {
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), getSchedulesTransitUseCaseProvider.get(), checkBookmarkStationUseCaseProvider.get(), transportIconManagerProvider.get(), iconRepositoryProvider.get(), stopAreaDrawableProvider.get(), cameraUpdateProxyFactoryProvider.get(), nextStopsRemoteConfigRepositoryProvider.get(), getNextStopsViewUseCaseProvider.get(), nextStopsModelToSchedulesItemUiModelsConverterProvider.get(), schedulesTrackerProvider.get(), timeRepositoryProvider.get(), addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesAccountAttributeUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seventeen providers in the same order;
   * callers use it instead of new.
   */
  public static SchedulesTransitViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetSchedulesTransitUseCase> getSchedulesTransitUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsModelToSchedulesItemUiModelsConverter> nextStopsModelToSchedulesItemUiModelsConverterProvider,
      Provider<SchedulesTracker> schedulesTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    return new SchedulesTransitViewModel_Factory(applicationProvider, coroutineContextProvider, getSchedulesTransitUseCaseProvider, checkBookmarkStationUseCaseProvider, transportIconManagerProvider, iconRepositoryProvider, stopAreaDrawableProvider, cameraUpdateProxyFactoryProvider, nextStopsRemoteConfigRepositoryProvider, getNextStopsViewUseCaseProvider, nextStopsModelToSchedulesItemUiModelsConverterProvider, schedulesTrackerProvider, timeRepositoryProvider, addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, schedulesAccountAttributeUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, bypassing the
   * providers. get() is just this method fed with provider values, so both paths construct the
   * object the same way. It returns a new object on every call.
   */
  public static SchedulesTransitViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      GetSchedulesTransitUseCase getSchedulesTransitUseCase,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      TransportIconManager transportIconManager, IconRepository iconRepository,
      StopAreaDrawableProvider stopAreaDrawableProvider,
      CameraUpdateProxyFactory cameraUpdateProxyFactory,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository,
      GetNextStopsViewUseCase getNextStopsViewUseCase,
      NextStopsModelToSchedulesItemUiModelsConverter nextStopsModelToSchedulesItemUiModelsConverter,
      SchedulesTracker schedulesTracker, TimeRepository timeRepository,
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase) {
    // The arguments pass through unchanged and in order. Adding a view model dependency means
    // touching this call, newInstance(), get(), create(), the constructor and a new field.
    return new SchedulesTransitViewModel(application, coroutineContextProvider, getSchedulesTransitUseCase, checkBookmarkStationUseCase, transportIconManager, iconRepository, stopAreaDrawableProvider, cameraUpdateProxyFactory, nextStopsRemoteConfigRepository, getNextStopsViewUseCase, nextStopsModelToSchedulesItemUiModelsConverter, schedulesTracker, timeRepository, addBookmarkStationUseCase, removeBookmarkStationUseCase, getDisplayAdsUseCase, schedulesAccountAttributeUseCase);
  }
}
