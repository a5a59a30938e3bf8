/*
 * Builds VehicleForHireRepositoryImpl objects for Dagger from five dependencies: the search,
 * init-order and cancel-order data sources, the local repository and the offers converter. Each
 * dependency sits behind its own Provider, and none is resolved until get() is called. get()
 * resolves all five and passes them to newInstance, which calls the constructor directly. The
 * factory itself can be made with create() or the constructor, and newInstance can build a
 * repository without any providers at all.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhCancelOrderDataSource;
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhInitOrderDataSource;
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhSearchOffersDataSource;
import fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper.VehicleForHireRemoteOffersToOffersConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRepositoryImpl_Factory implements Factory<VehicleForHireRepositoryImpl> {
  private final Provider<VfhSearchOffersDataSource> searchOffersDataSourceProvider;

  private final Provider<VfhInitOrderDataSource> initOrderDataSourceProvider;

  private final Provider<VfhCancelOrderDataSource> cancelOrderDataSourceProvider;

  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  private final Provider<VehicleForHireRemoteOffersToOffersConverter> converterProvider;

  /**
   * The providers are stored without checks, so a null one fails with a NullPointerException only
   * when get() reaches it, not here.
   */
  public VehicleForHireRepositoryImpl_Factory(
      Provider<VfhSearchOffersDataSource> searchOffersDataSourceProvider,
      Provider<VfhInitOrderDataSource> initOrderDataSourceProvider,
      Provider<VfhCancelOrderDataSource> cancelOrderDataSourceProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<VehicleForHireRemoteOffersToOffersConverter> converterProvider) {
    this.searchOffersDataSourceProvider = searchOffersDataSourceProvider;
    this.initOrderDataSourceProvider = initOrderDataSourceProvider;
    this.cancelOrderDataSourceProvider = cancelOrderDataSourceProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public VehicleForHireRepositoryImpl get() {
    // Calls get() on each provider in the constructor's parameter order, left to right, and builds
    // a new repository on every call; any sharing of data sources comes from the providers' own
    // scoping. If a provider throws, the later providers are not asked and the constructor never
    // runs.
    return newInstance(searchOffersDataSourceProvider.get(), initOrderDataSourceProvider.get(), cancelOrderDataSourceProvider.get(), localRepositoryProvider.get(), converterProvider.get());
  }

  public static VehicleForHireRepositoryImpl_Factory create(
      Provider<VfhSearchOffersDataSource> searchOffersDataSourceProvider,
      Provider<VfhInitOrderDataSource> initOrderDataSourceProvider,
      Provider<VfhCancelOrderDataSource> cancelOrderDataSourceProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<VehicleForHireRemoteOffersToOffersConverter> converterProvider) {
    return new VehicleForHireRepositoryImpl_Factory(searchOffersDataSourceProvider, initOrderDataSourceProvider, cancelOrderDataSourceProvider, localRepositoryProvider, converterProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor, so a repository can be
   * built without going through any Provider.
   */
  public static VehicleForHireRepositoryImpl newInstance(
      VfhSearchOffersDataSource searchOffersDataSource, VfhInitOrderDataSource initOrderDataSource,
      VfhCancelOrderDataSource cancelOrderDataSource, MaasDataLocalRepository localRepository,
      VehicleForHireRemoteOffersToOffersConverter converter) {
    return new VehicleForHireRepositoryImpl(searchOffersDataSource, initOrderDataSource, cancelOrderDataSource, localRepository, converter);
  }
}
