/*
 * Deletes consents of one type by DELETE on /consents/batch/email, sending the token and the
 * consent type as query parameters.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteDeleteConsentsBatchEmailResponseV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ConsentsDeleteConsentsBatchEmailApi {

    /**
     * Both values go in the query string, URL-encoded by Retrofit, with token first and then
     * consentType. Neither appears in the path or in a body.
     */
    @Headers({"Accept: application/vnd.rss.bff.delete-consents-batch-email.v1+json"}) @DELETE("/consents/batch/email")
    Object deleteConsentsBatchEmailV1(@NotNull @Query("token") String token, @NotNull @Query("consentType") String consentType, @NotNull Continuation<? super ApiResult<RemoteDeleteConsentsBatchEmailResponseV1>> action);
}
