/*
 * Base for calls that present a Call<TIn> as a Call<TOut>: cancellation, state, request and
 * timeout go straight to the delegate, while subclasses supply enqueueImpl for asynchronous
 * delivery and newCall, which backs clone.
 */
package fr.galrotec.library.core.api.call

import kotlin.NotImplementedError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class DelegatingCall<TIn, TOut>(
    protected val delegate: Call<TIn>
) : Call<TOut> {
    override fun cancel() = delegate.cancel()
    final override fun clone() = newCall()
    final override fun enqueue(callback: Callback<TOut>) = enqueueImpl(callback)
    /**
     * Only enqueue is supported; a synchronous execute always throws.
     */
    override fun execute(): Response<TOut> = throw NotImplementedError()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
    abstract fun newCall(): Call<TOut>
    abstract fun enqueueImpl(callback: Callback<TOut>)
}
