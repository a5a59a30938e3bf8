/*
 * Supplies GetNextStopsViewUseCaseImpl objects to the Dagger object graph, which obtains this
 * factory through create. Every get call reads a fresh value from the CoroutineContextProvider and
 * NextStopsRepository providers and hands both to newInstance, which simply calls the constructor.
 * newInstance needs no providers, so callers that already hold both dependencies can build an
 * instance without the graph. Caching for the Singleton scope is left to the component, not done
 * here.
 */
package fr.galrotec.data.transit.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.repositories.NextStopsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetNextStopsViewUseCaseImpl_Factory implements Factory<GetNextStopsViewUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NextStopsRepository> nextStopsRepository;

  private GetNextStopsViewUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nextStopsRepository = nextStopsRepository;
  }

  @Override
  public GetNextStopsViewUseCaseImpl get() {
    // The values are read at each call rather than at construction, so a provider bound later in
    // setup is still honoured.
    return newInstance(coroutineContextProvider.get(), nextStopsRepository.get());
  }

  public static GetNextStopsViewUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepository) {
    return new GetNextStopsViewUseCaseImpl_Factory(coroutineContextProvider, nextStopsRepository);
  }

  public static GetNextStopsViewUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, NextStopsRepository nextStopsRepository) {
    return new GetNextStopsViewUseCaseImpl(coroutineContextProvider, nextStopsRepository);
  }
}
