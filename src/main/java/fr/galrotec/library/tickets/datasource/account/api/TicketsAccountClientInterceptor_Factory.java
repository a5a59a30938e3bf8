/*
 * Produces TicketsAccountClientInterceptor instances from a provider of TicketingApiEnvConfig.
 * get() resolves the config and passes it to newInstance, which calls the constructor. create
 * wraps the provider in a new factory.
 */
package fr.galrotec.library.tickets.datasource.account.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsAccountClientInterceptor_Factory implements Factory<TicketsAccountClientInterceptor> {
  private final Provider<TicketingApiEnvConfig> apiEnvConfigProvider;

  public TicketsAccountClientInterceptor_Factory(Provider<TicketingApiEnvConfig> apiEnvConfigProvider) {
    this.apiEnvConfigProvider = apiEnvConfigProvider;
  }

  @Override
  public TicketsAccountClientInterceptor get() {
    return newInstance(apiEnvConfigProvider.get());
  }

  public static TicketsAccountClientInterceptor_Factory create(
      Provider<TicketingApiEnvConfig> apiEnvConfigProvider) {
    return new TicketsAccountClientInterceptor_Factory(apiEnvConfigProvider);
  }

  public static TicketsAccountClientInterceptor newInstance(TicketingApiEnvConfig apiEnvConfig) {
    return new TicketsAccountClientInterceptor(apiEnvConfig);
  }
}
