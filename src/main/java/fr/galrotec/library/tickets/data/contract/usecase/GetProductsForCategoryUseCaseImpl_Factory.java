/*
 * Creates GetProductsForCategoryUseCaseImpl objects on request, feeding each one a coroutine
 * context provider and a catalog repository taken from two providers. The static create method
 * builds the factory. get() then resolves both dependencies and routes them through newInstance to
 * the constructor.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;

import javax.inject.Provider;

/**
 * ScopeMetadata is empty, so the binding carries no scope annotation, and get() itself keeps no
 * instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetProductsForCategoryUseCaseImpl_Factory implements Factory<GetProductsForCategoryUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public GetProductsForCategoryUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetProductsForCategoryUseCaseImpl get() {
    return newInstance(contextProvider.get(), catalogRepositoryProvider.get());
  }

  public static GetProductsForCategoryUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new GetProductsForCategoryUseCaseImpl_Factory(contextProvider, catalogRepositoryProvider);
  }

  // Parameter order matches the use case constructor, with the context provider first and the
  // repository second. get() keeps the same order when resolving.
  public static GetProductsForCategoryUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      CatalogRepository catalogRepository) {
    return new GetProductsForCategoryUseCaseImpl(contextProvider, catalogRepository);
  }
}
