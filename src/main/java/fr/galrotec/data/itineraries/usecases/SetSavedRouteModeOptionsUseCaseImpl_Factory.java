/*
 * Creates SetSavedRouteModeOptionsUseCaseImpl from a coroutine context provider and a saved route
 * mode options repository provider. get() resolves both and constructs a new use case through
 * newInstance on each call.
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
public final class SetSavedRouteModeOptionsUseCaseImpl_Factory implements Factory<SetSavedRouteModeOptionsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * This is the same repository type as in the get and remove saved route mode options factories.
   * Whether those use cases share one repository object depends on how that type is bound, not on
   * anything in these factories.
   */
  private final Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider;

  private SetSavedRouteModeOptionsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.savedRouteModeOptionsRepositoryProvider = savedRouteModeOptionsRepositoryProvider;
  }

  @Override
  public SetSavedRouteModeOptionsUseCaseImpl get() {
    // Nothing is cached between calls, so each get() builds a separate use case.
    return newInstance(contextProvider.get(), savedRouteModeOptionsRepositoryProvider.get());
  }

  public static SetSavedRouteModeOptionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SavedRouteModeOptionsRepository> savedRouteModeOptionsRepositoryProvider) {
    return new SetSavedRouteModeOptionsUseCaseImpl_Factory(contextProvider, savedRouteModeOptionsRepositoryProvider);
  }

  public static SetSavedRouteModeOptionsUseCaseImpl newInstance(CoroutineContextProvider context,
      SavedRouteModeOptionsRepository savedRouteModeOptionsRepository) {
    return new SetSavedRouteModeOptionsUseCaseImpl(context, savedRouteModeOptionsRepository);
  }
}
