/*
 * Checked exception whose only job is to wrap another Throwable as its cause.
 */
package fr.galrotec.library.core.api.call;

public class ApiException extends Exception {

    public ApiException(Throwable e) {
        super(e);
    }
}
