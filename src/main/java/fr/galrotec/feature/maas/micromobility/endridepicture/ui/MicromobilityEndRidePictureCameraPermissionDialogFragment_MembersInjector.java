/*
 * Injects the appConfig field of the camera-permission dialog fragment. The constructor or create
 * stores an AppConfig provider. Each injectMembers call takes one value from that provider and
 * writes it into the fragment through injectAppConfig.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.AppConfig;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureCameraPermissionDialogFragment_MembersInjector implements MembersInjector<MicromobilityEndRidePictureCameraPermissionDialogFragment> {
  /**
   * Queried once per injectMembers call. Whether successive fragments share one AppConfig depends
   * on the binding behind this provider.
   */
  private final Provider<AppConfig> appConfigProvider;

  public MicromobilityEndRidePictureCameraPermissionDialogFragment_MembersInjector(
      Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MicromobilityEndRidePictureCameraPermissionDialogFragment> create(
      Provider<AppConfig> appConfigProvider) {
    return new MicromobilityEndRidePictureCameraPermissionDialogFragment_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(
      MicromobilityEndRidePictureCameraPermissionDialogFragment instance) {
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Assigns the field directly, so appConfig must be accessible from this class and stays unset
   * until injection runs.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.endridepicture.ui.MicromobilityEndRidePictureCameraPermissionDialogFragment.appConfig")
  public static void injectAppConfig(
      MicromobilityEndRidePictureCameraPermissionDialogFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
