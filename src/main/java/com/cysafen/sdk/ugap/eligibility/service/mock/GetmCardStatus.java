/*
 * Supplies card status with the libhce model types rather than the util ones, and queries nothing.
 * Each call returns a newly built default Mcard or SdkResponse, and the HceClient listener
 * callback ignores both of its arguments.
 */
package com.cysafen.sdk.ugap.eligibility.service.mock;

import com.selbevia.libhce.model.Mcard;
import com.selbevia.libhce.model.SdkResponse;
import com.selbevia.libhce.services.HceClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetmCardStatus implements HceClient.HceClientListener {

    @NotNull
    public final Mcard getmCardStatus() {
        return new Mcard();
    }

    @NotNull
    public final SdkResponse getmCardStatusSDK() {
        return new SdkResponse();
    }

    @Override
    public void onResponse(@Nullable String message, @Nullable SdkResponse sdkResponse) {

    }
}
