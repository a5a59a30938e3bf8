/*
 * Builds TicketsCsDematCategoriesViewModel for Dagger from seven dependencies: four use cases, the
 * customer-service helper and two trackers. The private constructor stores one Provider per
 * dependency, and create() is the entry point that wraps them in a new factory. get() resolves
 * every provider and passes the values to newInstance, which calls the view model constructor
 * directly. The provider fields, the constructor parameters and the newInstance arguments all
 * follow the same order. Adding or removing a dependency means changing all of them together.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

/**
 * Both metadata annotations are empty: none of the dependencies carries a qualifier, and the view
 * model binding has no scope.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsDematCategoriesViewModel_Factory implements Factory<TicketsCsDematCategoriesViewModel> {
  private final Provider<GetCsDematCategoryUseCase> getCsDematCategoryUseCaseProvider;

  private final Provider<NeedAssociateUseCase> needAssociateUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetStatusUseCase> getStatusUseCaseProvider;

  private final Provider<TicketsCsHelper> ticketsCsHelperProvider;

  private final Provider<TicketsCsScreensTracker> ticketsCsScreensTrackerProvider;

  private final Provider<TicketsCsEventsTracker> ticketsCsEventsTrackerProvider;

  /**
   * Private, so instances are obtained only through create().
   */
  private TicketsCsDematCategoriesViewModel_Factory(
      Provider<GetCsDematCategoryUseCase> getCsDematCategoryUseCaseProvider,
      Provider<NeedAssociateUseCase> needAssociateUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsCsScreensTracker> ticketsCsScreensTrackerProvider,
      Provider<TicketsCsEventsTracker> ticketsCsEventsTrackerProvider) {
    // Providers are stored without being resolved, so no dependency is built until get() runs.
    this.getCsDematCategoryUseCaseProvider = getCsDematCategoryUseCaseProvider;
    this.needAssociateUseCaseProvider = needAssociateUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getStatusUseCaseProvider = getStatusUseCaseProvider;
    this.ticketsCsHelperProvider = ticketsCsHelperProvider;
    this.ticketsCsScreensTrackerProvider = ticketsCsScreensTrackerProvider;
    this.ticketsCsEventsTrackerProvider = ticketsCsEventsTrackerProvider;
  }

  @Override
  public TicketsCsDematCategoriesViewModel get() {
    // Each provider's get() is called once per view model, left to right. If any provider throws,
    // the exception propagates before the view model is constructed.
    return newInstance(getCsDematCategoryUseCaseProvider.get(), needAssociateUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getStatusUseCaseProvider.get(), ticketsCsHelperProvider.get(), ticketsCsScreensTrackerProvider.get(), ticketsCsEventsTrackerProvider.get());
  }

  public static TicketsCsDematCategoriesViewModel_Factory create(
      Provider<GetCsDematCategoryUseCase> getCsDematCategoryUseCaseProvider,
      Provider<NeedAssociateUseCase> needAssociateUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetStatusUseCase> getStatusUseCaseProvider,
      Provider<TicketsCsHelper> ticketsCsHelperProvider,
      Provider<TicketsCsScreensTracker> ticketsCsScreensTrackerProvider,
      Provider<TicketsCsEventsTracker> ticketsCsEventsTrackerProvider) {
    // Returns a new factory on every call. Factories hold only providers, so separate factories
    // share no view model.
    return new TicketsCsDematCategoriesViewModel_Factory(getCsDematCategoryUseCaseProvider, needAssociateUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getStatusUseCaseProvider, ticketsCsHelperProvider, ticketsCsScreensTrackerProvider, ticketsCsEventsTrackerProvider);
  }

  public static TicketsCsDematCategoriesViewModel newInstance(
      GetCsDematCategoryUseCase getCsDematCategoryUseCase, NeedAssociateUseCase needAssociateUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase, GetStatusUseCase getStatusUseCase,
      TicketsCsHelper ticketsCsHelper, TicketsCsScreensTracker ticketsCsScreensTracker,
      TicketsCsEventsTracker ticketsCsEventsTracker) {
    // A direct constructor call that needs no providers when all seven dependencies are already at
    // hand.
    return new TicketsCsDematCategoriesViewModel(getCsDematCategoryUseCase, needAssociateUseCase, getCurrentSourceTypeUseCase, getStatusUseCase, ticketsCsHelper, ticketsCsScreensTracker, ticketsCsEventsTracker);
  }
}
