/*
 * Supplies GetProductUseCaseImpl objects from three providers: coroutine context, catalog
 * repository and a local card content use case. create captures them, and each get call reads all
 * three and passes the values through newInstance to the constructor. Nothing is cached, so each
 * call returns a new use case.
 */
package fr.galrotec.library.tickets.data.catalog.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;

/**
 * No qualifiers are listed, so every dependency is matched purely by its type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductUseCaseImpl_Factory implements Factory<GetProductUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider;

  /**
   * Private, reached only through create. A null provider is stored unchecked and fails only when
   * get runs.
   */
  private GetProductUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.getLocalCardContentUseCaseProvider = getLocalCardContentUseCaseProvider;
  }

  @Override
  public GetProductUseCaseImpl get() {
    // Providers are read in constructor order: context, catalog repository, card content use case.
    // A throwing provider stops construction.
    return newInstance(coroutineContextProvider.get(), catalogRepositoryProvider.get(), getLocalCardContentUseCaseProvider.get());
  }

  public static GetProductUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider) {
    return new GetProductUseCaseImpl_Factory(coroutineContextProvider, catalogRepositoryProvider, getLocalCardContentUseCaseProvider);
  }

  /**
   * Direct construction path for callers holding the three dependencies already.
   */
  public static GetProductUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      CatalogRepository catalogRepository, GetLocalCardContentUseCase getLocalCardContentUseCase) {
    return new GetProductUseCaseImpl(coroutineContextProvider, catalogRepository, getLocalCardContentUseCase);
  }
}
