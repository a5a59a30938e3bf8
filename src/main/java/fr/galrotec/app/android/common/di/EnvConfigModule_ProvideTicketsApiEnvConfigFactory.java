/*
 * Derives TicketsApiEnvConfig from EnvConfigModule.TicketSdkProviderConfig by passing it to
 * EnvConfigModule.INSTANCE.provideTicketsApiEnvConfig. Its single input is a
 * TicketSdkProviderConfig provider, so this binding sits one step after the one that builds that
 * config from AppConfig and UgapConfigProvider.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvideTicketsApiEnvConfigFactory implements Factory<TicketsApiEnvConfig> {
  private final Provider<EnvConfigModule.TicketSdkProviderConfig> ticketSdkProviderConfigProvider;

  private EnvConfigModule_ProvideTicketsApiEnvConfigFactory(
      Provider<EnvConfigModule.TicketSdkProviderConfig> ticketSdkProviderConfigProvider) {
    this.ticketSdkProviderConfigProvider = ticketSdkProviderConfigProvider;
  }

  @Override
  public TicketsApiEnvConfig get() {
    // The config is fetched on every get(), so a new TicketsApiEnvConfig is computed each time
    // unless the component caches it.
    return provideTicketsApiEnvConfig(ticketSdkProviderConfigProvider.get());
  }

  public static EnvConfigModule_ProvideTicketsApiEnvConfigFactory create(
      Provider<EnvConfigModule.TicketSdkProviderConfig> ticketSdkProviderConfigProvider) {
    return new EnvConfigModule_ProvideTicketsApiEnvConfigFactory(ticketSdkProviderConfigProvider);
  }

  public static TicketsApiEnvConfig provideTicketsApiEnvConfig(
      EnvConfigModule.TicketSdkProviderConfig ticketSdkProviderConfig) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideTicketsApiEnvConfig(ticketSdkProviderConfig));
  }
}
