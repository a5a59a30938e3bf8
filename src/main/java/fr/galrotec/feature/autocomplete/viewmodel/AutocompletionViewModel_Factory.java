/*
 * Supplies AutocompletionViewModel instances to Dagger from nine providers: a coroutine context
 * provider, three suggestion use cases (search, history and bookmark), an AutocompletionTracker, a
 * section converter, a bookmark-extra converter, an icon converter and a Tracer. create captures
 * the providers once. Each get resolves all nine in a fixed order and forwards them to
 * newInstance, which calls the view model constructor with the same order. The class keeps no view
 * model of its own, so how long an instance lives is left to the component that holds this
 * factory.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker;
import fr.galrotec.domain.autocomplete.usecases.GetBookmarkSuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.GetHistorySuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase;
import fr.galrotec.feature.autocomplete.converters.AutocompletionSuggestionToAddBookmarkExtraConverter;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.analytics.util.AutocompletionTracer")
@DaggerGenerated
public final class AutocompletionViewModel_Factory implements Factory<AutocompletionViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved only when get
   * runs and may differ between calls.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<GetSearchSuggestionsUseCase> searchSuggestionsUseCaseProvider;

  private final Provider<GetHistorySuggestionsUseCase> historySuggestionsUseCaseProvider;

  private final Provider<GetBookmarkSuggestionsUseCase> bookmarkSuggestionsUseCaseProvider;

  private final Provider<AutocompletionTracker> trackerProvider;

  private final Provider<AutocompletionSectionsWithConfigToItemSectionsConverter> sectionsConverterProvider;

  private final Provider<AutocompletionSuggestionToAddBookmarkExtraConverter> bookmarkExtraConverterProvider;

  private final Provider<AutocompletionIconsToStringConverter> iconsConverterProvider;

  /**
   * Resolved last, matching the final constructor parameter.
   */
  private final Provider<Tracer> tracerProvider;

  /**
   * Private, so instances come only from create; the nine arguments are stored as given and none
   * is called here.
   */
  private AutocompletionViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<GetSearchSuggestionsUseCase> searchSuggestionsUseCaseProvider,
      Provider<GetHistorySuggestionsUseCase> historySuggestionsUseCaseProvider,
      Provider<GetBookmarkSuggestionsUseCase> bookmarkSuggestionsUseCaseProvider,
      Provider<AutocompletionTracker> trackerProvider,
      Provider<AutocompletionSectionsWithConfigToItemSectionsConverter> sectionsConverterProvider,
      Provider<AutocompletionSuggestionToAddBookmarkExtraConverter> bookmarkExtraConverterProvider,
      Provider<AutocompletionIconsToStringConverter> iconsConverterProvider,
      Provider<Tracer> tracerProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.searchSuggestionsUseCaseProvider = searchSuggestionsUseCaseProvider;
    this.historySuggestionsUseCaseProvider = historySuggestionsUseCaseProvider;
    this.bookmarkSuggestionsUseCaseProvider = bookmarkSuggestionsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.sectionsConverterProvider = sectionsConverterProvider;
    this.bookmarkExtraConverterProvider = bookmarkExtraConverterProvider;
    this.iconsConverterProvider = iconsConverterProvider;
    this.tracerProvider = tracerProvider;
  }

  @Override
  public AutocompletionViewModel get() {
    // All nine providers are called on every get in the declared order; if any throws, the view
    // model is not built and the exception reaches the caller.
    return newInstance(coroutineContextProviderProvider.get(), searchSuggestionsUseCaseProvider.get(), historySuggestionsUseCaseProvider.get(), bookmarkSuggestionsUseCaseProvider.get(), trackerProvider.get(), sectionsConverterProvider.get(), bookmarkExtraConverterProvider.get(), iconsConverterProvider.get(), tracerProvider.get());
  }

  public static AutocompletionViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<GetSearchSuggestionsUseCase> searchSuggestionsUseCaseProvider,
      Provider<GetHistorySuggestionsUseCase> historySuggestionsUseCaseProvider,
      Provider<GetBookmarkSuggestionsUseCase> bookmarkSuggestionsUseCaseProvider,
      Provider<AutocompletionTracker> trackerProvider,
      Provider<AutocompletionSectionsWithConfigToItemSectionsConverter> sectionsConverterProvider,
      Provider<AutocompletionSuggestionToAddBookmarkExtraConverter> bookmarkExtraConverterProvider,
      Provider<AutocompletionIconsToStringConverter> iconsConverterProvider,
      Provider<Tracer> tracerProvider) {
    return new AutocompletionViewModel_Factory(coroutineContextProviderProvider, searchSuggestionsUseCaseProvider, historySuggestionsUseCaseProvider, bookmarkSuggestionsUseCaseProvider, trackerProvider, sectionsConverterProvider, bookmarkExtraConverterProvider, iconsConverterProvider, tracerProvider);
  }

  /**
   * Takes resolved values in the same order get supplies them. The three use case parameters have
   * distinct types, so passing them in the wrong order fails to compile rather than miswiring at
   * run time.
   */
  public static AutocompletionViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, GetSearchSuggestionsUseCase gssuc,
      GetHistorySuggestionsUseCase ghsuc, GetBookmarkSuggestionsUseCase gbsuc,
      AutocompletionTracker tracker,
      AutocompletionSectionsWithConfigToItemSectionsConverter converter,
      AutocompletionSuggestionToAddBookmarkExtraConverter bookmarkExtraConverter,
      AutocompletionIconsToStringConverter iconsConverter, Tracer tracer) {
    return new AutocompletionViewModel(coroutineContextProvider, gssuc, ghsuc, gbsuc, tracker, converter, bookmarkExtraConverter, iconsConverter, tracer);
  }
}
