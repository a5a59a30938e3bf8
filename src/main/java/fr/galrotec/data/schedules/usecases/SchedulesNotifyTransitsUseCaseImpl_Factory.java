/*
 * Builds SchedulesNotifyTransitsUseCaseImpl for Dagger from a coroutine context provider and the
 * schedules zone repository. Both providers sit unresolved in final fields until get() reads each
 * one once and forwards the values to newInstance. create is a static shortcut for the
 * constructor.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * No scope name is given here, unlike GetSchedulesTransitUseCaseImpl_Factory, which names
 * javax.inject.Singleton.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesNotifyTransitsUseCaseImpl_Factory implements Factory<SchedulesNotifyTransitsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider;

  public SchedulesNotifyTransitsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.schedulesZoneRepositoryProvider = schedulesZoneRepositoryProvider;
  }

  @Override
  public SchedulesNotifyTransitsUseCaseImpl get() {
    // Every call returns a new use case built from whatever the two providers hand back at that
    // moment.
    return newInstance(coroutineContextProvider.get(), schedulesZoneRepositoryProvider.get());
  }

  public static SchedulesNotifyTransitsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider) {
    return new SchedulesNotifyTransitsUseCaseImpl_Factory(coroutineContextProvider, schedulesZoneRepositoryProvider);
  }

  public static SchedulesNotifyTransitsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneRepository schedulesZoneRepository) {
    return new SchedulesNotifyTransitsUseCaseImpl(coroutineContextProvider, schedulesZoneRepository);
  }
}
