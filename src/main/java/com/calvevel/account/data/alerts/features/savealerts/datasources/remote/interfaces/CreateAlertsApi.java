/*
 * Declares two Retrofit suspend calls that send an AlertEntity as the request body and resume with
 * the AlertEntity decoded from the reply; one addresses a single alert by id, the other the alert
 * collection path.
 */
package com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces;

import com.calvevel.account.data.alerts.entities.AlertEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CreateAlertsApi {
    /**
     * The id argument fills the {id} path segment, and the Continuation parameter makes this a
     * suspend call that resumes with the decoded reply.
     */
    @POST(value = "api/v2/user/alerting/{id}")
    public abstract Object updateAlert(
            @NotNull
            @Path(value = "id")
            String id,
            @NotNull
            @Body
            AlertEntity body,
            @NotNull
            Continuation<? super AlertEntity> $completion);

    /**
     * Sends the body with PUT to the collection path, with no id in the URL.
     */
    @PUT(value = "api/v2/user/alerting")
    public abstract Object createAlert(
            @NotNull
            @Body
            AlertEntity body,
            @NotNull
            Continuation<? super AlertEntity> $completion);
}
