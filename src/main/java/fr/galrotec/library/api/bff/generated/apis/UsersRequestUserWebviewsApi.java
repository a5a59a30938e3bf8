package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteUserVerificationV2;
import fr.galrotec.library.api.bff.generated.models.RemoteUserVerificationV3;
import fr.galrotec.library.api.bff.generated.models.RemoteUserWebviewStateV1;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * API for endpoints belonging to Users domain.
 */
public interface UsersRequestUserWebviewsApi {
    /**
     * Requests the user webview state.
     *
     * @param userId The id of user.
     * @param body The body of your request.
     * @return Return the 200 response to the POST /users/{userId}/webviews operation with version V2
     */
    @Headers({ "Accept: application/vnd.rss.bff.user-webview-state.v2+json", "Content-Type: application/vnd.rss.bff.user-verification.v2+json" })
    @POST(value = "/users/{userId}/webviews")
    Object requestUserWebviewsV2(@Path(value = "userId") @NotNull String userId, @Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteUserVerificationV2 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteUserWebviewStateV1>> continuation);
    
    /**
     * Requests the user webview state.
     *
     * @param userId The id of user.
     * @param body The body of your request.
     * @return Return the 200 response to the POST /users/{userId}/webviews operation with version V3
     */
    @Headers({ "Accept: application/vnd.rss.bff.user-webview-state.v3+json", "Content-Type: application/vnd.rss.bff.user-verification.v3+json" })
    @BetaApi
    @POST(value = "/users/{userId}/webviews")
    Object requestUserWebviewsV3(@Path(value = "userId") @NotNull String userId, @Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteUserVerificationV3 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteUserWebviewStateV1>> continuation);
}
