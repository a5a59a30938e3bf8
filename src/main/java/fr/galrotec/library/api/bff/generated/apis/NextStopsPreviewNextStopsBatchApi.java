/*
 * Retrofit declaration of one suspending POST that sends a batch of next-stop preview requests in
 * one body and decodes the combined reply into RemotePreviewNextStopsBatchV1 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsBatchRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsBatchV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NextStopsPreviewNextStopsBatchApi {

    /**
     * Both header strings name the same v1 vendor type, and each array entry is sent as its own
     * header.
     */
    @POST(value = "/next-stops/preview/batch")
    @Headers(value = {"Accept: application/vnd.rss.bff.next-stop-preview-batch.v1+json", "Content-Type: application/vnd.rss.bff.next-stop-preview-batch.v1+json"})
    public abstract Object previewNextStopsBatchV1(@Body() @NotNull RemotePreviewNextStopsBatchRequestV1 remotePreviewNextStopsBatchRequestV1, @NotNull Continuation<? super ApiResult<RemotePreviewNextStopsBatchV1>> continuation);
}
