/*
 * Uploads an audit request by PUT to /audit/tldh and receives a raw body as the reply.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAuditTLDHRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public interface AuditAuditTldhApi {

    /**
     * This call uses PUT, while the other write calls here use POST or DELETE. The Content-Type
     * header fixes the media type of the body.
     */
    @Headers({"Content-Type: application/vnd.rss.bff.audit-tldh.v1+json"}) @PUT("/audit/tldh")
    Object auditTldhV1(@NotNull @Body RemoteAuditTLDHRequestV1 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> action);
}
