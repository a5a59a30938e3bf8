package fr.galrotec.library.core.api.call;

import java.io.IOException;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * This class is copy of system call interface from 'retrofit' but for our  custom service.
 *
 * @param <T> Type of the api call.
 *
 */
public interface ApiCall<T> extends Cloneable {

    /**
     * @return Request of api call.
     */
    @NotNull
    Request request();

    /**
     * @return true if api call is canceled else return false.
     */
    boolean getCanceled();

    /**
     * @return true if api call is executed else return false.
     */
    boolean getExecuted();

    /**
     * Non-blocking counterpart of execute(). The outcome goes to apiCallback: a response through
     * onResponse, or a failure wrapped in ApiException through onFailure.
     */
    void enqueue(@NotNull ApiCallback<T> apiCallback);

    /**
     * Call service and it is blocking.
     *
     * @return Response of api call.
     * @throws IOException If their is error.
     */
    @NotNull
    ApiResponse<T> execute() throws IOException;

    /**
     * Cancel api call.
     */
    void cancel();

    /**
     * Clone current api call.
     *
     * @return Cloned api call.
     */
    @NotNull
    ApiCall<T> clone();
}
