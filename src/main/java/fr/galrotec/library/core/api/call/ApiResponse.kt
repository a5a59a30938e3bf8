/*
 * Holds a response code with optional data or error; success means no error is set.
 */
package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.model.ApiErrorData

data class ApiResponse<T>(val code: ApiResponseCode, val data: T? = null, val error: ApiErrorData? = null) {
    val successful: Boolean
        get() = error == null
}
