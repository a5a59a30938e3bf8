/*
 * Fetches a list of line situations with a GET on /alerts/situations/retrieve-by-user that takes
 * no parameters.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteLineSituationV5;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AlertsRetrieveAlertsByUserApi {

    /**
     * The trailing Continuation makes this a Kotlin suspend function. Seen from Java, the Object
     * it returns is either the result or a suspension marker.
     */
    @Headers({"Accept: application/vnd.rss.bff.retrieve-alerts-by-user.v3+json"}) @GET("/alerts/situations/retrieve-by-user")
    Object retrieveAlertsByUserV3(@NotNull Continuation<? super ApiResult<? extends List<RemoteLineSituationV5>>> action);
}
