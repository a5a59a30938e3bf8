package com.cysafen.gp.android.security.exception;

import com.cysafen.gp.android.security.intrusion.roottools.model.RootErrorCode;

/**
 * Thrown by a check that found the device rooted; the code tells which check.
 */
public class PrivilegesOverflowException extends Exception {
    private final RootErrorCode errorCode;

    public PrivilegesOverflowException(RootErrorCode errorCode) {
        super(errorCode.name() + " (" + errorCode.getValue() + ")");
        this.errorCode = errorCode;
    }

    public RootErrorCode getErrorCode() {
        return errorCode;
    }
}
