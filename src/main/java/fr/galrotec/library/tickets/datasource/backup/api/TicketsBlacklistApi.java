/*
 * One Retrofit endpoint that blacklists a card, sending the card id in the path and the details in
 * the body.
 */
package fr.galrotec.library.tickets.datasource.backup.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteBlacklistBodyRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsBlacklistApi {
    /**
     * The Unit result tells the caller only whether the authenticated call succeeded. It uses the
     * same version=3 Accept header as the other card calls.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("me/cards/{cardId}/blacklist")
    public abstract Object blackList(@Path("cardId") @NotNull String cardId, @Body @NotNull RemoteBlacklistBodyRequest remoteBlacklistBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<Unit>> continuation);
}
