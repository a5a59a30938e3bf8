/*
 * Dagger factory that supplies VerifyGeolocationEnabledUsecase by routing a
 * VerifyGeolocationEnabledUsecaseImpl through the provide method of the MicromobilityRideModule
 * object. get() resolves the implementation from the stored provider, then the static method calls
 * the module and rejects a null result. The binding is unqualified and unscoped, so each get()
 * repeats the module call.
 */
package fr.galrotec.library.maas.data.micromobility.ride;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecase;
import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityRideModule_ProvideVerifyGeolocationEnabledUsecase$maas_data_prodReleaseFactory implements Factory<VerifyGeolocationEnabledUsecase> {
  private final Provider<VerifyGeolocationEnabledUsecaseImpl> implProvider;

  private MicromobilityRideModule_ProvideVerifyGeolocationEnabledUsecase$maas_data_prodReleaseFactory(
      Provider<VerifyGeolocationEnabledUsecaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public VerifyGeolocationEnabledUsecase get() {
    return provideVerifyGeolocationEnabledUsecase$maas_data_prodRelease(implProvider.get());
  }

  public static MicromobilityRideModule_ProvideVerifyGeolocationEnabledUsecase$maas_data_prodReleaseFactory create(
      Provider<VerifyGeolocationEnabledUsecaseImpl> implProvider) {
    return new MicromobilityRideModule_ProvideVerifyGeolocationEnabledUsecase$maas_data_prodReleaseFactory(implProvider);
  }

  public static VerifyGeolocationEnabledUsecase provideVerifyGeolocationEnabledUsecase$maas_data_prodRelease(
      VerifyGeolocationEnabledUsecaseImpl impl) {
    // The component may call this static method directly with an implementation it already holds;
    // the null check applies in both paths.
    return Preconditions.checkNotNullFromProvides(MicromobilityRideModule.INSTANCE.provideVerifyGeolocationEnabledUsecase$maas_data_prodRelease(impl));
  }
}
