/*
 * Builds SaveLineSelectedUseCaseImpl objects for Dagger from two dependencies, a coroutine context
 * provider and the repository of last selected lines. get resolves both providers in constructor
 * order and forwards the values to newInstance, which calls the constructor. create wraps the two
 * providers in a new factory.
 */
package fr.galrotec.library.lines.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveLineSelectedUseCaseImpl_Factory implements Factory<SaveLineSelectedUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This holds a Provider rather than a repository, so nothing is resolved until get runs.
   * Building the factory therefore never builds the repository.
   */
  private final Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider;

  public SaveLineSelectedUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.lastSelectedLinesRepositoryProvider = lastSelectedLinesRepositoryProvider;
  }

  @Override
  public SaveLineSelectedUseCaseImpl get() {
    // Each call creates a separate use case. Whether two use cases share one repository depends on
    // how the repository binding is scoped, not on this factory.
    return newInstance(coroutineContextProvider.get(), lastSelectedLinesRepositoryProvider.get());
  }

  public static SaveLineSelectedUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    return new SaveLineSelectedUseCaseImpl_Factory(coroutineContextProvider, lastSelectedLinesRepositoryProvider);
  }

  public static SaveLineSelectedUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      LastSelectedLinesRepository lastSelectedLinesRepository) {
    // newInstance is the only place the constructor is called here, so a change to its parameter
    // list only needs matching here and in get.
    return new SaveLineSelectedUseCaseImpl(coroutineContextProvider, lastSelectedLinesRepository);
  }
}
