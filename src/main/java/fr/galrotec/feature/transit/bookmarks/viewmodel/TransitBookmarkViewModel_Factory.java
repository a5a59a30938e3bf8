/*
 * Builds TransitBookmarkViewModel instances for Dagger from five providers: a SavedStateHandle,
 * the check, add and remove bookmark-station use cases, and a transit tracker. create stores the
 * providers in a new factory. get reads one value from each provider per call and passes them to
 * newInstance, which invokes the view model constructor. newInstance also serves callers that
 * already hold the dependencies.
 */
package fr.galrotec.feature.transit.bookmarks.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;
import fr.galrotec.domain.transit.analytics.TransitTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitBookmarkViewModel_Factory implements Factory<TransitBookmarkViewModel> {
  /**
   * Read afresh on each get, like the other four providers; nothing is cached between calls.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider;

  private final Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider;

  private final Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private TransitBookmarkViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.checkBookmarkStationUseCaseProvider = checkBookmarkStationUseCaseProvider;
    this.addBookmarkStationUseCaseProvider = addBookmarkStationUseCaseProvider;
    this.removeBookmarkStationUseCaseProvider = removeBookmarkStationUseCaseProvider;
    this.transitTrackerProvider = transitTrackerProvider;
  }

  @Override
  public TransitBookmarkViewModel get() {
    // Argument order must match the constructor's parameter order; the providers are read left to
    // right, and a fresh view model is returned on every call.
    return newInstance(savedStateHandleProvider.get(), checkBookmarkStationUseCaseProvider.get(), addBookmarkStationUseCaseProvider.get(), removeBookmarkStationUseCaseProvider.get(), transitTrackerProvider.get());
  }

  /**
   * This is the public entry point because the constructor is private; providers are stored as
   * passed, without checks.
   */
  public static TransitBookmarkViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckBookmarkStationUseCase> checkBookmarkStationUseCaseProvider,
      Provider<AddBookmarkStationUseCase> addBookmarkStationUseCaseProvider,
      Provider<RemoveBookmarkStationUseCase> removeBookmarkStationUseCaseProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    return new TransitBookmarkViewModel_Factory(savedStateHandleProvider, checkBookmarkStationUseCaseProvider, addBookmarkStationUseCaseProvider, removeBookmarkStationUseCaseProvider, transitTrackerProvider);
  }

  /**
   * Makes a plain constructor call with no extra logic, so it can be used wherever the five
   * dependencies are already at hand.
   */
  public static TransitBookmarkViewModel newInstance(SavedStateHandle savedStateHandle,
      CheckBookmarkStationUseCase checkBookmarkStationUseCase,
      AddBookmarkStationUseCase addBookmarkStationUseCase,
      RemoveBookmarkStationUseCase removeBookmarkStationUseCase, TransitTracker transitTracker) {
    return new TransitBookmarkViewModel(savedStateHandle, checkBookmarkStationUseCase, addBookmarkStationUseCase, removeBookmarkStationUseCase, transitTracker);
  }
}
