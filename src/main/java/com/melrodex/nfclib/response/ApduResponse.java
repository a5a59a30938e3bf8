/*
 * Carries the result of an APDU exchange, which is either a list of APDU byte arrays or a
 * MelrodexError.
 */
package com.melrodex.nfclib.response;

import java.util.List;

public class ApduResponse {
    private List<byte[]> apdus;
    private MelrodexError melrodexError;

    public ApduResponse(MelrodexError melrodexError) {
        this.melrodexError = melrodexError;
    }

    public ApduResponse(List<byte[]> apdus) {
        this.apdus = apdus;
    }

    public List<byte[]> getApdus() {
        return apdus;
    }

    public MelrodexError getMelrodexError() {
        return melrodexError;
    }

    /**
     * Success depends only on the error: a list-built instance reports true even for a null or
     * empty list, and setting both fields makes it false.
     */
    public boolean isSuccessful() {
        return melrodexError == null;
    }

    public void setApdus(List<byte[]> apdus) {
        this.apdus = apdus;
    }

    public void setMelrodexError(MelrodexError melrodexError) {
        this.melrodexError = melrodexError;
    }
}
