/*
 * Dagger factory that builds ContractDataSource instances from a TicketsContractsApi. create wraps
 * a single provider, and each get call asks it for the API and hands that to newInstance, so every
 * call yields a new ContractDataSource.
 */
package fr.galrotec.library.tickets.datasource.contract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.contract.api.TicketsContractsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContractDataSource_Factory implements Factory<ContractDataSource> {
    private final Provider<TicketsContractsApi> apiProvider;

    private ContractDataSource_Factory(Provider<TicketsContractsApi> provider) {
        this.apiProvider = provider;
    }

    public static ContractDataSource_Factory create(Provider<TicketsContractsApi> provider) {
        return new ContractDataSource_Factory(provider);
    }

    /**
     * Lets other generated code build a data source directly from an API it already holds,
     * bypassing the provider.
     */
    public static ContractDataSource newInstance(TicketsContractsApi ticketsContractsApi) {
        return new ContractDataSource(ticketsContractsApi);
    }

    @Override
    public ContractDataSource get() {
        return newInstance(this.apiProvider.get());
    }
}
