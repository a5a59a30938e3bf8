/*
 * Dagger factory that creates a TicketsCustomerServiceClientInterceptor from the tickets API
 * environment config. create captures one config provider, and each get call reads the config from
 * it and passes it to newInstance. Every call therefore yields a new interceptor.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCustomerServiceClientInterceptor_Factory implements Factory<TicketsCustomerServiceClientInterceptor> {
    private final Provider<TicketsApiEnvConfig> configProvider;

    private TicketsCustomerServiceClientInterceptor_Factory(Provider<TicketsApiEnvConfig> provider) {
        this.configProvider = provider;
    }

    public static TicketsCustomerServiceClientInterceptor_Factory create(Provider<TicketsApiEnvConfig> provider) {
        return new TicketsCustomerServiceClientInterceptor_Factory(provider);
    }

    /**
     * Direct construction path for callers that already hold a config, skipping the provider
     * entirely.
     */
    public static TicketsCustomerServiceClientInterceptor newInstance(TicketsApiEnvConfig ticketsApiEnvConfig) {
        return new TicketsCustomerServiceClientInterceptor(ticketsApiEnvConfig);
    }

    @Override
    public TicketsCustomerServiceClientInterceptor get() {
        return newInstance(this.configProvider.get());
    }
}
