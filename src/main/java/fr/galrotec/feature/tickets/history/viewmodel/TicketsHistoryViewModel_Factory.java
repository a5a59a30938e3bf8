/*
 * Builds TicketsHistoryViewModel from a Context, a GetPurchaseHistoryUseCase and a
 * TicketsHistoryTracker drawn from providers. create wraps the providers, and get resolves them
 * and calls newInstance, which invokes the constructor in that argument order.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.history.GetPurchaseHistoryUseCase;
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker;

/**
 * The recorded ApplicationContext qualifier means the Context dependency is requested as the
 * application context rather than an activity context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsHistoryViewModel_Factory implements Factory<TicketsHistoryViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetPurchaseHistoryUseCase> purchaseHistoryUseCaseProvider;

  private final Provider<TicketsHistoryTracker> trackerProvider;

  private TicketsHistoryViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetPurchaseHistoryUseCase> purchaseHistoryUseCaseProvider,
      Provider<TicketsHistoryTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.purchaseHistoryUseCaseProvider = purchaseHistoryUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsHistoryViewModel get() {
    // Every call reads all three providers and builds a new view model; the factory caches
    // nothing.
    return newInstance(contextProvider.get(), purchaseHistoryUseCaseProvider.get(), trackerProvider.get());
  }

  public static TicketsHistoryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetPurchaseHistoryUseCase> purchaseHistoryUseCaseProvider,
      Provider<TicketsHistoryTracker> trackerProvider) {
    return new TicketsHistoryViewModel_Factory(contextProvider, purchaseHistoryUseCaseProvider, trackerProvider);
  }

  /**
   * Can be called directly when the graph already holds resolved values.
   */
  public static TicketsHistoryViewModel newInstance(Context context,
      GetPurchaseHistoryUseCase purchaseHistoryUseCase, TicketsHistoryTracker tracker) {
    return new TicketsHistoryViewModel(context, purchaseHistoryUseCase, tracker);
  }
}
