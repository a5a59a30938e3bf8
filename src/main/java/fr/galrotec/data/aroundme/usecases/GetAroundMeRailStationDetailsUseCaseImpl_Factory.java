/*
 * Produces GetAroundMeRailStationDetailsUseCaseImpl objects for Dagger from a coroutine context
 * provider and a station repository provider. The private constructor leaves create as the only
 * way to build the factory. get resolves both providers, in constructor parameter order, and hands
 * them to newInstance, which performs the single constructor call.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAroundMeRailStationDetailsUseCaseImpl_Factory implements Factory<GetAroundMeRailStationDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The same station repository type is also injected by the bus station factory, so both use
   * cases draw from whatever implementation that one binding supplies.
   */
  private final Provider<AroundMeStationRepository> aroundMeStationRepository;

  private GetAroundMeRailStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> aroundMeStationRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeStationRepository = aroundMeStationRepository;
  }

  @Override
  public GetAroundMeRailStationDetailsUseCaseImpl get() {
    // A fresh use case is constructed on each call; no instance is held between calls by this
    // factory.
    return newInstance(coroutineContextProvider.get(), aroundMeStationRepository.get());
  }

  public static GetAroundMeRailStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> aroundMeStationRepository) {
    return new GetAroundMeRailStationDetailsUseCaseImpl_Factory(coroutineContextProvider, aroundMeStationRepository);
  }

  public static GetAroundMeRailStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeStationRepository aroundMeStationRepository) {
    return new GetAroundMeRailStationDetailsUseCaseImpl(coroutineContextProvider, aroundMeStationRepository);
  }
}
