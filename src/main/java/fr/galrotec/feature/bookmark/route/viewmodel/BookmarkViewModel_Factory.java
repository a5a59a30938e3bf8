/*
 * Builds BookmarkViewModel for the injection graph from six providers. They cover coroutine
 * contexts, the bookmark repository, the tracker, the bookmark sync scheduler, the form-to-entity
 * converter and the autocompletion converter. create stores the providers, get resolves each of
 * them, and newInstance passes the six values to the view-model constructor in the same order.
 */
package fr.galrotec.feature.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.feature.bookmark.route.tracker.BookmarkTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  /**
   * Each provider is held until get runs, so none of the six dependencies is resolved while the
   * factory is only being created.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<BookmarkTracker> bookmarkTrackerProvider;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<BookmarkFormDataToEntityConverter> bookmarkFormDataToEntityConverterProvider;

  private final Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionConverterProvider;

  private BookmarkViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkTracker> bookmarkTrackerProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<BookmarkFormDataToEntityConverter> bookmarkFormDataToEntityConverterProvider,
      Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionConverterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.bookmarkTrackerProvider = bookmarkTrackerProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.bookmarkFormDataToEntityConverterProvider = bookmarkFormDataToEntityConverterProvider;
    this.autocompletionConverterProvider = autocompletionConverterProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Calls each provider once, in constructor order, so every get returns a separate
    // BookmarkViewModel built from freshly requested dependencies. A provider that throws stops
    // construction before the view model exists.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), bookmarkTrackerProvider.get(), syncBookmarksJobSchedulerProvider.get(), bookmarkFormDataToEntityConverterProvider.get(), autocompletionConverterProvider.get());
  }

  /**
   * All six parameter types differ, so a misordered call fails to compile rather than silently
   * swapping dependencies.
   */
  public static BookmarkViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkTracker> bookmarkTrackerProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<BookmarkFormDataToEntityConverter> bookmarkFormDataToEntityConverterProvider,
      Provider<AutocompletionSuggestionToHistoryPointConverter> autocompletionConverterProvider) {
    return new BookmarkViewModel_Factory(coroutineContextProvider, bookmarkRepositoryProvider, bookmarkTrackerProvider, syncBookmarksJobSchedulerProvider, bookmarkFormDataToEntityConverterProvider, autocompletionConverterProvider);
  }

  /**
   * Takes already resolved values and only forwards them, so code outside the injection graph can
   * build the view model directly with its own instances.
   */
  public static BookmarkViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository, BookmarkTracker bookmarkTracker,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler,
      BookmarkFormDataToEntityConverter bookmarkFormDataToEntityConverter,
      AutocompletionSuggestionToHistoryPointConverter autocompletionConverter) {
    return new BookmarkViewModel(coroutineContextProvider, bookmarkRepository, bookmarkTracker, syncBookmarksJobScheduler, bookmarkFormDataToEntityConverter, autocompletionConverter);
  }
}
