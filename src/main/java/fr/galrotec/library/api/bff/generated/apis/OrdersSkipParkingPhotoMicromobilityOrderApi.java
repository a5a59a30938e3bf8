/*
 * Retrofit declaration of one suspending POST that asks the server to skip the parking photo for
 * an order. It combines a path parameter with a serialized body and returns an undecoded
 * ResponseBody inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilitySkipParkingPhotoRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrdersSkipParkingPhotoMicromobilityOrderApi {

    /**
     * orderReference fills the {orderReference} segment and is URL-encoded. The Continuation must
     * stay the last parameter for Retrofit to treat the method as suspending.
     */
    @POST(value = "/orders/micromobility/{orderReference}/skip-parking-photo")
    @Headers(value = "Content-Type: application/vnd.rss.bff.micromobility-skip-parking-photo-request.v1+json")
    public abstract Object skipParkingPhotoMicromobilityOrderV1(@Path(value = "orderReference") @NotNull String orderReference, @Body() @NotNull RemoteMicromobilitySkipParkingPhotoRequestV1 remoteMicromobilitySkipParkingPhotoRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
