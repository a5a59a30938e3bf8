/*
 * Builds TicketsProductDetailViewModel instances for Dagger from six Provider fields, one per
 * constructor argument. The constructor or the static create method stores the providers. Each get
 * call then asks every provider for a value in a fixed order and hands the six values to
 * newInstance, which calls the view model constructor. Nothing is cached here, so each get yields
 * a new view model and calls every provider again.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsProductDetailViewModel_Factory implements Factory<TicketsProductDetailViewModel> {
  // Supplies the Context passed as the first constructor argument; it and the five provider fields
  // below are read only in get.
  private final Provider<Context> contextProvider;

  private final Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider;

  private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetProductUseCase> getProductUseCaseProvider;

  private final Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider;

  public TicketsProductDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.batchEcomTrackerProvider = batchEcomTrackerProvider;
    this.catalogTrackerProvider = catalogTrackerProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getProductUseCaseProvider = getProductUseCaseProvider;
    this.getReportIssueDataUseCaseProvider = getReportIssueDataUseCaseProvider;
  }

  // Calls the providers left to right in the order of the view model constructor parameters. If
  // any provider throws, the exception escapes get and no view model is built.
  @Override
  public TicketsProductDetailViewModel get() {
    return newInstance(contextProvider.get(), batchEcomTrackerProvider.get(), catalogTrackerProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getProductUseCaseProvider.get(), getReportIssueDataUseCaseProvider.get());
  }

  // Static alternative to the constructor: it takes the same six providers in the same order and
  // returns a new factory on every call.
  public static TicketsProductDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetProductUseCase> getProductUseCaseProvider,
      Provider<GetReportIssueDataUseCase> getReportIssueDataUseCaseProvider) {
    return new TicketsProductDetailViewModel_Factory(contextProvider, batchEcomTrackerProvider, catalogTrackerProvider, getCurrentSourceTypeUseCaseProvider, getProductUseCaseProvider, getReportIssueDataUseCaseProvider);
  }

  // Builds a view model from already-resolved values, so callers that hold the objects can skip
  // the providers. Each argument goes straight through, so their order must match the
  // TicketsProductDetailViewModel constructor.
  public static TicketsProductDetailViewModel newInstance(Context context,
      TicketsBatchEcomTracker batchEcomTracker, TicketsCatalogTracker catalogTracker,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetProductUseCase getProductUseCase, GetReportIssueDataUseCase getReportIssueDataUseCase) {
    return new TicketsProductDetailViewModel(context, batchEcomTracker, catalogTracker, getCurrentSourceTypeUseCase, getProductUseCase, getReportIssueDataUseCase);
  }
}
