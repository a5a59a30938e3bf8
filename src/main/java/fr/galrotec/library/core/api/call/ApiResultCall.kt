package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.utils.logIfNecessary
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A typed [Call] wrapper that catches all exceptions and transforms the result into an [ApiResult].
 *
 * @param <T> the underlying body type of the wrapped [Call].
 */
internal class ApiResultCall<T>(proxy: Call<T>) : DelegatingCall<T, ApiResult<T>>(proxy) {

    override fun newCall(): Call<ApiResult<T>> {
        // Retrofit calls run only once, so the delegate is cloned to give the new wrapper a fresh,
        // unexecuted call.
        val newDelegate = delegate.clone()
        return ApiResultCall(newDelegate)
    }

    override fun enqueueImpl(callback: Callback<ApiResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                throwable.logIfNecessary()
                // Failures are delivered as a successful wrapped response, so this call never
                // reports through the callback's onFailure.
                callback.onResponse(
                    this@ApiResultCall,
                    Response.success(ApiResult.Failure(throwable)),
                )
            }

            // Every HTTP status, error codes included, passes through unchanged.
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(
                    this@ApiResultCall,
                    Response.success(ApiResult.Response(response)),
                )
            }
        })
    }
}
