/*
 * Builds GetNearbyLinesUseCaseImpl objects from three providers: a coroutine context provider, a
 * remote config repository and a nearby lines repository. The constructor is private, so create is
 * the only way to wrap the three providers in a factory. get resolves the providers in that order
 * and passes the values to newInstance, which calls the use case constructor. The factory keeps no
 * instance, so each get call returns a new use case.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository;
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetNearbyLinesUseCaseImpl_Factory implements Factory<GetNearbyLinesUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Here the use case depends on a remote config repository as well as its data repository; no
   * other factory in this package injects that repository.
   */
  private final Provider<AroundMeRemoteConfigRepository> aroundMeRemoteConfigRepository;

  private final Provider<NearbyLinesRepository> nearbyLinesRepository;

  private GetNearbyLinesUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> aroundMeRemoteConfigRepository,
      Provider<NearbyLinesRepository> nearbyLinesRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeRemoteConfigRepository = aroundMeRemoteConfigRepository;
    this.nearbyLinesRepository = nearbyLinesRepository;
  }

  @Override
  public GetNearbyLinesUseCaseImpl get() {
    // The argument order must match the newInstance signature; the three parameter types all
    // differ, so a mismatch fails to compile rather than wiring the wrong object.
    return newInstance(coroutineContextProvider.get(), aroundMeRemoteConfigRepository.get(), nearbyLinesRepository.get());
  }

  public static GetNearbyLinesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeRemoteConfigRepository> aroundMeRemoteConfigRepository,
      Provider<NearbyLinesRepository> nearbyLinesRepository) {
    return new GetNearbyLinesUseCaseImpl_Factory(coroutineContextProvider, aroundMeRemoteConfigRepository, nearbyLinesRepository);
  }

  /**
   * Static, so code holding resolved dependencies can construct the use case directly without
   * going through providers.
   */
  public static GetNearbyLinesUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeRemoteConfigRepository aroundMeRemoteConfigRepository,
      NearbyLinesRepository nearbyLinesRepository) {
    return new GetNearbyLinesUseCaseImpl(coroutineContextProvider, aroundMeRemoteConfigRepository, nearbyLinesRepository);
  }
}
