/*
 * Builds RefundContractUseCaseImpl instances for Dagger from five providers: coroutine context,
 * contract repository, current source type use case, refund repository and API environment config.
 * create only captures the providers. get resolves all five on each call and hands the values to
 * newInstance, which invokes the use case constructor. The class is unscoped and keeps no
 * instance, so each get returns a new use case.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRefundRepository;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

/**
 * Empty scope and qualifier metadata mean no scope annotation and no qualified parameters, so
 * every dependency is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefundContractUseCaseImpl_Factory implements Factory<RefundContractUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepository;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<TicketsCustomerServiceRefundRepository> customerServiceRefundRepository;

  private final Provider<TicketsApiEnvConfig> ticketsApiEnvConfig;

  private RefundContractUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<TicketsCustomerServiceRefundRepository> customerServiceRefundRepository,
      Provider<TicketsApiEnvConfig> ticketsApiEnvConfig) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepository = contractRepository;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.customerServiceRefundRepository = customerServiceRefundRepository;
    this.ticketsApiEnvConfig = ticketsApiEnvConfig;
  }

  @Override
  public RefundContractUseCaseImpl get() {
    // Each provider's get runs in constructor order; whether the value it returns is shared or new
    // depends on that provider's own scope, not on this factory.
    return newInstance(coroutineContextProvider.get(), contractRepository.get(), getCurrentSourceTypeUseCase.get(), customerServiceRefundRepository.get(), ticketsApiEnvConfig.get());
  }

  /**
   * Wraps the providers without resolving any of them, so building the factory does not construct
   * dependencies.
   */
  public static RefundContractUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<TicketsCustomerServiceRefundRepository> customerServiceRefundRepository,
      Provider<TicketsApiEnvConfig> ticketsApiEnvConfig) {
    return new RefundContractUseCaseImpl_Factory(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase, customerServiceRefundRepository, ticketsApiEnvConfig);
  }

  /**
   * Constructs the use case straight from values, the same call get makes after resolving the
   * providers.
   */
  public static RefundContractUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      TicketsCustomerServiceRefundRepository customerServiceRefundRepository,
      TicketsApiEnvConfig ticketsApiEnvConfig) {
    return new RefundContractUseCaseImpl(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase, customerServiceRefundRepository, ticketsApiEnvConfig);
  }
}
