/*
 * Chooses a Retrofit call adapter by inspecting a service method's declared return type. A Call
 * whose type argument is ApiResult or AuthenticatedApiResult, which is how Retrofit presents a
 * suspend function returning those types, gets the matching adapter built from the inner body
 * type. A bare SseResultFlow return gets the SSE adapter, and an SseResultFlow inside a Call is
 * rejected. Any other shape yields null so Retrofit asks its next factory.
 */
package fr.galrotec.library.core.api.call

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A factory that supports consuming Retrofit endpoints as the public [ApiResult] type.
 *
 * Example:
 * ```
 * interface FooService {
 *   @GET("foo")
 *   suspend fun getPosts(): ApiResult<String>
 * }
 * ```
 */
public class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        val containerType = getRawType(returnType)

        when (containerType) {
            Call::class.java -> {
                // Example: suspend fun getPosts(): ApiResult<String> arrives as
                // Call<ApiResult<String>>, so callType is ApiResult<String>; the cast requires
                // Call to carry a type argument.
                val callType = getParameterUpperBound(0, returnType as ParameterizedType)
                val callRawType = getRawType(callType)

                when (callRawType) {
                    ApiResult::class.java -> {
                        // Unwraps the body type, String in the example, and its raw class for the
                        // adapter.
                        val successBodyType =
                            getParameterUpperBound(0, callType as ParameterizedType)
                        val successRawType = getRawType(successBodyType)
                        return ApiResultCallAdapter<Any>(successRawType, successBodyType)
                    }

                    AuthenticatedApiResult::class.java -> {
                        val successBodyType =
                            getParameterUpperBound(0, callType as ParameterizedType)
                        val successRawType = getRawType(successBodyType)
                        return AuthenticatedApiResultCallAdapter<Any>(
                            successRawType,
                            successBodyType,
                        )
                    }

                    // Throws instead of returning null so this misdeclaration is reported rather
                    // than offered to other factories.
                    SseResultFlow::class.java -> {
                        throw IllegalArgumentException(
                            "SseResultFlow must not be returned from a suspend function or wrapped in a Call",
                        )
                    }

                    else -> return null
                }
            }

            SseResultFlow::class.java -> {
                val flowType = getParameterUpperBound(0, returnType as ParameterizedType)
                val flowRawType = getRawType(flowType)
                return SseResultCallAdapter<Any>(
                    flowRawType,
                    flowType,
                    retrofit,
                    annotations,
                )
            }

            else -> return null
        }
    }
}
