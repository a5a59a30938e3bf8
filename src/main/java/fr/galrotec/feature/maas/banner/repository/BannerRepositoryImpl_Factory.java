/*
 * Constructs BannerRepositoryImpl from the latest-order API and MaasDataLocalRepository. create
 * stores the two providers, and get resolves both on each call and forwards them to newInstance.
 * newInstance calls the constructor directly. Because no scope is recorded, each get yields a new
 * repository instance.
 */
package fr.galrotec.feature.maas.banner.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BannerRepositoryImpl_Factory implements Factory<BannerRepositoryImpl> {
  private final Provider<OrdersGetUserLatestOrderApi> apiProvider;

  private final Provider<MaasDataLocalRepository> repositoryProvider;

  private BannerRepositoryImpl_Factory(Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BannerRepositoryImpl get() {
    // Providers are resolved in constructor parameter order, so whether each dependency is shared
    // depends on that dependency's own scope.
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static BannerRepositoryImpl_Factory create(
      Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    return new BannerRepositoryImpl_Factory(apiProvider, repositoryProvider);
  }

  // Takes already resolved dependencies, so a caller that holds them can skip the providers.
  public static BannerRepositoryImpl newInstance(OrdersGetUserLatestOrderApi api,
      MaasDataLocalRepository repository) {
    return new BannerRepositoryImpl(api, repository);
  }
}
