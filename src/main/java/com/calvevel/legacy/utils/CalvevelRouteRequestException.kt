/*
 * Route request failure, with or without an underlying cause.
 */
package com.calvevel.legacy.utils

class CalvevelRouteRequestException : Exception {

    constructor(detailMessage: String) : super(detailMessage)

    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}
