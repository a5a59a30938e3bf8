/*
 * Dagger factory for BonjourAppAuthConfigurationProviderImpl, which receives the qualified JSON
 * preference holding stored app-auth settings and a provider of the default authentication
 * configuration.
 */
package fr.galrotec.app.android.account;

import com.calvevel.account.model.AuthenticationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.JsonPreference;

/**
 * Empty scope metadata means the binding is unscoped: each get call builds a new instance.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.app.android.account.AccountModule.BonjourAppAuthPref")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BonjourAppAuthConfigurationProviderImpl_Factory implements Factory<BonjourAppAuthConfigurationProviderImpl> {
  // Qualified with BonjourAppAuthPref, the same qualifier carried by the preference binding from
  // AccountModule.
  private final Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider;

  private final Provider<AuthenticationConfiguration> defaultConfigurationProvider;

  private BonjourAppAuthConfigurationProviderImpl_Factory(
      Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider,
      Provider<AuthenticationConfiguration> defaultConfigurationProvider) {
    this.authDataProvider = authDataProvider;
    this.defaultConfigurationProvider = defaultConfigurationProvider;
  }

  @Override
  public BonjourAppAuthConfigurationProviderImpl get() {
    // The preference is resolved right away, but the default configuration is handed over as a
    // provider, leaving its resolution to the built object.
    return newInstance(authDataProvider.get(), defaultConfigurationProvider);
  }

  public static BonjourAppAuthConfigurationProviderImpl_Factory create(
      Provider<JsonPreference<AppAuthConfigForPref>> authDataProvider,
      Provider<AuthenticationConfiguration> defaultConfigurationProvider) {
    return new BonjourAppAuthConfigurationProviderImpl_Factory(authDataProvider, defaultConfigurationProvider);
  }

  // Takes a javax.inject.Provider; the dagger.internal.Provider field can be passed in because it
  // is a subtype of it.
  public static BonjourAppAuthConfigurationProviderImpl newInstance(
      JsonPreference<AppAuthConfigForPref> authData,
      javax.inject.Provider<AuthenticationConfiguration> defaultConfiguration) {
    return new BonjourAppAuthConfigurationProviderImpl(authData, defaultConfiguration);
  }
}
