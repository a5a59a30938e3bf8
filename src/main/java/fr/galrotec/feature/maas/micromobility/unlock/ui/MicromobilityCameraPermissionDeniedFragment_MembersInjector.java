/*
 * Sets the appConfig field of MicromobilityCameraPermissionDeniedFragment. create stores a
 * provider of AppConfig, and injectMembers pulls one value from it and writes it through the
 * static injectAppConfig. That static method can also be called directly with a ready AppConfig.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.AppConfig;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityCameraPermissionDeniedFragment_MembersInjector implements MembersInjector<MicromobilityCameraPermissionDeniedFragment> {
  /**
   * Queried once per injectMembers call, so each injected fragment receives whatever the provider
   * returns at that moment.
   */
  private final Provider<AppConfig> appConfigProvider;

  private MicromobilityCameraPermissionDeniedFragment_MembersInjector(
      Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MicromobilityCameraPermissionDeniedFragment> create(
      Provider<AppConfig> appConfigProvider) {
    return new MicromobilityCameraPermissionDeniedFragment_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(MicromobilityCameraPermissionDeniedFragment instance) {
    injectAppConfig(instance, appConfigProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.unlock.ui.MicromobilityCameraPermissionDeniedFragment.appConfig")
  public static void injectAppConfig(MicromobilityCameraPermissionDeniedFragment instance,
      AppConfig appConfig) {
    // A direct field write, so appConfig must be visible from this package. No null check is made,
    // so passing null leaves the field null.
    instance.appConfig = appConfig;
  }
}
