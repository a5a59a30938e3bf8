/*
 * Builds GetLinesSearchUseCaseImpl objects for Dagger from two dependencies, a coroutine context
 * provider and a lines repository. The factory keeps one Provider for each dependency. On each get
 * call it asks both providers for a value and passes the values to newInstance, which calls the
 * constructor. create is the static way to wrap the providers.
 */
package fr.galrotec.library.lines.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LinesRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinesSearchUseCaseImpl_Factory implements Factory<GetLinesSearchUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  public GetLinesSearchUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  @Override
  public GetLinesSearchUseCaseImpl get() {
    // Providers are resolved in constructor order, context first and then the repository. A new
    // use case is built on every call, so any sharing of the dependencies comes from the
    // providers' own scopes.
    return newInstance(coroutineContextProvider.get(), linesRepositoryProvider.get());
  }

  public static GetLinesSearchUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    return new GetLinesSearchUseCaseImpl_Factory(coroutineContextProvider, linesRepositoryProvider);
  }

  /**
   * newInstance takes values that are already resolved, so a caller holding them can build the use
   * case without any Provider.
   */
  public static GetLinesSearchUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      LinesRepository linesRepository) {
    return new GetLinesSearchUseCaseImpl(coroutineContextProvider, linesRepository);
  }
}
