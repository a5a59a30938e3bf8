// Stand-in for DataDroid's CustomRequestException (the library is not served): an operation's own error,
// which RequestService.onCustomRequestException turns into the result its listeners get.
package com.foxykeep.datadroid.exception;

public abstract class CustomRequestException extends Exception {

    public CustomRequestException() {
        super();
    }

    public CustomRequestException(String message) {
        super(message);
    }

    public CustomRequestException(Throwable cause) {
        super(cause);
    }
}
