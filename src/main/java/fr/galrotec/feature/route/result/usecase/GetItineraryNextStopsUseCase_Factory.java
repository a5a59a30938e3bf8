/*
 * Builds GetItineraryNextStopsUseCase objects for Dagger from four dependency providers. The
 * constructor or create() only stores the providers. Each get() then pulls one value from every
 * provider and hands all four to newInstance, which calls the use case constructor. The factory
 * keeps no other state, so each get() call produces a distinct use case.
 */
package fr.galrotec.feature.route.result.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here as metadata: get() never caches, so two get() calls on
 * this factory return two different use cases.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetItineraryNextStopsUseCase_Factory implements Factory<GetItineraryNextStopsUseCase> {
  /**
   * Holds the coroutine context dependency; like the other three providers it is read at each
   * get() call, not when the factory is built.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<ItineraryNextStopsProvider> itineraryNextStopsProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  public GetItineraryNextStopsUseCase_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<ItineraryNextStopsProvider> itineraryNextStopsProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.itineraryNextStopsProvider = itineraryNextStopsProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
  }

  @Override
  public GetItineraryNextStopsUseCase get() {
    // The providers are read at call time, in the order of the use case constructor's parameters.
    // If any provider throws, no use case is built.
    return newInstance(coroutineContextProvider.get(), timeRepositoryProvider.get(), itineraryNextStopsProvider.get(), nextStopsRemoteConfigRepositoryProvider.get());
  }

  public static GetItineraryNextStopsUseCase_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<ItineraryNextStopsProvider> itineraryNextStopsProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider) {
    return new GetItineraryNextStopsUseCase_Factory(coroutineContextProvider, timeRepositoryProvider, itineraryNextStopsProvider, nextStopsRemoteConfigRepositoryProvider);
  }

  /**
   * Builds the use case from instances the caller already holds, bypassing the providers. The
   * argument order follows the use case constructor, so changing that constructor means updating
   * this call, get() and create().
   */
  public static GetItineraryNextStopsUseCase newInstance(
      CoroutineContextProvider coroutineContextProvider, TimeRepository timeRepository,
      ItineraryNextStopsProvider itineraryNextStopsProvider,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository) {
    return new GetItineraryNextStopsUseCase(coroutineContextProvider, timeRepository, itineraryNextStopsProvider, nextStopsRemoteConfigRepository);
  }
}
