/*
 * Builds GetLinesSearchUseCaseImpl objects from a coroutine context provider, the lines repository
 * and the last-selected-lines repository. create captures a provider for each; get resolves them
 * in that order and passes the values to newInstance, which calls the constructor. Both
 * repositories are typed to domain interfaces, so the concrete classes are chosen by bindings
 * outside this class.
 */
package fr.galrotec.data.lines.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository;
import fr.galrotec.domain.lines.repositories.LinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinesSearchUseCaseImpl_Factory implements Factory<GetLinesSearchUseCaseImpl> {
  /**
   * Provider of the CoroutineContextProvider, which goes first to the constructor.
   */
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider;

  private GetLinesSearchUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.lastSelectedLinesRepositoryProvider = lastSelectedLinesRepositoryProvider;
  }

  @Override
  public GetLinesSearchUseCaseImpl get() {
    // Each call requests all three dependencies again and returns a new use case; an exception
    // from any provider propagates out of this call.
    return newInstance(contextProvider.get(), linesRepositoryProvider.get(), lastSelectedLinesRepositoryProvider.get());
  }

  public static GetLinesSearchUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider) {
    return new GetLinesSearchUseCaseImpl_Factory(contextProvider, linesRepositoryProvider, lastSelectedLinesRepositoryProvider);
  }

  /**
   * Bypasses providers for callers that already hold the three objects.
   */
  public static GetLinesSearchUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      LinesRepository linesRepository, LastSelectedLinesRepository lastSelectedLinesRepository) {
    return new GetLinesSearchUseCaseImpl(contextProvider, linesRepository, lastSelectedLinesRepository);
  }
}
