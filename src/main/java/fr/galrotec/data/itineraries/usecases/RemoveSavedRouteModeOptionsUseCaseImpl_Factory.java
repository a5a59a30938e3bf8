/*
 * Produces RemoveSavedRouteModeOptionsUseCaseImpl objects for dependency injection. The factory
 * keeps a coroutine context provider and a saved route mode options repository provider, resolves
 * both whenever get() runs, and passes the results to newInstance, which invokes the constructor.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoveSavedRouteModeOptionsUseCaseImpl_Factory implements Factory<RemoveSavedRouteModeOptionsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider;

  /**
   * Only create calls this constructor, and neither checks for null, so a missing provider is
   * noticed at the first get() as a NullPointerException.
   */
  private RemoveSavedRouteModeOptionsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.savedRouteModeOptionsRepositoryProvider = savedRouteModeOptionsRepositoryProvider;
  }

  @Override
  public RemoveSavedRouteModeOptionsUseCaseImpl get() {
    // The same factory yields a new use case per call. Whether those use cases share a repository
    // object depends on what the repository provider returns.
    return newInstance(contextProvider.get(), savedRouteModeOptionsRepositoryProvider.get());
  }

  public static RemoveSavedRouteModeOptionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    return new RemoveSavedRouteModeOptionsUseCaseImpl_Factory(contextProvider, savedRouteModeOptionsRepositoryProvider);
  }

  public static RemoveSavedRouteModeOptionsUseCaseImpl newInstance(CoroutineContextProvider context,
      SavedRouteModeOptionsRepository savedRouteModeOptionsRepository) {
    return new RemoveSavedRouteModeOptionsUseCaseImpl(context, savedRouteModeOptionsRepository);
  }
}
