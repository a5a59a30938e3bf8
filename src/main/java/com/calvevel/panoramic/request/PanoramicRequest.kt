package com.calvevel.panoramic.request

import androidx.annotation.VisibleForTesting
import com.calvevel.legacy.requests.CalvevelInternalRequest
import com.calvevel.legacy.requests.CalvevelResponse
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.Request

/**
 * Base internal request encapsulate request and parser builder
 */
abstract class PanoramicRequest<T> {

    /**
     * Build request
     */
    protected abstract fun getRequest(): Request

    /**
     * Parse response to POJO
     *
     * @param response source response
     */
    @Throws(Exception::class)
    protected abstract fun parseResponse(response: CalvevelResponse?): T

    /**
     * Create internal request from request and parser
     */
    private fun createInternalRequest(): CalvevelInternalRequest<T> {
        // Adapts this request to the form CalvevelWebServiceManager runs. Both members call back into
        // this instance.
        return object : CalvevelInternalRequest<T> {

            override fun getRequest(): Request = this@PanoramicRequest.getRequest()

            /**
             * The manager always passes a non-null response, even though the abstract
             * parseResponse also accepts null.
             */
            @Throws(Exception::class)
            override fun parseResponse(response: CalvevelResponse): T = this@PanoramicRequest.parseResponse(response)
        }
    }

    companion object {

        /**
         * Facility method to load a request
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        @JvmStatic
        fun <T> loadRequest(request: PanoramicRequest<T>): Observable<T> {
            // Results and errors are delivered on the main thread, so subscribers may touch views.
            // Upstream threading is left to the manager.
            return CalvevelWebServiceManager.instance
                .loadRequest(request.createInternalRequest())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
