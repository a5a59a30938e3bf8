/*
 * Adapts a Retrofit Call so that enqueueImpl reports every outcome through the caller's onResponse
 * as an AuthenticatedApiResult. Any HTTP response, successful or not, is wrapped as Response. A
 * throwable is logged, then mapped to InvalidAuthToken when it is a CannotRefreshTokenException
 * and to Failure otherwise. newCall clones the wrapped call so each copy can be enqueued on its
 * own.
 */
package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.model.CannotRefreshTokenException
import fr.galrotec.library.core.api.utils.logIfNecessary
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A typed [Call] wrapper that catches all exceptions and transforms the result into an
 * [AuthenticatedApiResult].
 *
 * @param <T> the underlying body type of the wrapped [Call].
 */
internal class AuthenticatedApiResultCall<T>(proxy: Call<T>) : DelegatingCall<T, AuthenticatedApiResult<T>>(proxy) {

    override fun newCall(): Call<AuthenticatedApiResult<T>> {
        val newDelegate = delegate.clone()
        return AuthenticatedApiResultCall(newDelegate)
    }

    override fun enqueueImpl(callback: Callback<AuthenticatedApiResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                throwable.logIfNecessary()
                // Mapping CannotRefreshTokenException to the InvalidAuthToken object lets callers
                // branch on an unrecoverable session without inspecting the exception.
                callback.onResponse(
                    this@AuthenticatedApiResultCall,
                    Response.success(
                        when (throwable) {
                            is CannotRefreshTokenException -> AuthenticatedApiResult.InvalidAuthToken
                            else -> AuthenticatedApiResult.Failure(throwable)
                        }
                    ),
                )
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(
                    this@AuthenticatedApiResultCall,
                    Response.success(AuthenticatedApiResult.Response(response)),
                )
            }
        })
    }
}
