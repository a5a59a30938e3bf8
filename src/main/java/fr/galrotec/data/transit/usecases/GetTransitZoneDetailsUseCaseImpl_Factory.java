/*
 * Produces GetTransitZoneDetailsUseCaseImpl objects for the Dagger object graph. The factory holds
 * providers for a CoroutineContextProvider and a TransitZoneRepository, set once through create
 * and never reassigned. Each get call resolves both and delegates to newInstance, the single place
 * that calls the constructor. Singleton scoping is recorded only as metadata, so reuse of the
 * built object depends on the component's caching, not on this class.
 */
package fr.galrotec.data.transit.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.repositories.TransitZoneRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetTransitZoneDetailsUseCaseImpl_Factory implements Factory<GetTransitZoneDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TransitZoneRepository> transitZoneRepository;

  private GetTransitZoneDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitZoneRepository> transitZoneRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.transitZoneRepository = transitZoneRepository;
  }

  @Override
  public GetTransitZoneDetailsUseCaseImpl get() {
    // If either provider throws while resolving, no instance is built and the error reaches the
    // caller of get.
    return newInstance(coroutineContextProvider.get(), transitZoneRepository.get());
  }

  public static GetTransitZoneDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitZoneRepository> transitZoneRepository) {
    return new GetTransitZoneDetailsUseCaseImpl_Factory(coroutineContextProvider, transitZoneRepository);
  }

  public static GetTransitZoneDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TransitZoneRepository transitZoneRepository) {
    return new GetTransitZoneDetailsUseCaseImpl(coroutineContextProvider, transitZoneRepository);
  }
}
