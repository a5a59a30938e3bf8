/*
 * Holds the bytes read from a tag or the error that stopped the read; isSuccessful checks only the
 * error.
 */
package com.melrodex.nfclib.response;

public class TagResponse {
    public byte[] data;
    public MelrodexError melrodexError;

    public TagResponse(byte[] data) {
        this.data = data;
    }

    public TagResponse(MelrodexError melrodexError) {
        this.melrodexError = melrodexError;
    }

    public boolean isSuccessful() {
        return melrodexError == null;
    }
}
