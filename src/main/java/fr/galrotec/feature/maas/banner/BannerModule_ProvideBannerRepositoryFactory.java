/*
 * Supplies the BannerRepository by passing the latest-order API and MaasDataLocalRepository to
 * BannerModule.provideBannerRepository. Its scope metadata names Singleton, so the owning
 * component keeps a single result. The factory itself builds a new one on each get.
 */
package fr.galrotec.feature.maas.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository;
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerModule_ProvideBannerRepositoryFactory implements Factory<BannerRepository> {
  private final Provider<OrdersGetUserLatestOrderApi> apiProvider;

  private final Provider<MaasDataLocalRepository> repositoryProvider;

  private BannerModule_ProvideBannerRepositoryFactory(
      Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BannerRepository get() {
    // Both dependencies are resolved on every call, in parameter order.
    return provideBannerRepository(apiProvider.get(), repositoryProvider.get());
  }

  public static BannerModule_ProvideBannerRepositoryFactory create(
      Provider<OrdersGetUserLatestOrderApi> apiProvider,
      Provider<MaasDataLocalRepository> repositoryProvider) {
    return new BannerModule_ProvideBannerRepositoryFactory(apiProvider, repositoryProvider);
  }

  public static BannerRepository provideBannerRepository(OrdersGetUserLatestOrderApi api,
      MaasDataLocalRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // null repository therefore fails at this point rather than at a later use.
    return Preconditions.checkNotNullFromProvides(BannerModule.INSTANCE.provideBannerRepository(api, repository));
  }
}
