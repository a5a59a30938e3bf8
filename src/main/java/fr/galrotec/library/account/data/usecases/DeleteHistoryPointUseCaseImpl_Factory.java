/*
 * Builds DeleteHistoryPointUseCaseImpl objects from a coroutine context provider and a history
 * point repository. create keeps both providers, and each get() asks them for values, context
 * first, and passes the pair to newInstance, which calls the constructor. Every get() returns a
 * new use case built from the providers' current values.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteHistoryPointUseCaseImpl_Factory implements Factory<DeleteHistoryPointUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed on the HistoryPointRepository interface, so any binding of it can be passed in.
   */
  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  /**
   * Providers are stored without being called or checked; a null one fails only when get() runs.
   */
  private DeleteHistoryPointUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
  }

  @Override
  public DeleteHistoryPointUseCaseImpl get() {
    // If either provider throws, no use case is built.
    return newInstance(coroutineContextProvider.get(), historyPointRepositoryProvider.get());
  }

  public static DeleteHistoryPointUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    return new DeleteHistoryPointUseCaseImpl_Factory(coroutineContextProvider, historyPointRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; the two types
   * differ, so misordered arguments do not compile.
   */
  public static DeleteHistoryPointUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      HistoryPointRepository historyPointRepository) {
    return new DeleteHistoryPointUseCaseImpl(coroutineContextProvider, historyPointRepository);
  }
}
