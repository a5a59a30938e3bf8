/*
 * Extension helpers that check a response body or turn an ApiResult into Kotlin's Result. A
 * successful status with a body becomes success, and a non-2xx status becomes an
 * IllegalStateException carrying the code. A caught IOException is wrapped in NetworkException,
 * while other throwables pass through unchanged.
 */
@file:JvmName("ApiResultCallAdapterFactoryKt")

package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.model.NetworkException
import java.io.IOException

/**
 * Yields the body only for a successful status with a non-null body; otherwise null.
 */
internal fun <T> ApiResult.Response<T>.isResponseBodyValid(): T? =
    when {
        response.isSuccessful && response.body() != null -> response.body()
        else -> null
    }

internal fun <T> ApiResult<out T>.toResult(): Result<T> =
    when (this) {
        is ApiResult.Response -> {
            val response = this.response
            if (response.isSuccessful) {
                // A successful status with a null body, such as an empty 204, still counts as a
                // failure here, whereas toEmptyResult below ignores the body and succeeds.
                response.body()?.let { Result.success(it) } ?: Result.failure(
                    IllegalArgumentException(
                        "Network response is successful but the body is null",
                    ),
                )
            } else {
                Result.failure(IllegalStateException("Network response is not successful: ${response.code()}"))
            }
        }
        is ApiResult.Failure -> when (val exception = this.exception) {
            is IOException -> Result.failure(NetworkException(exception))
            else -> Result.failure(exception)
        }
    }

internal fun <T> ApiResult<out T>.toEmptyResult(): Result<Unit> =
    when (this) {
        is ApiResult.Response -> {
            val response = this.response
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(IllegalStateException("Network response is not successful: ${response.code()}"))
            }
        }
        is ApiResult.Failure -> when (val exception = this.exception) {
            is IOException -> Result.failure(NetworkException(exception))
            else -> Result.failure(exception)
        }
    }
