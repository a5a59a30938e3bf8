/*
 * Builds VfhSearchOffersDataSource objects from one dependency, the offer search API client. get
 * resolves the client from its Provider and passes it to newInstance, which calls the constructor.
 * create is the static way to wrap the provider in a factory.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.api.bff.maas.MaasApi")
@DaggerGenerated
public final class VfhSearchOffersDataSource_Factory implements Factory<VfhSearchOffersDataSource> {
  private final Provider<OffersSearchVtcOffersApi> offersSearchVtcOffersApiProvider;

  public VfhSearchOffersDataSource_Factory(
      Provider<OffersSearchVtcOffersApi> offersSearchVtcOffersApiProvider) {
    this.offersSearchVtcOffersApiProvider = offersSearchVtcOffersApiProvider;
  }

  @Override
  public VfhSearchOffersDataSource get() {
    // A new data source is built on each call, around whatever client the provider returns at that
    // moment.
    return newInstance(offersSearchVtcOffersApiProvider.get());
  }

  public static VfhSearchOffersDataSource_Factory create(
      Provider<OffersSearchVtcOffersApi> offersSearchVtcOffersApiProvider) {
    return new VfhSearchOffersDataSource_Factory(offersSearchVtcOffersApiProvider);
  }

  public static VfhSearchOffersDataSource newInstance(
      OffersSearchVtcOffersApi offersSearchVtcOffersApi) {
    return new VfhSearchOffersDataSource(offersSearchVtcOffersApi);
  }
}
