/*
 * Pairs an exception message and cause with an integer error code. Because the class is named
 * Error, code that imports it hides java.lang.Error.
 */
package com.cysafen.sdk.ugap.states.model;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Error extends Exception {
    private int errorCode;

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int code) {
        errorCode = code;
    }

    @Override
    @NotNull
    public String toString() {
        // trimIndent drops the blank first and last lines and the shared indent, so code 3 prints
        // as Error{ errorCode=3}.
        return StringsKt.trimIndent("\n            Error{ errorCode=" + this.errorCode + "}\n            ");
    }

    /**
     * The code is stored as given; zero or negative values are not rejected.
     */
    public Error(int code, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        errorCode = code;
    }
}
