package com.melrodex.nfclib.ws;

/**
 * The platform's eligibility answer for a device and an NFC service.
 */
public class EligibilityResponse {
    private boolean eligibility;
    private int errorCode;
    private String seType;

    public boolean isEligibility() {
        return eligibility;
    }

    /** Reason of a refusal (see EligibilityCode), 0 when none is given. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getSeType() {
        return seType;
    }
}
