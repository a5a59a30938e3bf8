/*
 * Builds TicketsProductListViewModel instances for Dagger from five providers: a context, two use
 * cases, a catalog tracker and a remote config helper. create stores the providers. Each get call
 * then resolves all five and hands them in constructor order to newInstance, which calls the
 * constructor directly. Nothing is cached, so each get call yields a new view model.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.catalog.GetProductsForCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

/**
 * Records that one constructor parameter, the Context, carries the ApplicationContext qualifier,
 * so Dagger supplies the application context there.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsProductListViewModel_Factory implements Factory<TicketsProductListViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetProductsForCategoryUseCase> productsForCategoryUseCaseProvider;

  private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Private, so construction goes through create; the argument order mirrors the view model
   * constructor.
   */
  private TicketsProductListViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetProductsForCategoryUseCase> productsForCategoryUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.contextProvider = contextProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.productsForCategoryUseCaseProvider = productsForCategoryUseCaseProvider;
    this.catalogTrackerProvider = catalogTrackerProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public TicketsProductListViewModel get() {
    // Resolves every provider on each call, in parameter order.
    return newInstance(contextProvider.get(), currentSourceTypeUseCaseProvider.get(), productsForCategoryUseCaseProvider.get(), catalogTrackerProvider.get(), remoteConfigHelperProvider.get());
  }

  /**
   * Static entry point that wires the five providers; it does not check them, so a null provider
   * only fails later, in get.
   */
  public static TicketsProductListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetProductsForCategoryUseCase> productsForCategoryUseCaseProvider,
      Provider<TicketsCatalogTracker> catalogTrackerProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new TicketsProductListViewModel_Factory(contextProvider, currentSourceTypeUseCaseProvider, productsForCategoryUseCaseProvider, catalogTrackerProvider, remoteConfigHelperProvider);
  }

  /**
   * Builds the view model from ready values without providers; get also routes through it.
   */
  public static TicketsProductListViewModel newInstance(Context context,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetProductsForCategoryUseCase productsForCategoryUseCase,
      TicketsCatalogTracker catalogTracker, TicketsRemoteConfigHelper remoteConfigHelper) {
    return new TicketsProductListViewModel(context, currentSourceTypeUseCase, productsForCategoryUseCase, catalogTracker, remoteConfigHelper);
  }
}
