// Stand-in for DataDroid's DataException (the library is not served): a request's data could not be read.
package com.foxykeep.datadroid.exception;

public final class DataException extends Exception {

    public DataException() {
        super();
    }

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
