/*
 * Creates GetSchedulesZoneDetailsUseCaseImpl objects. The constructor, or the static create, keeps
 * a provider for the coroutine context and one for the zone details repository. Each get()
 * resolves both providers and hands the results to newInstance, which calls the constructor
 * directly and can also be used by code that already holds both dependencies.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded as metadata; get() never reuses a previous result, so every
 * call yields a new object with freshly resolved dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetSchedulesZoneDetailsUseCaseImpl_Factory implements Factory<GetSchedulesZoneDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneDetailsRepository> zoneDetailsRepositoryProvider;

  public GetSchedulesZoneDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneDetailsRepository> zoneDetailsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.zoneDetailsRepositoryProvider = zoneDetailsRepositoryProvider;
  }

  @Override
  public GetSchedulesZoneDetailsUseCaseImpl get() {
    // The providers are not checked when stored, so a null one fails here on the first get() and
    // not at construction.
    return newInstance(coroutineContextProvider.get(), zoneDetailsRepositoryProvider.get());
  }

  public static GetSchedulesZoneDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneDetailsRepository> zoneDetailsRepositoryProvider) {
    return new GetSchedulesZoneDetailsUseCaseImpl_Factory(coroutineContextProvider, zoneDetailsRepositoryProvider);
  }

  public static GetSchedulesZoneDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneDetailsRepository zoneDetailsRepository) {
    return new GetSchedulesZoneDetailsUseCaseImpl(coroutineContextProvider, zoneDetailsRepository);
  }
}
