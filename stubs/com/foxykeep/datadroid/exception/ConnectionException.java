// Stand-in for DataDroid's ConnectionException (the library is not served): a request failed on the network.
package com.foxykeep.datadroid.exception;

public final class ConnectionException extends Exception {

    private final int mStatusCode;

    public ConnectionException() {
        this(null, -1);
    }

    public ConnectionException(String message) {
        this(message, -1);
    }

    public ConnectionException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public ConnectionException(Throwable cause) {
        super(cause);
        mStatusCode = -1;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
