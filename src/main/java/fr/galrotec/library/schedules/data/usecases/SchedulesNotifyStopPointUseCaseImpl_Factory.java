/*
 * Produces SchedulesNotifyStopPointUseCaseImpl objects from a coroutine context provider and a
 * zone repository provider, the same repository type the zone and update location factories use.
 * The constructor or the static create keeps the providers. Each get() resolves them and calls
 * newInstance, which calls the use case constructor directly.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * With no scope recorded and no field holding a result, every get() returns a distinct instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesNotifyStopPointUseCaseImpl_Factory implements Factory<SchedulesNotifyStopPointUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneRepository> zoneRepositoryProvider;

  public SchedulesNotifyStopPointUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public SchedulesNotifyStopPointUseCaseImpl get() {
    // The context provider is resolved before the repository provider because Java evaluates
    // arguments left to right, which matters only if resolving either has side effects.
    return newInstance(coroutineContextProvider.get(), zoneRepositoryProvider.get());
  }

  public static SchedulesNotifyStopPointUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    return new SchedulesNotifyStopPointUseCaseImpl_Factory(coroutineContextProvider, zoneRepositoryProvider);
  }

  public static SchedulesNotifyStopPointUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneRepository zoneRepository) {
    return new SchedulesNotifyStopPointUseCaseImpl(coroutineContextProvider, zoneRepository);
  }
}
