/*
 * Answers eligibility queries with fixed values and does no lookup. Every call reports the card as
 * ACTIVE and the check as STATUS_OK, using the util package's types.
 */
package com.cysafen.sdk.ugap.eligibility.service.mock;

import com.cysafen.sdk.ugap.eligibility.service.mock.util.CardStatus;
import com.cysafen.sdk.ugap.eligibility.service.mock.util.SdkResponse;

import org.jetbrains.annotations.NotNull;

public final class CheckEligibilityHCE {

    @NotNull
    public final CardStatus getCardStatus() {
        return CardStatus.ACTIVE;
    }

    @NotNull
    public final SdkResponse checkEligibility() {
        return SdkResponse.STATUS_OK;
    }
}
