/*
 * Retrofit declaration of one suspending POST that registers a device. The request model is
 * serialized as the body, and the reply comes back as an undecoded ResponseBody inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteDeviceRegisterRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceRegisterDeviceApi {

    /**
     * Only a Content-Type header is declared, with no Accept header, which matches the raw
     * ResponseBody result. The v3 media type tells the server which request format to expect.
     */
    @POST(value = "/device/register")
    @Headers(value = "Content-Type: application/vnd.rss.bff.device-registration.v3+json")
    public abstract Object registerDeviceV3(@Body() @NotNull RemoteDeviceRegisterRequestV1 remoteDeviceRegisterRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
