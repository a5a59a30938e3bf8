package com.cysafen.sdk.ugap.common.http.client;

import com.cysafen.sdk.ugap.get.aom.data.entity.CheckInitDataRequest;
import com.cysafen.sdk.ugap.get.aom.data.entity.GetAomDataResponse;
import com.cysafen.sdk.ugap.login.entity.LoginResponse;
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse;
import com.cysafen.sdk.ugap.retrieve.refundable.products.entity.RefundableProductsResponse;
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader;
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionRequest;
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse;
import com.cysafen.sdk.ugap.start.operation.card.entity.GetDataRecordRequest;
import com.cysafen.sdk.ugap.start.operation.card.entity.StartCalypsoSessionRequest;
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationRequest;
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse;
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Proxy Retrofit Interface.
 */
public interface ProxyApi {

    /**
     * The relative path resolves under the base URL's own path, so that base must end in "/".
     * Retrofit URL-encodes fingerprint into the path. ceb goes in the X-IDFM-ceb header. Of the
     * two init calls, only this one sends the push-service header. The returned Observable is
     * cold: nothing is sent until it is subscribed, and each new subscription, including a retry,
     * sends another request.
     */
    @GET("init/{fingerprint}")
    @Headers({
            "Content-Type:application/json",
            "x-idfm-api-version:3",
            "X-IDFM-RemotePushNotificationService:FCM",
            "X-IDFM-OsType:Android"
    })
    @NotNull
    Observable<GetAomDataResponse> getAomData(@Header("X-IDFM-ceb") @NotNull String ceb, @Path("fingerprint") @NotNull String fingerprint);

    /**
     * Same path as getAomData, but a PUT with a body. It carries neither the ceb header nor the
     * push-service header. The request object is serialized by whichever converter is registered
     * on the Retrofit instance.
     */
    @PUT("init/{fingerprint}")
    @Headers({
            "Content-Type:application/json",
            "x-idfm-api-version:3",
            "X-IDFM-OsType:Android"
    })
    @NotNull
    Observable<GetAomDataResponse> checkAomData(@Path("fingerprint") @NotNull String fingerprint, @Body @NotNull CheckInitDataRequest checkInitDataRequest);

    /**
     * Allows to start calypso session.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link StartCalypsoSessionRequest}
     * @return {@link CalypsoSessionResponse} response
     */
    @POST("start")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<CalypsoSessionResponse> start(@Header("X-IDFM-Target") @NotNull String target, @NotNull @Body StartCalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to start calypso session.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link StartCalypsoSessionRequest}
     * @return {@link CalypsoSessionResponse} response
     */
    @POST("start")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<CalypsoSessionResponse> start(@Header("X-IDFM-Target") @NotNull String target, @Header("X-IDFM-Support-code") @NotNull String issuerId, @NotNull @Body StartCalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to validate the current flow.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link CalypsoSessionRequest}
     * @return {@link OperationDetailsValidate} response
     */
    @POST("validate")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<OperationDetailsValidate> validate(@Header("X-IDFM-Target") @NotNull String target, @NotNull @Body CalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to validate the current flow.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link CalypsoSessionRequest}
     * @return {@link OperationDetailsValidate} response
     */
    @POST("validate")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<OperationDetailsValidate> validate(@Header("X-IDFM-Target") @NotNull String target, @Header("X-IDFM-Support-code") @NotNull String issuerId, @NotNull @Body CalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to deliver the current flow.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link CalypsoSessionRequest}
     * @return {@link CalypsoSessionResponse} response
     */
    @POST("deliver")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<CalypsoSessionResponse> deliver(@Header("X-IDFM-Target") @NotNull String target, @NotNull @Body CalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to deliver the current flow.
     *
     * @param target                     target
     * @param startCalypsoSessionRequest        {@link CalypsoSessionRequest}
     * @return {@link CalypsoSessionResponse} response
     */
    @POST("deliver")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<CalypsoSessionResponse> deliver(@Header("X-IDFM-Target") @NotNull String target,@Header("X-IDFM-Support-code") @NotNull String issuerId, @NotNull @Body CalypsoSessionRequest startCalypsoSessionRequest);

    /**
     * Allows to build the current flow.
     *
     * @param target           target
     * @param environment      environment
     * @param applicationId    applicationId
     * @param sdkUnId          SDK unique identifier
     * @param calypsoCardReader       calypsoCardReader
     * @return {@link ResponseBody} response
     */
    @POST("build")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3", "accept:application/json"
    })
    @NotNull
    Observable<ResponseBody> buildCommercialOffer(@Header("X-IDFM-Target") @NotNull String target, @Header("type") @NotNull String environment, @Header("X-IDFM-ApplicationId") @NotNull String applicationId, @Header("X-IDFM-SDK-ID") @NotNull String sdkUnId, @NotNull @Body CalypsoCardReader calypsoCardReader);

    /**
     * Allows to start SE operation.
     *
     * @param target                       target
     * @param startSeOperationRequest melrodex request of start se operation
     * @return {@link StartSeOperationResponse} response
     */
    @POST("start-se-operation")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<StartSeOperationResponse> startSeOperation(@Header("X-IDFM-Target") @NotNull String target, @NotNull @Body StartSeOperationRequest startSeOperationRequest);

    /**
     * Allows to get data record.
     *
     * @param target                      target
     * @param getDataRecordRequest request of get data record
     * @return {@link StartSeOperationResponse} response
     */
    @POST("get-data-record")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<StartSeOperationResponse> getDataRecord(@Header("X-IDFM-Target") @NotNull String target, @NotNull @Body GetDataRecordRequest getDataRecordRequest);

    /**
     * Allows to get pending operations.
     *
     * @param target        target
     * @param calypsoId     calypso identifier
     * @param applicationId application identifier
     * @param ceb           ceb
     * @return {@link RetrievePendingOperationsResponse} response
     */
    @GET("pending/{calypsoId}")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3"
    })
    @NotNull
    Observable<RetrievePendingOperationsResponse> getPendingOperations(@Header("X-IDFM-Target") @NotNull String target, @Header("X-IDFM-ApplicationId") @NotNull String applicationId, @Header("X-IDFM-CEB") @NotNull String ceb, @Path("calypsoId") @NotNull String calypsoId);

    /**
     * Allows to show refundable products.
     *
     * @param target                      target
     * @param modificationTag       modification tag
     * @param applicationId         applicationId
     * @param calypsoCardReader  calypso card reader
     * @return {@link RefundableProductsResponse} response
     */
    @POST("refund")
    @Headers({
            "Content-Type:application/json", "x-idfm-api-version:3", "accept:application/json"
    })
    @NotNull
    Observable<RefundableProductsResponse> retrieveRefundableProducts(@Header("X-IDFM-Target") @NotNull String target, @Header("X-IDFM-Support-code") @NotNull String modificationTag, @Header("X-IDFM-ApplicationId") @NotNull String applicationId, @NotNull @Body CalypsoCardReader calypsoCardReader);

    /**
     * Allows to authenticate.
     *
     * @param username username
     * @param password password
     * @return {@link LoginResponse} response
     */
    @FormUrlEncoded
    @POST("login")
    @NotNull
    Observable<LoginResponse> login(@Field("username") @NotNull String username, @Field("password") @NotNull String password);

    /**
     * The leading slash makes this path resolve from the host root, so any path prefix in the base
     * URL is dropped. This is the only call here without the x-idfm-api-version header. json is
     * expected to be already-serialized text, and the registered converter decides whether it goes
     * out verbatim. The raw ResponseBody holds the connection until the subscriber closes it.
     */
    @POST("/event/sdk/event")
    @Headers({
            "Content-Type:application/json"
    })
    @NotNull
    Observable<ResponseBody> event(@NotNull @Body String json);

}
