/*
 * Retrofit call adapter that reports the declared response type for body conversion and wraps each
 * call as an AuthenticatedApiResultCall.
 */
package fr.galrotec.library.core.api.call

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class AuthenticatedApiResultCallAdapter<T : Any>(
    private val rawClass: Class<*>,
    private val responseJavaType: Type
) : CallAdapter<T, Call<AuthenticatedApiResult<T>>> {
    override fun responseType(): Type = responseJavaType
    override fun adapt(call: Call<T>) = AuthenticatedApiResultCall(call)
}
