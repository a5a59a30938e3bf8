/*
 * Supplies GetProductUseCaseImpl instances to Dagger by resolving a coroutine context provider and
 * a catalog repository through injected providers. get() resolves both and delegates to
 * newInstance, the one place that calls the constructor. create just packages the two providers
 * into a factory.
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
public final class GetProductUseCaseImpl_Factory implements Factory<GetProductUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public GetProductUseCaseImpl_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetProductUseCaseImpl get() {
    // No caching happens here: two calls to get() produce two separate use cases, each built from
    // fresh provider lookups.
    return newInstance(contextProvider.get(), catalogRepositoryProvider.get());
  }

  public static GetProductUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new GetProductUseCaseImpl_Factory(contextProvider, catalogRepositoryProvider);
  }

  // Usable without a factory when both dependencies are already at hand. No null checks are made,
  // so the values reach the constructor as given.
  public static GetProductUseCaseImpl newInstance(CoroutineContextProvider contextProvider,
      CatalogRepository catalogRepository) {
    return new GetProductUseCaseImpl(contextProvider, catalogRepository);
  }
}
