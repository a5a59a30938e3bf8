/*
 * Produces GetSchedulesZoneDetailsUseCaseImpl for Dagger from a coroutine context provider and a
 * zone details repository. The constructor and create only keep the two providers. get() resolves
 * both, the coroutine context first, and passes them to newInstance. newInstance is a plain
 * constructor call that also works with ready instances.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * The class is marked with the javax.inject.Singleton scope name, but get() has no field that
 * remembers a result, so each call here constructs a new use case.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetSchedulesZoneDetailsUseCaseImpl_Factory implements Factory<GetSchedulesZoneDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This repository provider is resolved only inside get(), never when the factory is constructed.
   */
  private final Provider<SchedulesZoneDetailsRepository> schedulesZoneDetailsRepositoryProvider;

  public GetSchedulesZoneDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneDetailsRepository> schedulesZoneDetailsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.schedulesZoneDetailsRepositoryProvider = schedulesZoneDetailsRepositoryProvider;
  }

  @Override
  public GetSchedulesZoneDetailsUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), schedulesZoneDetailsRepositoryProvider.get());
  }

  public static GetSchedulesZoneDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneDetailsRepository> schedulesZoneDetailsRepositoryProvider) {
    return new GetSchedulesZoneDetailsUseCaseImpl_Factory(coroutineContextProvider, schedulesZoneDetailsRepositoryProvider);
  }

  public static GetSchedulesZoneDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneDetailsRepository schedulesZoneDetailsRepository) {
    return new GetSchedulesZoneDetailsUseCaseImpl(coroutineContextProvider, schedulesZoneDetailsRepository);
  }
}
