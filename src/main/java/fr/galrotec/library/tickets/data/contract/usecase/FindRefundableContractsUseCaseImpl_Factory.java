/*
 * Builds FindRefundableContractsUseCaseImpl objects for Dagger from four dependencies: a coroutine
 * context provider, the contract repository, the current source type use case and the Calypso id
 * use case. create() keeps one provider for each, and get() resolves all four and forwards them to
 * newInstance(), which invokes the constructor. The four-slot order is shared by the constructor,
 * create(), newInstance() and get(), so any change to the use case's constructor must be mirrored
 * in all of them.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FindRefundableContractsUseCaseImpl_Factory implements Factory<FindRefundableContractsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider;

  /**
   * Private, so create() is the only way to obtain a factory. The providers are stored unchecked
   * and are first used inside get().
   */
  private FindRefundableContractsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.calypsoIdUseCaseProvider = calypsoIdUseCaseProvider;
  }

  @Override
  public FindRefundableContractsUseCaseImpl get() {
    // Each call asks every provider once, left to right, and returns a new use case. An exception
    // from one provider stops the remaining ones from being asked.
    return newInstance(coroutineContextProvider.get(), contractRepositoryProvider.get(), currentSourceTypeUseCaseProvider.get(), calypsoIdUseCaseProvider.get());
  }

  public static FindRefundableContractsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> calypsoIdUseCaseProvider) {
    return new FindRefundableContractsUseCaseImpl_Factory(coroutineContextProvider, contractRepositoryProvider, currentSourceTypeUseCaseProvider, calypsoIdUseCaseProvider);
  }

  /**
   * Lets a caller build the use case directly from ready objects without any provider. The
   * argument order must match the FindRefundableContractsUseCaseImpl constructor.
   */
  public static FindRefundableContractsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      GetCalypsoIdUseCase calypsoIdUseCase) {
    return new FindRefundableContractsUseCaseImpl(coroutineContextProvider, contractRepository, currentSourceTypeUseCase, calypsoIdUseCase);
  }
}
