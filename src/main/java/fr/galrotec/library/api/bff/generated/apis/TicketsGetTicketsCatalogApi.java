package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProductV1;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * API for endpoints belonging to Tickets domain.
 */
public interface TicketsGetTicketsCatalogApi {
    /**
     * Returns tickets catalog
     *
     * @return Return the OK response to the GET /tickets/catalog operation with version V1
     */
    @Headers({ "Accept: application/vnd.rss.bff.tickets-catalog.v1+json" })
    @GET(value = "/tickets/catalog")
    Object getTicketsCatalogV1(@NotNull Continuation<? super ApiResult<? extends List<fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProductV1>>> continuation);
}
