/*
 * Builds SchedulesUpdateLocationUseCaseImpl for Dagger from a coroutine context provider and the
 * same schedules zone repository type that the notify-transits factory uses. The providers are
 * held without being resolved. get() reads each one once, the coroutine context first, and
 * delegates to newInstance, which only calls the constructor and can be used directly with ready
 * instances.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesUpdateLocationUseCaseImpl_Factory implements Factory<SchedulesUpdateLocationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider;

  public SchedulesUpdateLocationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.schedulesZoneRepositoryProvider = schedulesZoneRepositoryProvider;
  }

  @Override
  public SchedulesUpdateLocationUseCaseImpl get() {
    // A new use case is returned on each call and nothing here keeps the previous one, so two
    // calls give two distinct objects.
    return newInstance(coroutineContextProvider.get(), schedulesZoneRepositoryProvider.get());
  }

  public static SchedulesUpdateLocationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesZoneRepository> schedulesZoneRepositoryProvider) {
    return new SchedulesUpdateLocationUseCaseImpl_Factory(coroutineContextProvider, schedulesZoneRepositoryProvider);
  }

  public static SchedulesUpdateLocationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesZoneRepository schedulesZoneRepository) {
    return new SchedulesUpdateLocationUseCaseImpl(coroutineContextProvider, schedulesZoneRepository);
  }
}
