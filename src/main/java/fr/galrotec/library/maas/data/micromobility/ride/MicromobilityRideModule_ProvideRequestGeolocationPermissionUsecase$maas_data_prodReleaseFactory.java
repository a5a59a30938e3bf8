/*
 * Dagger factory that provides a RequestGeolocationPermissionUsecase built by the
 * MicromobilityRideModule object from a RequestGeolocationPermissionUsecaseImpl. get() resolves
 * the implementation and passes it through the module's provide method, whose result is checked
 * for null.
 */
package fr.galrotec.library.maas.data.micromobility.ride;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase;
import fr.galrotec.library.permission.android.usecase.RequestGeolocationPermissionUsecaseImpl;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.maas.data.common.di.annotation.MicromobilityEndGeolocation")
@DaggerGenerated
public final class MicromobilityRideModule_ProvideRequestGeolocationPermissionUsecase$maas_data_prodReleaseFactory implements Factory<RequestGeolocationPermissionUsecase> {
  /**
   * Supplies the implementation afresh on each get(), since no scope is recorded.
   */
  private final Provider<RequestGeolocationPermissionUsecaseImpl> implProvider;

  private MicromobilityRideModule_ProvideRequestGeolocationPermissionUsecase$maas_data_prodReleaseFactory(
      Provider<RequestGeolocationPermissionUsecaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public RequestGeolocationPermissionUsecase get() {
    return provideRequestGeolocationPermissionUsecase$maas_data_prodRelease(implProvider.get());
  }

  public static MicromobilityRideModule_ProvideRequestGeolocationPermissionUsecase$maas_data_prodReleaseFactory create(
      Provider<RequestGeolocationPermissionUsecaseImpl> implProvider) {
    return new MicromobilityRideModule_ProvideRequestGeolocationPermissionUsecase$maas_data_prodReleaseFactory(implProvider);
  }

  public static RequestGeolocationPermissionUsecase provideRequestGeolocationPermissionUsecase$maas_data_prodRelease(
      RequestGeolocationPermissionUsecaseImpl impl) {
    // Throws a NullPointerException if the module returns null, instead of handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(MicromobilityRideModule.INSTANCE.provideRequestGeolocationPermissionUsecase$maas_data_prodRelease(impl));
  }
}
