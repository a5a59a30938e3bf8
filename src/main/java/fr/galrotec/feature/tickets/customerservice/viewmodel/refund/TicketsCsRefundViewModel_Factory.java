/*
 * Builds TicketsCsRefundViewModel from seven use-case dependencies. create only stores one
 * provider per dependency, and nothing is resolved until get asks each provider once, in
 * constructor order, and passes the results to newInstance. Every get therefore yields a new view
 * model, and each use case is new or shared according to its own provider's scoping. Because all
 * seven parameter types differ, passing them in the wrong order fails to compile instead of
 * miswiring the view model.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.FindRefundableContractsUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.contract.RefundContractUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCsRefundViewModel_Factory implements Factory<TicketsCsRefundViewModel> {
  /**
   * Providers are kept instead of instances so that resolving each use case waits until a get
   * call.
   */
  private final Provider<GetStatusUseCase> statusUseCaseProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> ticketsPartnersInfoUseCaseProvider;

  private final Provider<RefundContractUseCase> refundContractUseCaseProvider;

  private final Provider<FindRefundableContractsUseCase> findRefundableContractsUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<ReadContractUseCase> readContractUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider;

  /**
   * Private so that instances come only from create; the providers are stored exactly as given,
   * without null checks.
   */
  private TicketsCsRefundViewModel_Factory(Provider<GetStatusUseCase> statusUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> ticketsPartnersInfoUseCaseProvider,
      Provider<RefundContractUseCase> refundContractUseCaseProvider,
      Provider<FindRefundableContractsUseCase> findRefundableContractsUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider) {
    this.statusUseCaseProvider = statusUseCaseProvider;
    this.ticketsPartnersInfoUseCaseProvider = ticketsPartnersInfoUseCaseProvider;
    this.refundContractUseCaseProvider = refundContractUseCaseProvider;
    this.findRefundableContractsUseCaseProvider = findRefundableContractsUseCaseProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.readContractUseCaseProvider = readContractUseCaseProvider;
    this.calypsoIdUseCaseProvider = calypsoIdUseCaseProvider;
  }

  @Override
  public TicketsCsRefundViewModel get() {
    // Each provider is called exactly once per view model, left to right. If any provider throws,
    // the view model constructor is never reached.
    return newInstance(statusUseCaseProvider.get(), ticketsPartnersInfoUseCaseProvider.get(), refundContractUseCaseProvider.get(), findRefundableContractsUseCaseProvider.get(), currentSourceTypeUseCaseProvider.get(), readContractUseCaseProvider.get(), calypsoIdUseCaseProvider.get());
  }

  /**
   * Called when the graph is wired, before any view model exists, and it does not call any of the
   * providers.
   */
  public static TicketsCsRefundViewModel_Factory create(
      Provider<GetStatusUseCase> statusUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> ticketsPartnersInfoUseCaseProvider,
      Provider<RefundContractUseCase> refundContractUseCaseProvider,
      Provider<FindRefundableContractsUseCase> findRefundableContractsUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<ReadContractUseCase> readContractUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider) {
    return new TicketsCsRefundViewModel_Factory(statusUseCaseProvider, ticketsPartnersInfoUseCaseProvider, refundContractUseCaseProvider, findRefundableContractsUseCaseProvider, currentSourceTypeUseCaseProvider, readContractUseCaseProvider, calypsoIdUseCaseProvider);
  }

  /**
   * Constructs the view model directly from already-resolved use cases, bypassing the providers.
   * This is useful when the dependencies are already at hand.
   */
  public static TicketsCsRefundViewModel newInstance(GetStatusUseCase statusUseCase,
      GetTicketsPartnersInfoUseCase ticketsPartnersInfoUseCase,
      RefundContractUseCase refundContractUseCase,
      FindRefundableContractsUseCase findRefundableContractsUseCase,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      ReadContractUseCase readContractUseCase, GetCalypsoIdUseCase calypsoIdUseCase) {
    // The arguments follow the same order as the factory's fields and create's parameters.
    return new TicketsCsRefundViewModel(statusUseCase, ticketsPartnersInfoUseCase, refundContractUseCase, findRefundableContractsUseCase, currentSourceTypeUseCase, readContractUseCase, calypsoIdUseCase);
  }
}
