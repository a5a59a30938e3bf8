/*
 * Sends a batch of address bookmark operations by POST to /bookmarks/address/manage and receives a
 * list of manage results.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAddressBookmarkManageResultV1;
import fr.galrotec.library.api.bff.generated.models.RemoteManageAddressBookmarkOperationsV2;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BookmarksManageAddressBookmarksApi {

    /**
     * Both headers are fixed. Accept names the v2 results media type and Content-Type names the v2
     * operations media type, so the body sent and the reply parsed are versioned separately.
     */
    @Headers({"Accept: application/vnd.rss.bff.address-bookmark-manage-results.v2+json", "Content-Type: application/vnd.rss.bff.manage-address-bookmarks.v2+json"}) @POST("/bookmarks/address/manage")
    Object manageAddressBookmarksV2(@NotNull @Body RemoteManageAddressBookmarkOperationsV2 body, @NotNull Continuation<? super ApiResult<? extends List<RemoteAddressBookmarkManageResultV1>>> action);
}
