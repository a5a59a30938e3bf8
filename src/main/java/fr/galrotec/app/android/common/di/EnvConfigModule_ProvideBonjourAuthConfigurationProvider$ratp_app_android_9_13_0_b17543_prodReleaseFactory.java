/*
 * Combines a stored JsonPreference of AppAuthConfigForPref with a qualified
 * AuthenticationConfiguration into an AuthConfigurationProvider whose binding is marked singleton.
 * get() resolves the preference at once but forwards the configuration only as a provider, so
 * EnvConfigModule receives both and controls when the configuration is built. The qualifier
 * metadata lists the two qualifiers this binding relies on, which keep it apart from unqualified
 * bindings of the same types.
 */
package fr.galrotec.app.android.common.di;

import com.calvevel.account.model.AuthenticationConfiguration;
import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.account.AppAuthConfigForPref;
import fr.galrotec.library.core.prefs.JsonPreference;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth",
    "fr.galrotec.app.android.account.AccountModule.BonjourAppAuthPref"
})
@DaggerGenerated
public final class EnvConfigModule_ProvideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodReleaseFactory implements Factory<AuthConfigurationProvider> {
  // Each get() resolves this anew, so the factory never holds a preference object between calls.
  private final Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider;

  private final Provider<AuthenticationConfiguration> authConfigProvider;

  private EnvConfigModule_ProvideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodReleaseFactory(
      Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider,
      Provider<AuthenticationConfiguration> authConfigProvider) {
    this.authDataProvider = authDataProvider;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public AuthConfigurationProvider get() {
    // The preference is resolved here; the configuration is handed over as a provider, like the
    // locale in the configuration factories, so it is built when read.
    return provideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodRelease(authDataProvider.get(), authConfigProvider);
  }

  // The constructor is private, so create() is the only way to build this factory. Both providers
  // must be supplied here because get() uses them later.
  public static EnvConfigModule_ProvideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodReleaseFactory create(
      Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider,
      Provider<AuthenticationConfiguration> authConfigProvider) {
    return new EnvConfigModule_ProvideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodReleaseFactory(authDataProvider, authConfigProvider);
  }

  public static AuthConfigurationProvider provideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodRelease(
      JsonPreference<AppAuthConfigForPref> authData,
      javax.inject.Provider<AuthenticationConfiguration> authConfig) {
    // Whatever the module builds from the two inputs is checked here, and a null return throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideBonjourAuthConfigurationProvider$ratp_app_android_9_13_0_b17543_prodRelease(authData, authConfig));
  }
}
