package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteTicketNavigoLibertyPlusDetailsV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * API for endpoints belonging to Tickets domain.
 */
public interface TicketsGetTicketNavigoLibertyPlusDetailsApi {
    /**
     * Returns navigo liberty plus ticket details
     *
     * @return Return the OK response to the GET /tickets/navigo-liberty-plus/details operation with version V1
     */
    @Headers({ "Accept: application/vnd.rss.bff.ticket-navigo-liberty-plus-details.v1+json" })
    @GET(value = "/tickets/navigo-liberty-plus/details")
    Object getTicketNavigoLibertyPlusDetailsV1(@NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteTicketNavigoLibertyPlusDetailsV1>> continuation);
}
