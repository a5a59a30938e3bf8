/*
 * Wires PatchRouteModeOptionsUseCaseImpl to a coroutine context provider and an itineraries
 * providers repository. The factory holds both as Dagger providers, and get() turns them into
 * values and constructs the use case through newInstance, returning a fresh object per call.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.ItinerariesProvidersRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PatchRouteModeOptionsUseCaseImpl_Factory implements Factory<PatchRouteModeOptionsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * Holds a Dagger provider of ItinerariesProvidersRepository, not the repository itself. Its
   * get() is called only inside this factory's get().
   */
  private final Provider<ItinerariesProvidersRepository> itinerariesProvidersRepositoryProvider;

  private PatchRouteModeOptionsUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<ItinerariesProvidersRepository> itinerariesProvidersRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.itinerariesProvidersRepositoryProvider = itinerariesProvidersRepositoryProvider;
  }

  @Override
  public PatchRouteModeOptionsUseCaseImpl get() {
    // If either provider throws, the exception propagates out of get() and no use case is built.
    return newInstance(contextProvider.get(), itinerariesProvidersRepositoryProvider.get());
  }

  public static PatchRouteModeOptionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<ItinerariesProvidersRepository> itinerariesProvidersRepositoryProvider) {
    return new PatchRouteModeOptionsUseCaseImpl_Factory(contextProvider, itinerariesProvidersRepositoryProvider);
  }

  public static PatchRouteModeOptionsUseCaseImpl newInstance(CoroutineContextProvider context,
      ItinerariesProvidersRepository itinerariesProvidersRepository) {
    return new PatchRouteModeOptionsUseCaseImpl(context, itinerariesProvidersRepository);
  }
}
