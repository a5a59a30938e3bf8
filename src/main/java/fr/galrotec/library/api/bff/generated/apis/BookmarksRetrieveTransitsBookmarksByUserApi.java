/*
 * Retrieves transit bookmarks through a POST to /bookmarks/transits/retrieve-by-user.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteTransitsBookmarksResponseV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BookmarksRetrieveTransitsBookmarksByUserApi {

    @Headers({"Accept: application/vnd.rss.bff.retrieve-transits-bookmarks-by-user.v1+json"}) @POST("/bookmarks/transits/retrieve-by-user")
    Object retrieveTransitsBookmarksByUserV1(@NotNull Continuation<? super ApiResult<RemoteTransitsBookmarksResponseV1>> action);
}
