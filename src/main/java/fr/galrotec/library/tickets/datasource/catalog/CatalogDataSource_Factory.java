/*
 * Dagger factory that builds a CatalogDataSource from the catalog API. get pulls the API from the
 * provider on every call and hands it to newInstance. Any scoping therefore depends on how the
 * provider is bound, not on this class.
 */
package fr.galrotec.library.tickets.datasource.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogDataSource_Factory implements Factory<CatalogDataSource> {
    private final Provider<TicketsGetTicketsCatalogApi> catalogApi;

    private CatalogDataSource_Factory(Provider<TicketsGetTicketsCatalogApi> catalogApi) {
        this.catalogApi = catalogApi;
    }

    @Override
    public CatalogDataSource get() {
        // Each call constructs a new CatalogDataSource; no instance is cached here.
        return newInstance(this.catalogApi.get());
    }

    public static CatalogDataSource_Factory create(Provider<TicketsGetTicketsCatalogApi> catalogApi) {
        return new CatalogDataSource_Factory(catalogApi);
    }

    /**
     * Static path that skips the provider, for when the API object is already resolved.
     */
    public static CatalogDataSource newInstance(TicketsGetTicketsCatalogApi catalogApi) {
        return new CatalogDataSource(catalogApi);
    }
}
