/*
 * Builds DeleteAllHistoryPointsUseCaseImpl objects from a coroutine context provider and a history
 * point repository. create keeps the two providers, and each get() fetches a value from each,
 * context first, and passes them to newInstance, which calls the constructor. Every get() returns
 * a new use case.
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
public final class DeleteAllHistoryPointsUseCaseImpl_Factory implements Factory<DeleteAllHistoryPointsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed on the domain HistoryPointRepository interface, so any binding of it can be supplied.
   */
  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  /**
   * Providers are stored unchecked and uncalled, so a null one surfaces only as a
   * NullPointerException inside get().
   */
  private DeleteAllHistoryPointsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
  }

  @Override
  public DeleteAllHistoryPointsUseCaseImpl get() {
    // If the repository provider throws, the context value already fetched is dropped and nothing
    // is returned.
    return newInstance(coroutineContextProvider.get(), historyPointRepositoryProvider.get());
  }

  public static DeleteAllHistoryPointsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider) {
    return new DeleteAllHistoryPointsUseCaseImpl_Factory(coroutineContextProvider, historyPointRepositoryProvider);
  }

  /**
   * Lets callers holding both dependencies skip the providers; the two types differ, so swapped
   * arguments do not compile.
   */
  public static DeleteAllHistoryPointsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      HistoryPointRepository historyPointRepository) {
    return new DeleteAllHistoryPointsUseCaseImpl(coroutineContextProvider, historyPointRepository);
  }
}
