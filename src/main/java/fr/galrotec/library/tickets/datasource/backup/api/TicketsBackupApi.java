/*
 * Retrofit endpoints for card backup: request a backup of a card, search saved cards, and request
 * recovery of a card onto a device. All three send the version=3 Accept header and an optional
 * target header. Retrofit omits a header whose value is null, so passing null leaves the target
 * out. Results arrive through the Continuation as AuthenticatedApiResult values.
 */
package fr.galrotec.library.tickets.datasource.backup.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteGetSavedCardsBodyRequest;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteGetSavedCardsResponse;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteRestoreCardBodyRequest;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteRestoreResponse;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteSaveBodyRequest;
import fr.galrotec.library.tickets.datasource.backup.model.RemoteSaveResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsBackupApi {
    /**
     * The device id header is non-null and always sent, so recovery is tied to a device; the
     * target header may be null.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("product-distribution/cards/request-recovery")
    public abstract Object restoreCard(@Header("X-IDFM-Target") @Nullable String target, @Header("X-IDFM-DeviceId") @NotNull String deviceId, @Body @NotNull RemoteRestoreCardBodyRequest remoteRestoreCardBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<RemoteRestoreResponse>> continuation);

    /**
     * Backs up the single card named in the path, with the backup details in the body.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("me/cards/{cardId}/request-backup")
    public abstract Object save(@Header("X-IDFM-Target") @Nullable String target, @Path("cardId") @NotNull String cardId, @Body @NotNull RemoteSaveBodyRequest remoteSaveBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<RemoteSaveResponse>> continuation);

    /**
     * Although it only looks up saved cards, this call is a POST and carries its search criteria
     * in the request body.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("product-distribution/cards/search")
    public abstract Object searchCards(@Header("X-IDFM-Target") @Nullable String target, @Body @NotNull RemoteGetSavedCardsBodyRequest remoteGetSavedCardsBodyRequest, @NotNull Continuation<? super AuthenticatedApiResult<RemoteGetSavedCardsResponse>> continuation);
}
