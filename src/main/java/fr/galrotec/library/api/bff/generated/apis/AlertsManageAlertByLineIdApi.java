/*
 * Sends alert settings for one line as a POST to /alerts/line/{lineId}. The reply is kept as a raw
 * body rather than parsed into a model.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAlertManageRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlertsManageAlertByLineIdApi {

    /**
     * Only Content-Type is fixed here, naming the versioned media type of the request body. This
     * method sets no Accept header.
     */
    @Headers({"Content-Type: application/vnd.rss.bff.alert-manage-by-line-id.v1+json"}) @POST("/alerts/line/{lineId}")
    Object manageAlertByLineIdV1(@NotNull @Path("lineId") String lineId, @NotNull @Body RemoteAlertManageRequestV1 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> action);
}
