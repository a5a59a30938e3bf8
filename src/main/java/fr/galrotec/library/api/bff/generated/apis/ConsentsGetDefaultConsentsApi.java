/*
 * Fetches the default consents with a GET on /consents/default, parsed into a consents model.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteConsentsV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ConsentsGetDefaultConsentsApi {

    /**
     * Shares the v3 consent media type and the response model with the consents query call, so
     * both return the same shape.
     */
    @Headers({"Accept: application/vnd.rss.bff.consent.v3+json"}) @GET("/consents/default")
    Object getDefaultConsentsV3(@NotNull Continuation<? super ApiResult<RemoteConsentsV1>> action);
}
