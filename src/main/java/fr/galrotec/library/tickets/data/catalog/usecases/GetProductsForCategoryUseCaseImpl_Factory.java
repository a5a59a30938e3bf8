/*
 * Supplies GetProductsForCategoryUseCaseImpl objects from three providers: coroutine context,
 * catalog repository and a local card content use case. create stores the providers once, and
 * every get call reads each one and hands the results through newInstance to the constructor. No
 * instance is kept between calls, so each get produces a separate use case.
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
 * No qualifiers are recorded, so the catalog repository and card content use case are resolved by
 * type only.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductsForCategoryUseCaseImpl_Factory implements Factory<GetProductsForCategoryUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider;

  /**
   * The providers are kept as passed. Null is not rejected here and surfaces only when get
   * dereferences it.
   */
  private GetProductsForCategoryUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.getLocalCardContentUseCaseProvider = getLocalCardContentUseCaseProvider;
  }

  @Override
  public GetProductsForCategoryUseCaseImpl get() {
    // All three values are fetched at call time, in the order the constructor expects. If any
    // provider throws, no use case is created.
    return newInstance(coroutineContextProvider.get(), catalogRepositoryProvider.get(), getLocalCardContentUseCaseProvider.get());
  }

  public static GetProductsForCategoryUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<GetLocalCardContentUseCase> getLocalCardContentUseCaseProvider) {
    return new GetProductsForCategoryUseCaseImpl_Factory(coroutineContextProvider, catalogRepositoryProvider, getLocalCardContentUseCaseProvider);
  }

  /**
   * Builds the use case from ready dependencies, skipping the providers.
   */
  public static GetProductsForCategoryUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, CatalogRepository catalogRepository,
      GetLocalCardContentUseCase getLocalCardContentUseCase) {
    return new GetProductsForCategoryUseCaseImpl(coroutineContextProvider, catalogRepository, getLocalCardContentUseCase);
  }
}
