package com.melrodex.nfclib.ws;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Web service of the NFC service platform.
 */
public interface MelrodexService {
    @FormUrlEncoded
    @POST("eligibility")
    Call<MelrodexResponse<EligibilityResponse>> checkEligibility(
            @Field("callerPackage") String callerPackage,
            @Field("serviceNfcId") int serviceNfcId,
            @Field("androidId") String androidId,
            @Field("capabilityProfile") String capabilityProfile);
}
