/*
 * Builds GetCatalogCategoriesUseCaseImpl objects for Dagger from two providers, one for a
 * coroutine context provider and one for a catalog repository. get() pulls one value from each
 * provider and hands both to newInstance, which calls the constructor. create is the static entry
 * point that wraps the two providers in a factory.
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCatalogCategoriesUseCaseImpl_Factory implements Factory<GetCatalogCategoriesUseCaseImpl> {
  // This provider is queried on every get() call, and nothing here caches what it returns.
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public GetCatalogCategoriesUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetCatalogCategoriesUseCaseImpl get() {
    // Java evaluates arguments left to right, so the context is resolved before the repository.
    // Each call yields a new use case.
    return newInstance(contextProvider.get(), catalogRepositoryProvider.get());
  }

  public static GetCatalogCategoriesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new GetCatalogCategoriesUseCaseImpl_Factory(contextProvider, catalogRepositoryProvider);
  }

  public static GetCatalogCategoriesUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      CatalogRepository catalogRepository) {
    return new GetCatalogCategoriesUseCaseImpl(contextProvider, catalogRepository);
  }
}
