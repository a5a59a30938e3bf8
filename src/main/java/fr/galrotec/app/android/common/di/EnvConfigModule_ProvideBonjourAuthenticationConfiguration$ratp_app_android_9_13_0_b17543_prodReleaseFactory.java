/*
 * Builds a qualified AuthenticationConfiguration from the current locale alone. Both get() and the
 * static method pass the locale provider through unresolved, so EnvConfigModule reads the locale
 * itself, at whatever moment it chooses. The empty scope metadata makes the binding unscoped, and
 * each get() makes a new module call.
 */
package fr.galrotec.app.android.common.di;

import com.calvevel.account.model.AuthenticationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

/**
 * The qualifier recorded here keeps this configuration apart from the other
 * AuthenticationConfiguration binding in this package, which carries a different qualifier.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class EnvConfigModule_ProvideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodReleaseFactory implements Factory<AuthenticationConfiguration> {
  private final Provider<Locale> currentLocaleProvider;

  private EnvConfigModule_ProvideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodReleaseFactory(
      Provider<Locale> currentLocaleProvider) {
    this.currentLocaleProvider = currentLocaleProvider;
  }

  @Override
  public AuthenticationConfiguration get() {
    return provideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodRelease(currentLocaleProvider);
  }

  public static EnvConfigModule_ProvideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodReleaseFactory create(
      Provider<Locale> currentLocaleProvider) {
    return new EnvConfigModule_ProvideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodReleaseFactory(currentLocaleProvider);
  }

  /**
   * Accepts a javax.inject.Provider, which the dagger.internal.Provider field satisfies without
   * conversion.
   */
  public static AuthenticationConfiguration provideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodRelease(
      javax.inject.Provider<Locale> currentLocaleProvider) {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideBonjourAuthenticationConfiguration$ratp_app_android_9_13_0_b17543_prodRelease(currentLocaleProvider));
  }
}
