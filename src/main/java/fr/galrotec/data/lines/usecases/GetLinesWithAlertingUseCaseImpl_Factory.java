/*
 * Supplies GetLinesWithAlertingUseCaseImpl objects built from a coroutine context provider and a
 * LinesWithAlertingRepository. create stores both providers; each get resolves the context
 * provider first, then the repository, and passes them to newInstance, which calls the constructor
 * in the same order.
 */
package fr.galrotec.data.lines.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinesWithAlertingUseCaseImpl_Factory implements Factory<GetLinesWithAlertingUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * Typed to the domain interface; the binding that supplies the implementation lies outside this
   * class.
   */
  private final Provider<LinesWithAlertingRepository> linesWithAlertingRepositoryProvider;

  private GetLinesWithAlertingUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.linesWithAlertingRepositoryProvider = linesWithAlertingRepositoryProvider;
  }

  @Override
  public GetLinesWithAlertingUseCaseImpl get() {
    // Constructs a new use case per call rather than reusing one.
    return newInstance(contextProvider.get(), linesWithAlertingRepositoryProvider.get());
  }

  public static GetLinesWithAlertingUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<LinesWithAlertingRepository> linesWithAlertingRepositoryProvider) {
    return new GetLinesWithAlertingUseCaseImpl_Factory(contextProvider, linesWithAlertingRepositoryProvider);
  }

  /**
   * Static entry that needs no providers.
   */
  public static GetLinesWithAlertingUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      LinesWithAlertingRepository linesWithAlertingRepository) {
    return new GetLinesWithAlertingUseCaseImpl(contextProvider, linesWithAlertingRepository);
  }
}
