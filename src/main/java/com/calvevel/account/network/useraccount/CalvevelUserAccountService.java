/*
 * Declares the Retrofit endpoints under api/v2/user for alerts, favorites and preferences. Each
 * method is a suspend-style call: the caller passes a Continuation and receives the response body.
 * Alerts and favorites share one shape: fetch the list, fetch by id, POST to an id path, PUT to
 * the collection path, and DELETE by id.
 */
package com.calvevel.account.network.useraccount;

import com.calvevel.account.network.useraccount.dto.AlertDto;
import com.calvevel.account.network.useraccount.dto.FavoriteDto;
import com.calvevel.account.network.useraccount.dto.PreferencesDto;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CalvevelUserAccountService {

    @GET("api/v2/user/alerting")
    Object fetchAlerts( @NotNull Continuation<? super List<AlertDto>> $completion);

    /**
     * Retrofit URL-encodes the id before placing it in {id}, so an id containing "/" stays one
     * path segment.
     */
    @GET("api/v2/user/alerting/{id}")
    Object fetchAlert(@Path("id") @NotNull String id,  @NotNull Continuation<? super AlertDto> $completion);

    @POST("api/v2/user/alerting/{id}")
    Object postAlert(@Path("id") @NotNull String id, @Body @NotNull AlertDto alert,  @NotNull Continuation<? super AlertDto> $completion);

    /**
     * The id is not placed in the path; the request goes to the collection path with only the
     * body.
     */
    @PUT("api/v2/user/alerting")
    Object putAlert(@Body @NotNull AlertDto alert,  @NotNull Continuation<? super AlertDto> $completion);

    /**
     * The body-typed methods here throw HttpException on a non-2xx status, but Response<Unit>
     * hands any status back for the caller to check.
     */
    @DELETE("api/v2/user/alerting/{id}")
    Object deleteAlert(@Path("id") @NotNull String id,  @NotNull Continuation<? super Response<Unit>> $completion);

    @GET("api/v2/user/favorite")
    Object fetchFavorites( @NotNull Continuation<? super List<FavoriteDto>> $completion);

    @GET("api/v2/user/favorite/{id}")
    Object fetchFavorite(@Path("id") @NotNull String id,  @NotNull Continuation<? super FavoriteDto> $completion);

    @POST("api/v2/user/favorite/{id}")
    Object postFavorite(@Path("id") @NotNull String id, @Body @NotNull FavoriteDto favorite,  @NotNull Continuation<? super FavoriteDto> $completion);

    @PUT("api/v2/user/favorite")
    Object putFavorite(@Body @NotNull FavoriteDto favorite,  @NotNull Continuation<? super FavoriteDto> $completion);

    @DELETE("api/v2/user/favorite/{id}")
    Object deleteFavorite(@Path("id") @NotNull String id,  @NotNull Continuation<? super Response<Unit>> $completion);

    @GET("api/v2/user/preferences")
    Object fetchPreferences( @NotNull Continuation<? super PreferencesDto> $completion);

    /**
     * Uses the same path as CreatePreferencesApi.createPreferences, but with PreferencesDto as
     * both body and result.
     */
    @POST("api/v2/user/preferences")
    Object postPreferences(@Body @NotNull PreferencesDto preferences,  @NotNull Continuation<? super PreferencesDto> $completion);
}
