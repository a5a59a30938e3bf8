/*
 * Builds ReadCardContentForCustomerServiceUseCaseImpl objects for Dagger from a coroutine context
 * provider, the contract repository and the current source type use case. create() stores one
 * provider for each, and get() resolves all three and forwards them to newInstance(), which calls
 * the constructor. It takes the same first three dependencies, in the same order, as the
 * refundable-contracts and pending-operation factories, minus their fourth.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadCardContentForCustomerServiceUseCaseImpl_Factory implements Factory<ReadCardContentForCustomerServiceUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  /**
   * Private, so instances come only from create(). The three providers are kept without null
   * checks.
   */
  private ReadCardContentForCustomerServiceUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
  }

  @Override
  public ReadCardContentForCustomerServiceUseCaseImpl get() {
    // The providers are asked in argument order on every call, and a new use case is returned each
    // time. If one throws, the later providers are skipped.
    return newInstance(coroutineContextProvider.get(), contractRepositoryProvider.get(), currentSourceTypeUseCaseProvider.get());
  }

  public static ReadCardContentForCustomerServiceUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider) {
    return new ReadCardContentForCustomerServiceUseCaseImpl_Factory(coroutineContextProvider, contractRepositoryProvider, currentSourceTypeUseCaseProvider);
  }

  /**
   * Builds the use case directly from existing objects, bypassing providers. The argument order
   * must match the ReadCardContentForCustomerServiceUseCaseImpl constructor.
   */
  public static ReadCardContentForCustomerServiceUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase) {
    return new ReadCardContentForCustomerServiceUseCaseImpl(coroutineContextProvider, contractRepository, currentSourceTypeUseCase);
  }
}
