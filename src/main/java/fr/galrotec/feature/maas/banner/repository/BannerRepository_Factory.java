/*
 * Builds a BannerRepository for Dagger from two injected providers: the latest-order API and the
 * local data repository. No scope is declared, so each get() resolves both dependencies again and
 * constructs a new repository.
 */
package fr.galrotec.feature.maas.banner.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerRepository_Factory implements Factory<BannerRepository> {
  private final Provider<OrdersGetUserLatestOrderApi> apiProvider;

  private final Provider<MaasDataLocalRepository> repositoryProvider;

  public BannerRepository_Factory(Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BannerRepository get() {
    // Dependencies are fetched in constructor order: the API first, then the local repository.
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static BannerRepository_Factory create(Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    return new BannerRepository_Factory(apiProvider, repositoryProvider);
  }

  /**
   * Constructs the repository directly from already-resolved dependencies, bypassing the
   * providers.
   */
  public static BannerRepository newInstance(OrdersGetUserLatestOrderApi api,
      MaasDataLocalRepository repository) {
    return new BannerRepository(api, repository);
  }
}
