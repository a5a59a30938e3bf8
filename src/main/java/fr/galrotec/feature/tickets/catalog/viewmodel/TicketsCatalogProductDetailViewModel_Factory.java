/*
 * Builds TicketsCatalogProductDetailViewModel instances for Dagger from nine dependency providers:
 * a saved state handle, a context, two trackers, four use cases and an accessibility event
 * manager. create stores the providers once. Each get call then takes a value from every provider
 * and passes them in constructor order to newInstance, which calls the constructor directly.
 * Nothing is cached here, so each get call constructs a new view model.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.SetUserProductSelectionUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker;
import fr.galrotec.library.core.manager.AccessibilityEventManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogProductDetailViewModel_Factory implements Factory<TicketsCatalogProductDetailViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider;

  private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetProductUseCase> productUseCaseProvider;

  private final Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider;

  private final Provider<SetUserProductSelectionUseCase> setUserProductSelectionUseCaseProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  /**
   * Private, so construction goes through create; the order of the fields mirrors the view model's
   * constructor parameters.
   */
  private TicketsCatalogProductDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> productUseCaseProvider,
      Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider,
      Provider<SetUserProductSelectionUseCase> setUserProductSelectionUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.batchEcomTrackerProvider = batchEcomTrackerProvider;
    this.catalogTrackerProvider = catalogTrackerProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.reportIssueDataUseCaseProvider = reportIssueDataUseCaseProvider;
    this.setUserProductSelectionUseCaseProvider = setUserProductSelectionUseCaseProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
  }

  @Override
  public TicketsCatalogProductDetailViewModel get() {
    // Calls each provider's get in parameter order on every call. A provider that returns a new
    // object each time, such as an unscoped binding, gives each view model its own copy.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), batchEcomTrackerProvider.get(), catalogTrackerProvider.get(), currentSourceTypeUseCaseProvider.get(), productUseCaseProvider.get(), reportIssueDataUseCaseProvider.get(), setUserProductSelectionUseCaseProvider.get(), accessibilityEventManagerProvider.get());
  }

  /**
   * Static entry point that wires the nine providers. It does not check them, so a null provider
   * only fails later, inside get.
   */
  public static TicketsCatalogProductDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> productUseCaseProvider,
      Provider<GetReportIssueDataUseCase> reportIssueDataUseCaseProvider,
      Provider<SetUserProductSelectionUseCase> setUserProductSelectionUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    return new TicketsCatalogProductDetailViewModel_Factory(savedStateHandleProvider, contextProvider, batchEcomTrackerProvider, catalogTrackerProvider, currentSourceTypeUseCaseProvider, productUseCaseProvider, reportIssueDataUseCaseProvider, setUserProductSelectionUseCaseProvider, accessibilityEventManagerProvider);
  }

  /**
   * Lets a caller that already holds the nine values build the view model without wrapping them in
   * providers. get also routes through it, so both paths share one construction site.
   */
  public static TicketsCatalogProductDetailViewModel newInstance(
      SavedStateHandle savedStateHandle, Context context,
      TicketsBatchEcomTracker batchEcomTracker, TicketsCatalogTracker catalogTracker,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetProductUseCase productUseCase, GetReportIssueDataUseCase reportIssueDataUseCase,
      SetUserProductSelectionUseCase setUserProductSelectionUseCase,
      AccessibilityEventManager accessibilityEventManager) {
    return new TicketsCatalogProductDetailViewModel(savedStateHandle, context, batchEcomTracker, catalogTracker, currentSourceTypeUseCase, productUseCase, reportIssueDataUseCase, setUserProductSelectionUseCase, accessibilityEventManager);
  }
}
