/*
 * Builds TransitDetailsViewModel objects for Dagger from fifteen injected dependencies. The
 * component calls create() once with one Provider per dependency, and the factory keeps those
 * providers. Every get() pulls one value from each provider and hands them to newInstance(), which
 * calls the view model constructor. newInstance() can also be called on its own with objects that
 * are already built, without any provider. Nothing is cached here, so each get() yields a new view
 * model; whether its dependencies are shared depends on how each provider is bound.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;
import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase;
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase;
import fr.galrotec.feature.transit.converters.NextStopsToTransitItemUiModelMapper;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.converters.LineIconConverter;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

/**
 * No scope and no qualifier are recorded, so the binding is resolved without a qualifier
 * annotation and no component caches its result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitDetailsViewModel_Factory implements Factory<TransitDetailsViewModel> {
  /**
   * Providers are stored instead of resolved values, so building the factory builds no dependency.
   * Each one is only requested inside get(), and a provider may return a shared or a fresh object
   * on each call, depending on its own binding.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  private final Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider;

  private final Provider<NextStopsToTransitItemUiModelMapper> nextStopsToTransitItemUiModelMapperProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  private final Provider<LineIconConverter> lineIconConverterProvider;

  /**
   * Private, so create() is the only way to build the factory. The fifteen parameters are stored
   * unchanged, in the same order that get() later reads them.
   */
  private TransitDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsToTransitItemUiModelMapper> nextStopsToTransitItemUiModelMapperProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<LineIconConverter> lineIconConverterProvider) {
    // These are plain assignments with no null checks, so a null provider only shows up when get()
    // dereferences it.
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.getTransitDetailsUseCaseProvider = getTransitDetailsUseCaseProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
    this.getNextStopsViewUseCaseProvider = getNextStopsViewUseCaseProvider;
    this.nextStopsToTransitItemUiModelMapperProvider = nextStopsToTransitItemUiModelMapperProvider;
    this.transitTrackerProvider = transitTrackerProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.getDisplayAdsUseCaseProvider = getDisplayAdsUseCaseProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
    this.lineIconConverterProvider = lineIconConverterProvider;
  }

  /**
   * Fulfils Factory<TransitDetailsViewModel>. Dagger makes this call each time the view model is
   * requested.
   */
  @Override
  public TransitDetailsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order,
    // from the Application down to the LineIconConverter. If any provider throws, the later ones
    // are never asked and no view model is made. Calling get() twice gives two distinct view
    // models.
    return newInstance(applicationProvider.get(), coroutineContextProvider.get(), getTransitDetailsUseCaseProvider.get(), checkBookmarkStationUseCaseProvider.get(), cameraUpdateProxyFactoryProvider.get(), nextStopsRemoteConfigRepositoryProvider.get(), getNextStopsViewUseCaseProvider.get(), nextStopsToTransitItemUiModelMapperProvider.get(), transitTrackerProvider.get(), timeRepositoryProvider.get(), addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), getDisplayAdsUseCaseProvider.get(), schedulesAccountAttributeUseCaseProvider.get(), lineIconConverterProvider.get());
  }

  /**
   * Static entry point for the Dagger component. It forwards the fifteen providers unchanged to
   * the private constructor and returns a new factory on each call, so two calls give two
   * independent factories.
   */
  public static TransitDetailsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetTransitDetailsUseCase> getTransitDetailsUseCaseProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetNextStopsViewUseCase> getNextStopsViewUseCaseProvider,
      Provider<NextStopsToTransitItemUiModelMapper> nextStopsToTransitItemUiModelMapperProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCaseProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<LineIconConverter> lineIconConverterProvider) {
    return new TransitDetailsViewModel_Factory(applicationProvider, coroutineContextProvider, getTransitDetailsUseCaseProvider, checkBookmarkStationUseCaseProvider, cameraUpdateProxyFactoryProvider, nextStopsRemoteConfigRepositoryProvider, getNextStopsViewUseCaseProvider, nextStopsToTransitItemUiModelMapperProvider, transitTrackerProvider, timeRepositoryProvider, addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, getDisplayAdsUseCaseProvider, schedulesAccountAttributeUseCaseProvider, lineIconConverterProvider);
  }

  /**
   * Builds the view model directly from resolved objects. get() uses this path, and a test can
   * call it without any Provider. Arguments go to the TransitDetailsViewModel constructor in the
   * same positions, with the Application first and the LineIconConverter last.
   */
  public static TransitDetailsViewModel newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider,
      GetTransitDetailsUseCase getTransitDetailsUseCase,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      CameraUpdateProxyFactory cameraUpdateProxyFactory,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository,
      GetNextStopsViewUseCase getNextStopsViewUseCase,
      NextStopsToTransitItemUiModelMapper nextStopsToTransitItemUiModelMapper,
      TransitTracker transitTracker, TimeRepository timeRepository,
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase,
      GetDisplayAdsUseCase getDisplayAdsUseCase,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase,
      LineIconConverter lineIconConverter) {
    // No argument is checked here, so every value, null included, reaches the constructor exactly
    // as passed.
    return new TransitDetailsViewModel(application, coroutineContextProvider, getTransitDetailsUseCase, checkBookmarkStationUseCase, cameraUpdateProxyFactory, nextStopsRemoteConfigRepository, getNextStopsViewUseCase, nextStopsToTransitItemUiModelMapper, transitTracker, timeRepository, addBookmarkStationUseCase, removeBookmarkStationUseCase, getDisplayAdsUseCase, schedulesAccountAttributeUseCase, lineIconConverter);
  }
}
