/*
 * Combines AppConfig and a UgapConfigProvider into EnvConfigModule.TicketSdkProviderConfig by
 * passing both to EnvConfigModule.INSTANCE.provideTicketSdkProviderConfig, and throws on a null
 * result. That type is the only input of the TicketsApiEnvConfig factory. create() takes both
 * providers, and get() resolves them again on every call.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.tickets.datasource.ugap.UgapConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvideTicketSdkProviderConfigFactory implements Factory<EnvConfigModule.TicketSdkProviderConfig> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UgapConfigProvider> ugapConfigProvider;

  private EnvConfigModule_ProvideTicketSdkProviderConfigFactory(
      Provider<AppConfig> appConfigProvider, Provider<UgapConfigProvider> ugapConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.ugapConfigProvider = ugapConfigProvider;
  }

  @Override
  public EnvConfigModule.TicketSdkProviderConfig get() {
    // AppConfig is requested before UgapConfigProvider, matching the module method's parameter
    // order; the two providers have different types, so swapping them does not compile.
    return provideTicketSdkProviderConfig(appConfigProvider.get(), ugapConfigProvider.get());
  }

  public static EnvConfigModule_ProvideTicketSdkProviderConfigFactory create(
      Provider<AppConfig> appConfigProvider, Provider<UgapConfigProvider> ugapConfigProvider) {
    return new EnvConfigModule_ProvideTicketSdkProviderConfigFactory(appConfigProvider, ugapConfigProvider);
  }

  public static EnvConfigModule.TicketSdkProviderConfig provideTicketSdkProviderConfig(AppConfig appConfig,
      UgapConfigProvider ugapConfigProvider) {
    // The UgapConfigProvider instance is passed whole as the second argument, not a value read
    // from it.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideTicketSdkProviderConfig(appConfig, ugapConfigProvider));
  }
}
