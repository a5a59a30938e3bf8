/*
 * Builds TicketsPurchaseViewModel from four dependencies: a restore-category use case, a
 * customer-service helper and two trackers. create() wraps four providers in a new factory, and
 * the private constructor leaves it as the only way to get one. Each get() asks every provider for
 * a value and passes the results to newInstance(), which calls the ViewModel constructor.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsPurchaseViewModel_Factory implements Factory<TicketsPurchaseViewModel> {
  private final Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> dematRestoreUseCaseProvider;

  private final Provider<TicketsCsHelper> csHelperProvider;

  private final Provider<TicketsSaveRestoreTracker> saveRestoreTrackerProvider;

  private final Provider<TicketsPurchaseTracker> purchaseTrackerProvider;

  private TicketsPurchaseViewModel_Factory(
      Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> dematRestoreUseCaseProvider,
      Provider<TicketsCsHelper> csHelperProvider,
      Provider<TicketsSaveRestoreTracker> saveRestoreTrackerProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider) {
    this.dematRestoreUseCaseProvider = dematRestoreUseCaseProvider;
    this.csHelperProvider = csHelperProvider;
    this.saveRestoreTrackerProvider = saveRestoreTrackerProvider;
    this.purchaseTrackerProvider = purchaseTrackerProvider;
  }

  /**
   * Providers are queried on every call, so whether dependencies are shared or new depends on
   * their own bindings, not on this factory. The argument order must match the constructor.
   */
  @Override
  public TicketsPurchaseViewModel get() {
    return newInstance(dematRestoreUseCaseProvider.get(), csHelperProvider.get(), saveRestoreTrackerProvider.get(), purchaseTrackerProvider.get());
  }

  public static TicketsPurchaseViewModel_Factory create(
      Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> dematRestoreUseCaseProvider,
      Provider<TicketsCsHelper> csHelperProvider,
      Provider<TicketsSaveRestoreTracker> saveRestoreTrackerProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider) {
    return new TicketsPurchaseViewModel_Factory(dematRestoreUseCaseProvider, csHelperProvider, saveRestoreTrackerProvider, purchaseTrackerProvider);
  }

  /**
   * Can be used without providers when the four dependencies are already at hand; it does no
   * checks of its own, so arguments reach the constructor unchanged.
   */
  public static TicketsPurchaseViewModel newInstance(
      GetCsDematRestoreFromAnotherPhoneCategoryUseCase dematRestoreUseCase, TicketsCsHelper csHelper,
      TicketsSaveRestoreTracker saveRestoreTracker, TicketsPurchaseTracker purchaseTracker) {
    return new TicketsPurchaseViewModel(dematRestoreUseCase, csHelper, saveRestoreTracker, purchaseTracker);
  }
}
