/*
 * Retrofit declaration of one suspending POST that unregisters a device. The request model becomes
 * the serialized body, and the reply stays an undecoded ResponseBody in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteDeviceUnregisterRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceUnregisterDeviceApi {

    /**
     * This must be invoked from a coroutine because of the Continuation parameter. The v3
     * Content-Type is the only header, so no Accept preference is sent.
     */
    @POST(value = "/device/unregister")
    @Headers(value = "Content-Type: application/vnd.rss.bff.device-unregistration.v3+json")
    public abstract Object unregisterDeviceV3(@Body() @NotNull RemoteDeviceUnregisterRequestV1 remoteDeviceUnregisterRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
