/*
 * Builds MicromobilityEndReasonPictureDataSource objects for Dagger around an
 * OrdersSkipParkingPhotoMicromobilityOrderApi client. create wraps that API provider, and get
 * resolves a client on each call and hands it to newInstance. The empty scope metadata means no
 * data source is cached here.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersSkipParkingPhotoMicromobilityOrderApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndReasonPictureDataSource_Factory implements Factory<MicromobilityEndReasonPictureDataSource> {
  private final Provider<OrdersSkipParkingPhotoMicromobilityOrderApi> apiProvider;

  private MicromobilityEndReasonPictureDataSource_Factory(
      Provider<OrdersSkipParkingPhotoMicromobilityOrderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MicromobilityEndReasonPictureDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static MicromobilityEndReasonPictureDataSource_Factory create(
      Provider<OrdersSkipParkingPhotoMicromobilityOrderApi> apiProvider) {
    return new MicromobilityEndReasonPictureDataSource_Factory(apiProvider);
  }

  /**
   * Lets a caller build the data source by hand from an API client it already has, skipping the
   * provider.
   */
  public static MicromobilityEndReasonPictureDataSource newInstance(
      OrdersSkipParkingPhotoMicromobilityOrderApi api) {
    return new MicromobilityEndReasonPictureDataSource(api);
  }
}
