/*
 * Reports a status check as STATUS_OK on every call, with no input and no lookup.
 */
package com.cysafen.sdk.ugap.eligibility.service.mock;

import com.cysafen.sdk.ugap.eligibility.service.mock.util.SdkResponse;

import org.jetbrains.annotations.NotNull;

public final class CheckStatus {
    @NotNull
    public final SdkResponse checkStatus() {
        return SdkResponse.STATUS_OK;
    }
}
