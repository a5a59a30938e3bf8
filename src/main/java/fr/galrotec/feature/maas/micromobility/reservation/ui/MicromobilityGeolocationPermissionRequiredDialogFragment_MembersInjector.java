/*
 * Fills the appConfig field of MicromobilityGeolocationPermissionRequiredDialogFragment.
 * injectMembers takes one AppConfig from the stored provider and hands it to the static
 * injectAppConfig, which generated code may also call with a value it already holds.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.AppConfig;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityGeolocationPermissionRequiredDialogFragment_MembersInjector implements MembersInjector<MicromobilityGeolocationPermissionRequiredDialogFragment> {
  private final Provider<AppConfig> appConfigProvider;

  private MicromobilityGeolocationPermissionRequiredDialogFragment_MembersInjector(
      Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MicromobilityGeolocationPermissionRequiredDialogFragment> create(
      Provider<AppConfig> appConfigProvider) {
    return new MicromobilityGeolocationPermissionRequiredDialogFragment_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(MicromobilityGeolocationPermissionRequiredDialogFragment instance) {
    // A value is fetched on every call, so injecting the same instance twice replaces the field
    // with whatever the provider returns the second time.
    injectAppConfig(instance, appConfigProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityGeolocationPermissionRequiredDialogFragment.appConfig")
  public static void injectAppConfig(
      MicromobilityGeolocationPermissionRequiredDialogFragment instance, AppConfig appConfig) {
    // Direct assignment needs appConfig to be a non-private field visible from this package. No
    // null check is made.
    instance.appConfig = appConfig;
  }
}
