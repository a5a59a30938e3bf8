/*
 * Exposes the tickets catalog through one call on the injected generated API client.
 */
package fr.galrotec.library.tickets.datasource.catalog

import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProductV1
import fr.galrotec.library.core.api.call.ApiResult
import javax.inject.Inject

class CatalogDataSource @Inject constructor(
    private val api: TicketsGetTicketsCatalogApi,
) {
    /**
     * Returns the API's ApiResult as is, with no mapping, caching or error handling here.
     */
    suspend fun getCompleteCatalog(): ApiResult<List<RemoteTicketCatalogProductV1>> =
        api.getTicketsCatalogV1()
}
