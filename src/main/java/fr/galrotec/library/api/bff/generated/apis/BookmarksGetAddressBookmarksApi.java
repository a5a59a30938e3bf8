/*
 * Retrieves address bookmarks as a list through a GET on /bookmarks/address.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAddressBookmarkV1;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface BookmarksGetAddressBookmarksApi {

    /**
     * Nothing in the request picks which bookmarks come back, because the method passes only its
     * continuation.
     */
    @Headers({"Accept: application/vnd.rss.bff.address-bookmarks.v1+json"}) @GET("/bookmarks/address")
    Object getAddressBookmarksV1(@NotNull Continuation<? super ApiResult<? extends List<RemoteAddressBookmarkV1>>> action);
}
