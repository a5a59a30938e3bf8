/*
 * Declares a Retrofit PUT that sends a JPEG request body to a full signed URL given on each call,
 * which replaces any base URL. The call suspends and yields an ApiResult that wraps the raw
 * response body.
 */
package fr.galrotec.library.api.bff.maas.micromobility;

import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface MicromobilityEndPictureApi {
  @Headers(value = {
      "Content-Type: image/jpeg"
  })
  @PUT
  @Nullable
  public Object uploadPhoto(@Url @NotNull
      String signedUrl, @Body @NotNull
      RequestBody body, @NotNull
      Continuation<? super ApiResult<? extends ResponseBody>> $completion);
}
