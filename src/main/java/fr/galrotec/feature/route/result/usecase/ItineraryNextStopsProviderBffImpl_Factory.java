/*
 * Supplies ItineraryNextStopsProviderBffImpl objects to Dagger from a coroutine context provider
 * and a next-stops repository provider. get() reads both providers and passes the values to
 * newInstance. No scope is recorded and nothing is cached, so each call yields a new object.
 */
package fr.galrotec.feature.route.result.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryNextStopsProviderBffImpl_Factory implements Factory<ItineraryNextStopsProviderBffImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Holds the repository provider, which is the second constructor argument; it is not read until
   * get().
   */
  private final Provider<NextStopsRepository> nextStopsRepositoryProvider;

  public ItineraryNextStopsProviderBffImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nextStopsRepositoryProvider = nextStopsRepositoryProvider;
  }

  @Override
  public ItineraryNextStopsProviderBffImpl get() {
    // The coroutine context comes first and the repository second, which must match the
    // implementation's constructor.
    return newInstance(coroutineContextProvider.get(), nextStopsRepositoryProvider.get());
  }

  public static ItineraryNextStopsProviderBffImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRepository> nextStopsRepositoryProvider) {
    return new ItineraryNextStopsProviderBffImpl_Factory(coroutineContextProvider, nextStopsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it only forwards them to the
   * constructor.
   */
  public static ItineraryNextStopsProviderBffImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, NextStopsRepository nextStopsRepository) {
    return new ItineraryNextStopsProviderBffImpl(coroutineContextProvider, nextStopsRepository);
  }
}
