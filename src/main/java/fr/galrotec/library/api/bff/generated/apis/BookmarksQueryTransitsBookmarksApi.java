/*
 * Queries transit bookmarks by POST to /bookmarks/transits/query, sending a request model and
 * parsing a single response object.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteQueryTransitsBookmarksRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryTransitsBookmarksResponseV3;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BookmarksQueryTransitsBookmarksApi {

    /**
     * The request class is V1 while both media types name v3. The version in each header, not the
     * class name, is what reaches the server.
     */
    @Headers({"Accept: application/vnd.rss.bff.query-transits-bookmarks-response.v3+json", "Content-Type: application/vnd.rss.bff.query-transits-bookmarks.v3+json"}) @POST("/bookmarks/transits/query")
    Object queryTransitsBookmarksV3(@NotNull @Body RemoteQueryTransitsBookmarksRequestV1 body, @NotNull Continuation<? super ApiResult<RemoteQueryTransitsBookmarksResponseV3>> action);
}
