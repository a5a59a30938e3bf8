/*
 * Creates SchedulesUpdateLocationUseCaseImpl objects from a coroutine context provider and a zone
 * repository provider. The constructor or the static create stores both. Each get() resolves them
 * and hands them to newInstance, which calls the use case constructor and also lets callers that
 * already hold both dependencies bypass the providers.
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
 * Unscoped in the recorded metadata; each get() builds a new use case rather than returning a
 * stored one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesUpdateLocationUseCaseImpl_Factory implements Factory<SchedulesUpdateLocationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneRepository> zoneRepositoryProvider;

  public SchedulesUpdateLocationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public SchedulesUpdateLocationUseCaseImpl get() {
    // Both dependencies are fetched again on every call, so whether two use cases share a
    // repository depends entirely on how that provider behaves.
    return newInstance(coroutineContextProvider.get(), zoneRepositoryProvider.get());
  }

  public static SchedulesUpdateLocationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> zoneRepositoryProvider) {
    return new SchedulesUpdateLocationUseCaseImpl_Factory(coroutineContextProvider, zoneRepositoryProvider);
  }

  public static SchedulesUpdateLocationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, SchedulesZoneRepository zoneRepository) {
    return new SchedulesUpdateLocationUseCaseImpl(coroutineContextProvider, zoneRepository);
  }
}
