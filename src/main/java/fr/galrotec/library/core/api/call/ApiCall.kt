package fr.galrotec.library.core.api.call

import java.io.IOException
import okhttp3.Request

/**
 * This class is copy of system call interface from 'retrofit' but for our  custom service.
 *
 * @param <T> Type of the api call.
 *
 */
interface ApiCall<T> : Cloneable {
    /**
     * @return Request of api call.
     */
    fun request(): Request

    /**
     * @return true if api call is canceled else return false.
     */
    val canceled: Boolean

    /**
     * @return true if api call is executed else return false.
     */
    val executed: Boolean

    /**
     * Non-blocking counterpart of execute(). The outcome goes to apiCallback: a response through
     * onResponse, or a failure wrapped in ApiException through onFailure.
     */
    fun enqueue(apiCallback: ApiCallback<T>)

    /**
     * Call service and it is blocking.
     *
     * @return Response of api call.
     * @throws IOException If their is error.
     */
    @Throws(IOException::class)
    fun execute(): ApiResponse<T>

    /**
     * Cancel api call.
     */
    fun cancel()

    /**
     * Clone current api call.
     *
     * @return Cloned api call.
     */
    public override fun clone(): ApiCall<T>
}
