/*
 * Builds TicketsHistoryDetailsViewModel by resolving a SavedStateHandle, a TicketsHistoryTracker
 * and a GetPendingOperationUseCase from providers and passing them to the view model's
 * constructor. Instances come from create, and get delegates to newInstance, which can also be
 * called directly with resolved values.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker;

/**
 * No scope and no qualifiers are recorded, so each dependency is looked up by its plain type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsHistoryDetailsViewModel_Factory implements Factory<TicketsHistoryDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TicketsHistoryTracker> trackerProvider;

  private final Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider;

  private TicketsHistoryDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TicketsHistoryTracker> trackerProvider,
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.trackerProvider = trackerProvider;
    this.pendingOperationUseCaseProvider = pendingOperationUseCaseProvider;
  }

  @Override
  public TicketsHistoryDetailsViewModel get() {
    // All three providers are read at call time in constructor order, so every get yields a new
    // view model bound to the current saved state handle.
    return newInstance(savedStateHandleProvider.get(), trackerProvider.get(), pendingOperationUseCaseProvider.get());
  }

  public static TicketsHistoryDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TicketsHistoryTracker> trackerProvider,
      Provider<GetPendingOperationUseCase> pendingOperationUseCaseProvider) {
    return new TicketsHistoryDetailsViewModel_Factory(savedStateHandleProvider, trackerProvider, pendingOperationUseCaseProvider);
  }

  /**
   * Argument order must match the view model constructor: saved state handle, then tracker, then
   * the use case.
   */
  public static TicketsHistoryDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      TicketsHistoryTracker tracker, GetPendingOperationUseCase pendingOperationUseCase) {
    return new TicketsHistoryDetailsViewModel(savedStateHandle, tracker, pendingOperationUseCase);
  }
}
