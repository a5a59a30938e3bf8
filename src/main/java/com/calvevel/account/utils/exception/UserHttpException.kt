/*
 * Sorts Retrofit HTTP failures into a closed set of unchecked exceptions, so callers can match on
 * the result exhaustively with `when`.
 */
package com.calvevel.account.utils.exception

import retrofit2.HttpException

sealed class UserHttpException(exception: Exception) : RuntimeException(exception) {

    companion object {

        private const val UNAUTHORIZED_CODE = 401
        private const val NOT_FOUND_CODE = 404

        /**
         * Status 401 maps to Error401 and 404 maps to Error404; any other code, such as 500,
         * yields Generic, and the HttpException becomes the cause.
         */
        fun from(exception: HttpException): UserHttpException =
            when (exception.code()) {
                UNAUTHORIZED_CODE -> Error401(exception)
                NOT_FOUND_CODE -> Error404(exception)
                else -> Generic(exception)
            }
    }

    class Generic(exception: Exception) : UserHttpException(exception)
    class Error401(exception: Exception) : UserHttpException(exception)
    class Error404(exception: Exception) : UserHttpException(exception)
}
