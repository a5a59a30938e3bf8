/*
 * Produces GetSchedulesTransitUseCaseImpl for Dagger from a coroutine context provider and a
 * transit schedules repository. The constructor or create stores the providers and leaves them
 * unresolved until get() runs. get() reads each provider once, the coroutine context first, and
 * forwards both values to newInstance for the constructor call.
 */
package fr.galrotec.data.schedules.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.SchedulesTransitRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * The Singleton scope name is recorded here only as metadata. get() still builds a new use case on
 * every call, so this factory on its own does not keep a single instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetSchedulesTransitUseCaseImpl_Factory implements Factory<GetSchedulesTransitUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SchedulesTransitRepository> schedulesTransitRepositoryProvider;

  public GetSchedulesTransitUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesTransitRepository> schedulesTransitRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.schedulesTransitRepositoryProvider = schedulesTransitRepositoryProvider;
  }

  @Override
  public GetSchedulesTransitUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), schedulesTransitRepositoryProvider.get());
  }

  public static GetSchedulesTransitUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SchedulesTransitRepository> schedulesTransitRepositoryProvider) {
    return new GetSchedulesTransitUseCaseImpl_Factory(coroutineContextProvider, schedulesTransitRepositoryProvider);
  }

  public static GetSchedulesTransitUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      SchedulesTransitRepository schedulesTransitRepository) {
    // Takes dependencies that are already built, so callers can create the use case without any
    // provider.
    return new GetSchedulesTransitUseCaseImpl(coroutineContextProvider, schedulesTransitRepository);
  }
}
