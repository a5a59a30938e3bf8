/*
 * Fetches a list of alert details with a GET on /alerts/details/retrieve-by-user, using the v2
 * details media type.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteUserAlertDetailsV2;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AlertsRetrieveAlertsDetailsByUserApi {

    /**
     * There are no path, query or body arguments. The only parameter is the continuation, so the
     * method adds nothing variable to the request.
     */
    @Headers({"Accept: application/vnd.rss.bff.alerts-details-retrieve-by-user.v2+json"}) @GET("/alerts/details/retrieve-by-user")
    Object retrieveAlertsDetailsByUserV2(@NotNull Continuation<? super ApiResult<? extends List<RemoteUserAlertDetailsV2>>> action);
}
