/*
 * Declares Retrofit endpoints for linking a card to a user account, creating a mobility account
 * and checking whether a card is already linked. Each method is a Kotlin suspend function seen
 * from Java. Retrofit builds the request from the annotations, the caller passes a Continuation,
 * and the awaited value is an AuthenticatedApiResult wrapping the decoded body.
 */
package fr.galrotec.library.tickets.datasource.backup.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteAssociateBodyRequest;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteCreateTapToUseAccountBodyRequest;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteIsAssociatedResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsAccountBackupApi {
    /**
     * A Unit result carries no payload, so the caller learns only whether the authenticated call
     * succeeded or failed.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("me/link-card")
    public abstract Object associate(@Body @NotNull RemoteAssociateBodyRequest remoteAssociateBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<Unit>> continuation);

    /**
     * Unlike the other two calls, this one sends no version=3 Accept header. The account
     * identifier goes into the URL path, and the awaited result is a plain String.
     */
    @POST("mobility-account/{IDConnect}")
    public abstract Object createAccount(@Path("IDConnect") @NotNull String idConnect, @Body @NotNull RemoteCreateTapToUseAccountBodyRequest remoteCreateTapToUseAccountBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<String>> continuation);

    @Headers({"Accept: application/json; version=3"})
    @GET("me/cards/{cardId}/linked-account")
    public abstract Object isAssociated(@Path("cardId") @NotNull String cardId, @NotNull Continuation<? super AuthenticatedApiResult<RemoteIsAssociatedResponse>> continuation);
}
