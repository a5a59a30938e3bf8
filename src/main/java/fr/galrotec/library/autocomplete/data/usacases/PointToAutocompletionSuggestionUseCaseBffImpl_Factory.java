/*
 * Supplies PointToAutocompletionSuggestionUseCaseBffImpl objects to Dagger from a Context provider
 * and a HistoryLineRepository provider. get() resolves both and passes them to newInstance, which
 * returns a new use case each time.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.HistoryLineRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PointToAutocompletionSuggestionUseCaseBffImpl_Factory implements Factory<PointToAutocompletionSuggestionUseCaseBffImpl> {
  /**
   * The Context is taken from the graph like any other dependency; which Context is supplied is
   * decided by its binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HistoryLineRepository> repositoryProvider;

  public PointToAutocompletionSuggestionUseCaseBffImpl_Factory(Provider<Context> contextProvider,
      Provider<HistoryLineRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointToAutocompletionSuggestionUseCaseBffImpl get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PointToAutocompletionSuggestionUseCaseBffImpl_Factory create(
      Provider<Context> contextProvider, Provider<HistoryLineRepository> repositoryProvider) {
    return new PointToAutocompletionSuggestionUseCaseBffImpl_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Builds from a Context and repository already in hand, for callers that hold no providers.
   */
  public static PointToAutocompletionSuggestionUseCaseBffImpl newInstance(Context context,
      HistoryLineRepository repository) {
    return new PointToAutocompletionSuggestionUseCaseBffImpl(context, repository);
  }
}
