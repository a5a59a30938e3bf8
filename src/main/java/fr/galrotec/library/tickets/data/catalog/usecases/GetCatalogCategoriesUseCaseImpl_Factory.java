/*
 * Supplies GetCatalogCategoriesUseCaseImpl objects from a coroutine context provider and a catalog
 * repository provider. create stores both, and each get call reads them and builds a new use case
 * through newInstance.
 */
package fr.galrotec.library.tickets.data.catalog.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;

/**
 * The empty qualifier entry means both dependencies are resolved by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCatalogCategoriesUseCaseImpl_Factory implements Factory<GetCatalogCategoriesUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private GetCatalogCategoriesUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetCatalogCategoriesUseCaseImpl get() {
    // Both providers are read on every call, so no use case instance is reused between calls.
    return newInstance(coroutineContextProvider.get(), catalogRepositoryProvider.get());
  }

  public static GetCatalogCategoriesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new GetCatalogCategoriesUseCaseImpl_Factory(coroutineContextProvider, catalogRepositoryProvider);
  }

  /**
   * Builds the use case directly when the two dependencies are already available.
   */
  public static GetCatalogCategoriesUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, CatalogRepository catalogRepository) {
    return new GetCatalogCategoriesUseCaseImpl(coroutineContextProvider, catalogRepository);
  }
}
