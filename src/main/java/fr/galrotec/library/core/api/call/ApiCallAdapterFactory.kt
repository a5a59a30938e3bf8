/*
 * Adapts Retrofit service calls into ApiCall objects whose responses are converted by one shared
 * IsResponseBuilder. The factory checks that the method returns a parameterized ApiCall and takes
 * its first type argument as the body type. ApiCallAdapter then wraps each Retrofit Call in an
 * ApiCallAdapterImpl. The wrapper forwards cancel, request and state queries to the underlying
 * call, wraps asynchronous failures in ApiException, and delivers callbacks through Retrofit's
 * callback executor when one is configured.
 */
package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.utils.logIfNecessary
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

@Deprecated(message = "Use ApiResultCallAdapterFactory for coroutines based network call")
class ApiCallAdapterFactory(private val responseBuilder: IsResponseBuilder<*>) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *> {
        // This throws instead of returning null, so any other return type stops service creation
        // rather than letting Retrofit try another factory.
        if (getRawType(returnType) != ApiCall::class.java) {
            throw UnsupportedOperationException("You should use '${ApiCall::class}' type")
        }

        if (returnType !is ParameterizedType) {
            throw UnsupportedOperationException("${ApiCall::class} type should use generics")
        }

        // For ApiCall<User>, index 0 gives User, which Retrofit uses to choose the body converter.
        val responseType = getParameterUpperBound(0, returnType)!!
        val callbackExecutor: Executor? = retrofit.callbackExecutor()

        return ApiCallAdapter<Any>(
            responseType = responseType,
            responseBuilder = responseBuilder as IsResponseBuilder<Any>,
            callbackExecutor = callbackExecutor,
        )
    }

    private class ApiCallAdapter<R>(
        private val responseType: Type,
        private val responseBuilder: IsResponseBuilder<R>,
        private val callbackExecutor: Executor?,
    ) :
        CallAdapter<R, ApiCall<R>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): ApiCall<R> {
            return ApiCallAdapterImpl(call, responseBuilder, callbackExecutor)
        }
    }

    private class ApiCallAdapterImpl<T>(
        private val call: Call<T>,
        private val responseBuilder: IsResponseBuilder<T>,
        private val callbackExecutor: Executor?,
    ) : ApiCall<T> {

        private fun runOnExecutor(function: () -> Unit) {
            // With no executor, the callback runs inline on the thread that delivers the Retrofit
            // callback.
            callbackExecutor?.execute(function) ?: function()
        }

        override fun cancel() {
            call.cancel()
        }

        override fun enqueue(callback: ApiCallback<T>) {
            call.enqueue(
                object : Callback<T> {
                    override fun onFailure(call: Call<T>, throwable: Throwable) {
                        throwable.logIfNecessary()
                        runOnExecutor { callback.onFailure(ApiException(throwable)) }
                    }

                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        runOnExecutor {
                            // Building inside the try means a RuntimeException from buildResponse,
                            // such as a missing body, reaches onFailure instead of escaping;
                            // exceptions thrown by callback.onResponse are caught here as well.
                            try {
                                callback.onResponse(responseBuilder.buildResponse(response))
                            } catch (exception: RuntimeException) {
                                exception.logIfNecessary()
                                callback.onFailure(ApiException(exception))
                            }
                        }
                    }
                }
            )
        }

        @Throws(IOException::class)
        override fun execute(): ApiResponse<T> {
            try {
                val response: Response<T> = call.execute()
                return responseBuilder.buildResponse(response)
            } catch (exception: Exception) {
                exception.logIfNecessary()
                throw exception
            }
        }

        override val canceled: Boolean
            get() = call.isCanceled

        override val executed: Boolean
            get() = call.isExecuted

        override fun request(): Request {
            return call.request()
        }

        /**
         * A Retrofit call runs only once, so the clone wraps a fresh call with the same builder
         * and executor.
         */
        override fun clone(): ApiCall<T> {
            return ApiCallAdapterImpl(call.clone(), responseBuilder, callbackExecutor)
        }
    }

    interface IsResponseBuilder<M> {
        fun buildResponse(response: Response<M>): ApiResponse<M>

        companion object {
            // Error responses leave Retrofit's body null, so for them this throws
            // IllegalArgumentException.
            @Throws(IllegalArgumentException::class)
            fun <M> getSuccessBody(response: Response<M>): M {
                return response.body()
                    ?: throw IllegalArgumentException("Type de corps de réponse invalide")
            }
        }
    }
}
