/*
 * Supplies PoiSuggestionActionViewModel instances to Dagger from six providers:
 * SaveBookmarkHistoryPointUseCase, SaveToAssociatedHistoryPointUseCase, DeleteHistoryPointUseCase,
 * DeleteAllHistoryPointsUseCase, DeleteBookmarkUseCase and SyncBookmarksJobScheduler. Four of
 * these types are also used by HistoryActionsViewModel_Factory in this package, and two are added
 * here. create stores the providers unresolved. get resolves all six in declared order and passes
 * them to newInstance, which calls the view model constructor. No instance is cached, so each get
 * builds a new view model.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase;
import fr.galrotec.domain.bookmark.usecases.DeleteBookmarkUseCase;
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase;
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase;
import fr.galrotec.domain.bookmark.usecases.SaveToAssociatedHistoryPointUseCase;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PoiSuggestionActionViewModel_Factory implements Factory<PoiSuggestionActionViewModel> {
  /**
   * Each field holds a provider rather than a value, so every dependency is fetched at get time
   * and may be a new object per call, depending on its binding.
   */
  private final Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider;

  private final Provider<SaveToAssociatedHistoryPointUseCase> saveToAssociatedHistoryPointUseCaseProvider;

  private final Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider;

  private final Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider;

  private final Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider;

  /**
   * Resolved last, matching the final constructor parameter.
   */
  private final Provider<SyncBookmarksJobScheduler> schedulerProvider;

  /**
   * Private, so instances come only from create; the six providers are stored as given and none is
   * called yet.
   */
  private PoiSuggestionActionViewModel_Factory(
      Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<SaveToAssociatedHistoryPointUseCase> saveToAssociatedHistoryPointUseCaseProvider,
      Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider,
      Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<SyncBookmarksJobScheduler> schedulerProvider) {
    this.saveHistoryPointUseCaseProvider = saveHistoryPointUseCaseProvider;
    this.saveToAssociatedHistoryPointUseCaseProvider = saveToAssociatedHistoryPointUseCaseProvider;
    this.deleteHistoryPointUseCaseProvider = deleteHistoryPointUseCaseProvider;
    this.deleteAllHistoryPointsUseCaseProvider = deleteAllHistoryPointsUseCaseProvider;
    this.deleteBookmarkUseCaseProvider = deleteBookmarkUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PoiSuggestionActionViewModel get() {
    // All six providers are called on every get, from the save history point use case to the
    // scheduler. If any of them throws, no view model is built and the exception propagates to the
    // caller.
    return newInstance(saveHistoryPointUseCaseProvider.get(), saveToAssociatedHistoryPointUseCaseProvider.get(), deleteHistoryPointUseCaseProvider.get(), deleteAllHistoryPointsUseCaseProvider.get(), deleteBookmarkUseCaseProvider.get(), schedulerProvider.get());
  }

  public static PoiSuggestionActionViewModel_Factory create(
      Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<SaveToAssociatedHistoryPointUseCase> saveToAssociatedHistoryPointUseCaseProvider,
      Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider,
      Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider,
      Provider<DeleteBookmarkUseCase> deleteBookmarkUseCaseProvider,
      Provider<SyncBookmarksJobScheduler> schedulerProvider) {
    return new PoiSuggestionActionViewModel_Factory(saveHistoryPointUseCaseProvider, saveToAssociatedHistoryPointUseCaseProvider, deleteHistoryPointUseCaseProvider, deleteAllHistoryPointsUseCaseProvider, deleteBookmarkUseCaseProvider, schedulerProvider);
  }

  /**
   * Takes resolved values in the order get supplies them. All six parameter types differ, so the
   * compiler rejects a swapped argument.
   */
  public static PoiSuggestionActionViewModel newInstance(
      SaveBookmarkHistoryPointUseCase sbhpuc, SaveToAssociatedHistoryPointUseCase stahpuc,
      DeleteHistoryPointUseCase dhpuc, DeleteAllHistoryPointsUseCase dahpuc,
      DeleteBookmarkUseCase dbuc, SyncBookmarksJobScheduler scheduler) {
    return new PoiSuggestionActionViewModel(sbhpuc, stahpuc, dhpuc, dahpuc, dbuc, scheduler);
  }
}
