/*
 * Builds GetPendingOperationUseCaseImpl objects for Dagger from four dependencies: a coroutine
 * context provider, the contract repository, the current source type use case and the catalog
 * repository. create() keeps one provider each, and get() resolves them and forwards the results
 * to newInstance(), which calls the constructor. This is the only factory shown that injects both
 * the contract and the catalog repositories into one use case. The four parameter lists share a
 * single order that has to stay in step with the constructor.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPendingOperationUseCaseImpl_Factory implements Factory<GetPendingOperationUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  private final Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  /**
   * The providers are stored without null checks. A null one only fails when get() reaches it.
   */
  private GetPendingOperationUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.currentSourceTypeUseCaseProvider = currentSourceTypeUseCaseProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetPendingOperationUseCaseImpl get() {
    // The four providers are asked left to right, once per call, and a new use case is built each
    // time. If one throws, the providers after it are skipped.
    return newInstance(coroutineContextProvider.get(), contractRepositoryProvider.get(), currentSourceTypeUseCaseProvider.get(), catalogRepositoryProvider.get());
  }

  public static GetPendingOperationUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<GetCurrentSourceTypeUseCase> currentSourceTypeUseCaseProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new GetPendingOperationUseCaseImpl_Factory(coroutineContextProvider, contractRepositoryProvider, currentSourceTypeUseCaseProvider, catalogRepositoryProvider);
  }

  /**
   * Builds the use case from ready objects. The catalog repository must be the last argument,
   * matching the constructor.
   */
  public static GetPendingOperationUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, ContractRepository contractRepository,
      GetCurrentSourceTypeUseCase currentSourceTypeUseCase,
      CatalogRepository catalogRepository) {
    return new GetPendingOperationUseCaseImpl(coroutineContextProvider, contractRepository, currentSourceTypeUseCase, catalogRepository);
  }
}
