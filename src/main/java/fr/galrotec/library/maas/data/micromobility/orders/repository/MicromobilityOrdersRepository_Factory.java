/*
 * Dagger factory that builds MicromobilityOrdersRepository from an order provider, the local MaaS
 * data repository and an order converter. create() captures the three providers, get() resolves
 * them in constructor order, and newInstance calls the constructor.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

/**
 * The singleton scope is only recorded here. The factory itself does not cache, so the component
 * must wrap it to keep a single repository; calling get() directly creates a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityOrdersRepository_Factory implements Factory<MicromobilityOrdersRepository> {
  /**
   * Provider of the MicromobilityOrderProvider dependency; the doubled word comes from appending
   * Provider to the dependency's name.
   */
  private final Provider<MicromobilityOrderProvider> orderProviderProvider;

  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  private final Provider<MicromobilityOrderToOrderConverter> converterProvider;

  private MicromobilityOrdersRepository_Factory(
      Provider<MicromobilityOrderProvider> orderProviderProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityOrderToOrderConverter> converterProvider) {
    this.orderProviderProvider = orderProviderProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MicromobilityOrdersRepository get() {
    return newInstance(orderProviderProvider.get(), localRepositoryProvider.get(), converterProvider.get());
  }

  public static MicromobilityOrdersRepository_Factory create(
      Provider<MicromobilityOrderProvider> orderProviderProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityOrderToOrderConverter> converterProvider) {
    return new MicromobilityOrdersRepository_Factory(orderProviderProvider, localRepositoryProvider, converterProvider);
  }

  public static MicromobilityOrdersRepository newInstance(MicromobilityOrderProvider orderProvider,
      MaasDataLocalRepository localRepository, MicromobilityOrderToOrderConverter converter) {
    // The argument order must match the repository constructor: order provider, local repository,
    // converter.
    return new MicromobilityOrdersRepository(orderProvider, localRepository, converter);
  }
}
