/*
 * Queries consents by POST to /consents/query, sending a device request and parsing the same
 * consents model that the default consents call returns.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteConsentsV1;
import fr.galrotec.library.api.bff.generated.models.RemoteDeviceGenericRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConsentsQueryConsentsApi {

    /**
     * Accept asks for the v3 consent format, and Content-Type labels the device request as the v3
     * consents query even though the body class is V1.
     */
    @Headers({"Accept: application/vnd.rss.bff.consent.v3+json", "Content-Type: application/vnd.rss.bff.consents-query.v3+json"}) @POST("/consents/query")
    Object queryConsentsV3(@NotNull @Body RemoteDeviceGenericRequestV1 body, @NotNull Continuation<? super ApiResult<RemoteConsentsV1>> action);
}
