/*
 * Dagger factory for TicketsSisAppIdInterceptor, which is built from AppConfig and from
 * TicketsApiEnvConfig, the source of environment strings such as API keys. get resolves both
 * providers and forwards them to newInstance. It produces a new interceptor each time.
 */
package fr.galrotec.library.tickets.datasource.common.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsSisAppIdInterceptor_Factory implements Factory<TicketsSisAppIdInterceptor> {
    private final Provider<AppConfig> appConfig;
    /**
     * Resolved only inside get, so the interceptor receives whichever TicketsApiEnvConfig binding
     * the provider supplies at that moment.
     */
    private final Provider<TicketsApiEnvConfig> envConfig;

    private TicketsSisAppIdInterceptor_Factory(Provider<AppConfig> appConfig, Provider<TicketsApiEnvConfig> envConfig) {
        this.appConfig = appConfig;
        this.envConfig = envConfig;
    }

    @Override
    public TicketsSisAppIdInterceptor get() {
        return newInstance(this.appConfig.get(), this.envConfig.get());
    }

    public static TicketsSisAppIdInterceptor_Factory create(Provider<AppConfig> appConfig, Provider<TicketsApiEnvConfig> envConfig) {
        return new TicketsSisAppIdInterceptor_Factory(appConfig, envConfig);
    }

    /**
     * Constructs the interceptor directly from already resolved configs, with AppConfig as the
     * first argument.
     */
    public static TicketsSisAppIdInterceptor newInstance(AppConfig appConfig, TicketsApiEnvConfig envConfig) {
        return new TicketsSisAppIdInterceptor(appConfig, envConfig);
    }
}
