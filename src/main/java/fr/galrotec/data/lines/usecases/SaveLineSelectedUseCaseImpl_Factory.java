/*
 * Creates SaveLineSelectedUseCaseImpl objects from a coroutine context provider and the
 * LastSelectedLinesRepository, the same repository type GetLinesSearchUseCaseImpl_Factory takes.
 * create stores both providers; get resolves them and passes them to newInstance, which calls the
 * constructor.
 */
package fr.galrotec.data.lines.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveLineSelectedUseCaseImpl_Factory implements Factory<SaveLineSelectedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * Whether this and the search use case share one repository depends on that binding's scope, not
   * on this factory.
   */
  private final Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider;

  private SaveLineSelectedUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.lastSelectedLinesRepositoryProvider = lastSelectedLinesRepositoryProvider;
  }

  @Override
  public SaveLineSelectedUseCaseImpl get() {
    // Each call yields a new use case built from freshly resolved dependencies.
    return newInstance(contextProvider.get(), lastSelectedLinesRepositoryProvider.get());
  }

  public static SaveLineSelectedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    return new SaveLineSelectedUseCaseImpl_Factory(contextProvider, lastSelectedLinesRepositoryProvider);
  }

  /**
   * Arguments go to the constructor in the order context, then repository.
   */
  public static SaveLineSelectedUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      LastSelectedLinesRepository lastSelectedLinesRepository) {
    return new SaveLineSelectedUseCaseImpl(contextProvider, lastSelectedLinesRepository);
  }
}
