/*
 * Builds a qualified AuthenticationConfiguration from the current locale and the SDK provider
 * config. get() resolves the SDK config on every call but passes the locale along as an unresolved
 * provider, so EnvConfigModule decides when, and how often, to read the locale. The empty scope
 * metadata marks the binding as unscoped, and each get() calls the module again.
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
 * The qualifier recorded here separates this AuthenticationConfiguration from any other binding of
 * the same type.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class EnvConfigModule_ProvideAppAuthConfigurationFactory implements Factory<AuthenticationConfiguration> {
  private final Provider<Locale> currentLocaleProvider;

  private final Provider<EnvConfigModule.TicketSdkProviderConfig> sdkProviderConfigProvider;

  private EnvConfigModule_ProvideAppAuthConfigurationFactory(Provider<Locale> currentLocaleProvider,
      Provider<EnvConfigModule.TicketSdkProviderConfig> sdkProviderConfigProvider) {
    this.currentLocaleProvider = currentLocaleProvider;
    this.sdkProviderConfigProvider = sdkProviderConfigProvider;
  }

  @Override
  public AuthenticationConfiguration get() {
    return provideAppAuthConfiguration(currentLocaleProvider, sdkProviderConfigProvider.get());
  }

  public static EnvConfigModule_ProvideAppAuthConfigurationFactory create(
      Provider<Locale> currentLocaleProvider,
      Provider<EnvConfigModule.TicketSdkProviderConfig> sdkProviderConfigProvider) {
    return new EnvConfigModule_ProvideAppAuthConfigurationFactory(currentLocaleProvider, sdkProviderConfigProvider);
  }

  /**
   * The locale parameter is typed as javax.inject.Provider, and the dagger.internal.Provider field
   * is passed to it as is.
   */
  public static AuthenticationConfiguration provideAppAuthConfiguration(
      javax.inject.Provider<Locale> currentLocaleProvider,
      EnvConfigModule.TicketSdkProviderConfig sdkProviderConfig) {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideAppAuthConfiguration(currentLocaleProvider, sdkProviderConfig));
  }
}
