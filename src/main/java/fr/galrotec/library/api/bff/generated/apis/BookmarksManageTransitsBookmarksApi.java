/*
 * Posts transit bookmark operations to /bookmarks/transits/manage and parses the reply as a list
 * of manage results.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteManageTransitsBookmarksOperationsV1;
import fr.galrotec.library.api.bff.generated.models.RemoteManageTransitsBookmarksResultV1;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BookmarksManageTransitsBookmarksApi {

    /**
     * Accept selects the format of the results and Content-Type labels the operations body. Each
     * names its own media type and version, so either can change without the other.
     */
    @Headers({"Accept: application/vnd.rss.bff.manage-transits-bookmarks-results.v1+json", "Content-Type: application/vnd.rss.bff.manage-transits-bookmarks-operations.v1+json"}) @POST("/bookmarks/transits/manage")
    Object manageTransitsBookmarksV1(@NotNull @Body RemoteManageTransitsBookmarksOperationsV1 body, @NotNull Continuation<? super ApiResult<? extends List<RemoteManageTransitsBookmarksResultV1>>> action);
}
