/*
 * Supplies GetAroundMeBusStationDetailsUseCaseImpl objects to Dagger by pairing a coroutine
 * context provider with a station repository provider. The static create method is the only entry
 * point because the constructor is private. get resolves both providers and passes them through
 * newInstance, which calls the use case constructor directly.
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
public final class GetAroundMeBusStationDetailsUseCaseImpl_Factory implements Factory<GetAroundMeBusStationDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This is the same repository type that the rail station factory injects; the binding decides
   * which implementation arrives, not this class.
   */
  private final Provider<AroundMeStationRepository> aroundMeStationRepository;

  private GetAroundMeBusStationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> aroundMeStationRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeStationRepository = aroundMeStationRepository;
  }

  @Override
  public GetAroundMeBusStationDetailsUseCaseImpl get() {
    // Both providers are resolved again on each call and a new use case is built, so this factory
    // never hands back the same instance twice.
    return newInstance(coroutineContextProvider.get(), aroundMeStationRepository.get());
  }

  public static GetAroundMeBusStationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeStationRepository> aroundMeStationRepository) {
    return new GetAroundMeBusStationDetailsUseCaseImpl_Factory(coroutineContextProvider, aroundMeStationRepository);
  }

  public static GetAroundMeBusStationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeStationRepository aroundMeStationRepository) {
    return new GetAroundMeBusStationDetailsUseCaseImpl(coroutineContextProvider, aroundMeStationRepository);
  }
}
