/*
 * Declares the call that removes the alert for one line: a DELETE on /alerts/line/{lineId} that
 * returns the versioned delete response.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAlertDeleteResponseV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface AlertsDeleteAlertByLineIdApi {

    /**
     * The lineId argument fills the {lineId} segment and is URL-encoded by Retrofit. The leading
     * slash makes the path resolve from the base URL's host.
     */
    @Headers({"Accept: application/vnd.rss.bff.alert-delete-by-line-id.v1+json"}) @DELETE("/alerts/line/{lineId}")
    Object deleteAlertByLineIdV1(@NotNull @Path("lineId") String lineId, @NotNull Continuation<? super ApiResult<RemoteAlertDeleteResponseV1>> action);
}
