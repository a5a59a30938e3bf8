/*
 * Builds GetSchedulesStationUseCaseImpl objects from two deferred dependencies. The constructor
 * stores a provider for the coroutine context and one for the station details repository. Each
 * get() resolves both and passes them to newInstance. The static create is a shortcut for the
 * constructor, and newInstance lets a caller that already holds both dependencies skip the
 * providers.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * The metadata records singleton scope, yet get() caches nothing and builds a fresh object on
 * every call, so having one shared instance depends on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetSchedulesStationUseCaseImpl_Factory implements Factory<GetSchedulesStationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesStationDetailsRepository> stationDetailsRepositoryProvider;

  public GetSchedulesStationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> stationDetailsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.stationDetailsRepositoryProvider = stationDetailsRepositoryProvider;
  }

  @Override
  public GetSchedulesStationUseCaseImpl get() {
    // Java evaluates arguments left to right, so the coroutine context is always resolved before
    // the station repository.
    return newInstance(coroutineContextProvider.get(), stationDetailsRepositoryProvider.get());
  }

  public static GetSchedulesStationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesStationDetailsRepository> stationDetailsRepositoryProvider) {
    return new GetSchedulesStationUseCaseImpl_Factory(coroutineContextProvider, stationDetailsRepositoryProvider);
  }

  public static GetSchedulesStationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesStationDetailsRepository stationDetailsRepository) {
    return new GetSchedulesStationUseCaseImpl(coroutineContextProvider, stationDetailsRepository);
  }
}
