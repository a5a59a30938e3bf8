/*
 * Produces GetStopPointDetailsUseCaseImpl objects from a coroutine context provider and a stop
 * point repository provider. The constructor or the static create captures both. Each get()
 * resolves them in argument order and forwards them to newInstance, which calls the use case
 * constructor and also serves callers that already hold both dependencies.
 */
package fr.galrotec.library.schedules.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.schedules.repositories.StopPointRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * Although singleton scope is recorded, this class holds no cached instance; get() constructs anew
 * each time, so any sharing is left to the code holding the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetStopPointDetailsUseCaseImpl_Factory implements Factory<GetStopPointDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<StopPointRepository> stopPointRepositoryProvider;

  public GetStopPointDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StopPointRepository> stopPointRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.stopPointRepositoryProvider = stopPointRepositoryProvider;
  }

  @Override
  public GetStopPointDetailsUseCaseImpl get() {
    // Resolution happens on every call, so each returned object may receive different dependency
    // instances if the providers themselves are unscoped.
    return newInstance(coroutineContextProvider.get(), stopPointRepositoryProvider.get());
  }

  public static GetStopPointDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<StopPointRepository> stopPointRepositoryProvider) {
    return new GetStopPointDetailsUseCaseImpl_Factory(coroutineContextProvider, stopPointRepositoryProvider);
  }

  public static GetStopPointDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      StopPointRepository stopPointRepository) {
    return new GetStopPointDetailsUseCaseImpl(coroutineContextProvider, stopPointRepository);
  }
}
