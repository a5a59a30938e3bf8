/*
 * Reports a token sync as ACCEPTED on every call without contacting any service.
 */
package com.cysafen.sdk.ugap.eligibility.service.mock;

import com.cysafen.sdk.ugap.eligibility.service.mock.util.SdkResponse;

import org.jetbrains.annotations.NotNull;

public final class SyncHceToken {

    @NotNull
    public final SdkResponse sync() {
        return SdkResponse.ACCEPTED;
    }
}
