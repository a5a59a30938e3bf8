/*
 * Builds WriteContractUseCaseImpl instances for Dagger from three providers: coroutine context,
 * contract repository and current source type use case. get resolves each provider once per call
 * and forwards the values to newInstance, which calls the constructor. No instance is kept, so
 * every get yields a new use case.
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

/**
 * Empty scope and qualifier metadata mark the use case as unscoped, with its three dependencies
 * matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WriteContractUseCaseImpl_Factory implements Factory<WriteContractUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepository;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private WriteContractUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepository = contractRepository;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
  }

  @Override
  public WriteContractUseCaseImpl get() {
    // Resolves the providers in constructor order; an exception from one stops construction before
    // the later ones are asked.
    return newInstance(coroutineContextProvider.get(), contractRepository.get(), getCurrentSourceTypeUseCase.get());
  }

  public static WriteContractUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepository,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase) {
    return new WriteContractUseCaseImpl_Factory(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase);
  }

  /**
   * Bypasses providers for callers that already hold the three values.
   */
  public static WriteContractUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase) {
    return new WriteContractUseCaseImpl(coroutineContextProvider, contractRepository, getCurrentSourceTypeUseCase);
  }
}
