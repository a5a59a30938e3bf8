/*
 * Builds TicketsHistoryInvoiceViewModel by resolving a SavedStateHandle, a ResendInvoiceUseCase
 * and a TicketsHistoryTracker from providers and passing them to the view model's constructor.
 * Instances come from create, and get delegates to newInstance, which can also be called directly
 * with resolved values.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.invoice.ResendInvoiceUseCase;
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker;

/**
 * No scope and no qualifiers are recorded, so each dependency is looked up by its plain type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsHistoryInvoiceViewModel_Factory implements Factory<TicketsHistoryInvoiceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResendInvoiceUseCase> resendInvoiceUseCaseProvider;

  private final Provider<TicketsHistoryTracker> trackerProvider;

  private TicketsHistoryInvoiceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResendInvoiceUseCase> resendInvoiceUseCaseProvider,
      Provider<TicketsHistoryTracker> trackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resendInvoiceUseCaseProvider = resendInvoiceUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsHistoryInvoiceViewModel get() {
    // All three providers are read at call time in constructor order, so every get yields a new
    // view model bound to the current saved state handle.
    return newInstance(savedStateHandleProvider.get(), resendInvoiceUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsHistoryInvoiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResendInvoiceUseCase> resendInvoiceUseCaseProvider,
      Provider<TicketsHistoryTracker> trackerProvider) {
    return new TicketsHistoryInvoiceViewModel_Factory(savedStateHandleProvider, resendInvoiceUseCaseProvider, trackerProvider);
  }

  /**
   * Argument order must match the view model constructor: saved state handle, then the resend use
   * case, then the tracker.
   */
  public static TicketsHistoryInvoiceViewModel newInstance(SavedStateHandle savedStateHandle,
      ResendInvoiceUseCase resendInvoiceUseCase, TicketsHistoryTracker tracker) {
    return new TicketsHistoryInvoiceViewModel(savedStateHandle, resendInvoiceUseCase, tracker);
  }
}
