/*
 * Builds TicketingPaymentViewModel instances from ten dependency Providers, one per constructor
 * argument. create or the constructor only stores the Providers. Each get() then resolves every
 * Provider once and passes the results in a fixed order to newInstance, which calls the ViewModel
 * constructor. Callers that already hold the dependencies can call newInstance directly and skip
 * the Providers.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.idfmconnect.usecases.IdfmIsLoggedUseCase;
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase;
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper;
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker;
import fr.galrotec.feature.tickets.payment.repository.SamsungPaymentHelper;
import fr.galrotec.feature.tickets.payment.tracker.TicketingPaymentTracker;
import fr.galrotec.library.tickets.data.payment.repository.TicketingPaymentRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketingPaymentViewModel_Factory implements Factory<TicketingPaymentViewModel> {
  /**
   * Each Provider field is read only inside get(), so nothing is resolved while the factory is
   * being built. The ten fields map one to one onto the ViewModel constructor's ten parameters.
   */
  private final Provider<TicketingPaymentRepository> repositoryProvider;

  private final Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider;

  private final Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider;

  private final Provider<TicketingPaymentTracker> paymentTrackerProvider;

  private final Provider<SamsungPaymentHelper> samsungPaymentHelperProvider;

  private final Provider<IdfmLogInUseCase> logInUseCaseProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider;

  private final Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider;

  /**
   * The parameter order here must stay aligned with create and newInstance. Each of the ten
   * parameters has a distinct Provider type, so a swapped pair fails to compile rather than mixing
   * dependencies up.
   */
  public TicketingPaymentViewModel_Factory(Provider<TicketingPaymentRepository> repositoryProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<SamsungPaymentHelper> samsungPaymentHelperProvider,
      Provider<IdfmLogInUseCase> logInUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.invalidAuthTokenHelperProvider = invalidAuthTokenHelperProvider;
    this.batchEcomTrackerProvider = batchEcomTrackerProvider;
    this.paymentTrackerProvider = paymentTrackerProvider;
    this.samsungPaymentHelperProvider = samsungPaymentHelperProvider;
    this.logInUseCaseProvider = logInUseCaseProvider;
    this.partnersInfoUseCaseProvider = partnersInfoUseCaseProvider;
    this.sourceTypeUseCaseProvider = sourceTypeUseCaseProvider;
    this.calypsoIdUseCaseProvider = calypsoIdUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  @Override
  public TicketingPaymentViewModel get() {
    // Each call resolves all ten Providers, left to right, before building the ViewModel. With
    // unscoped bindings, two calls give two ViewModels with separate dependency instances. If any
    // Provider throws, no ViewModel is built.
    return newInstance(repositoryProvider.get(), invalidAuthTokenHelperProvider.get(), batchEcomTrackerProvider.get(), paymentTrackerProvider.get(), samsungPaymentHelperProvider.get(), logInUseCaseProvider.get(), partnersInfoUseCaseProvider.get(), sourceTypeUseCaseProvider.get(), calypsoIdUseCaseProvider.get(), isLoggedUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor. It only wraps the ten Providers and resolves none of them, so
   * it is cheap to call while the graph is being wired.
   */
  public static TicketingPaymentViewModel_Factory create(
      Provider<TicketingPaymentRepository> repositoryProvider,
      Provider<TicketsInvalidAuthTokenHelper> invalidAuthTokenHelperProvider,
      Provider<TicketsBatchEcomTracker> batchEcomTrackerProvider,
      Provider<TicketingPaymentTracker> paymentTrackerProvider,
      Provider<SamsungPaymentHelper> samsungPaymentHelperProvider,
      Provider<IdfmLogInUseCase> logInUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> sourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider,
      Provider<IdfmIsLoggedUseCase> isLoggedUseCaseProvider) {
    return new TicketingPaymentViewModel_Factory(repositoryProvider, invalidAuthTokenHelperProvider, batchEcomTrackerProvider, paymentTrackerProvider, samsungPaymentHelperProvider, logInUseCaseProvider, partnersInfoUseCaseProvider, sourceTypeUseCaseProvider, calypsoIdUseCaseProvider, isLoggedUseCaseProvider);
  }

  /**
   * The argument order must match the TicketingPaymentViewModel constructor. Adding or removing a
   * constructor dependency means updating this method, get(), create, the constructor and the
   * field list together.
   */
  public static TicketingPaymentViewModel newInstance(
      TicketingPaymentRepository repository, TicketsInvalidAuthTokenHelper invalidAuthTokenHelper,
      TicketsBatchEcomTracker batchEcomTracker, TicketingPaymentTracker paymentTracker,
      SamsungPaymentHelper samsungPaymentHelper, IdfmLogInUseCase idfmLogInUseCase,
      GetTicketsPartnersInfoUseCase ticketsPartnersInfoUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, IdfmIsLoggedUseCase idfmIsLoggedUseCase) {
    return new TicketingPaymentViewModel(repository, invalidAuthTokenHelper, batchEcomTracker, paymentTracker, samsungPaymentHelper, idfmLogInUseCase, ticketsPartnersInfoUseCase, getCurrentSourceTypeUseCase, getCalypsoIdUseCase, idfmIsLoggedUseCase);
  }
}
