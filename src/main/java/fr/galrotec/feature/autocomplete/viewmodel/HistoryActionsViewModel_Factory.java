/*
 * Supplies HistoryActionsViewModel instances to Dagger from four providers, for
 * SaveBookmarkHistoryPointUseCase, DeleteHistoryPointUseCase, DeleteAllHistoryPointsUseCase and
 * SyncBookmarksJobScheduler. create stores the providers without resolving them. get resolves all
 * four in that order and passes them to newInstance, which calls the view model constructor. A new
 * view model is built on every get, so any sharing of one instance depends on the component
 * holding this factory.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase;
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase;
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryActionsViewModel_Factory implements Factory<HistoryActionsViewModel> {
  private final Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider;

  private final Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider;

  private final Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider;

  /**
   * Resolved last; the scheduler is the final constructor argument.
   */
  private final Provider<SyncBookmarksJobScheduler> schedulerProvider;

  /**
   * Private, so instances come only through create; the four providers are kept unresolved.
   */
  private HistoryActionsViewModel_Factory(
      Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider,
      Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider,
      Provider<SyncBookmarksJobScheduler> schedulerProvider) {
    this.saveHistoryPointUseCaseProvider = saveHistoryPointUseCaseProvider;
    this.deleteHistoryPointUseCaseProvider = deleteHistoryPointUseCaseProvider;
    this.deleteAllHistoryPointsUseCaseProvider = deleteAllHistoryPointsUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HistoryActionsViewModel get() {
    // All four providers are called on each get, in declared order; an exception from any of them
    // aborts construction and reaches the caller.
    return newInstance(saveHistoryPointUseCaseProvider.get(), deleteHistoryPointUseCaseProvider.get(), deleteAllHistoryPointsUseCaseProvider.get(), schedulerProvider.get());
  }

  public static HistoryActionsViewModel_Factory create(
      Provider<SaveBookmarkHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<DeleteHistoryPointUseCase> deleteHistoryPointUseCaseProvider,
      Provider<DeleteAllHistoryPointsUseCase> deleteAllHistoryPointsUseCaseProvider,
      Provider<SyncBookmarksJobScheduler> schedulerProvider) {
    return new HistoryActionsViewModel_Factory(saveHistoryPointUseCaseProvider, deleteHistoryPointUseCaseProvider, deleteAllHistoryPointsUseCaseProvider, schedulerProvider);
  }

  /**
   * Builds the view model from resolved values. The four parameter types are all different, so the
   * compiler rejects swapped arguments.
   */
  public static HistoryActionsViewModel newInstance(
      SaveBookmarkHistoryPointUseCase sbhpuc, DeleteHistoryPointUseCase dhpuc,
      DeleteAllHistoryPointsUseCase dahpuc, SyncBookmarksJobScheduler scheduler) {
    return new HistoryActionsViewModel(sbhpuc, dhpuc, dahpuc, scheduler);
  }
}
