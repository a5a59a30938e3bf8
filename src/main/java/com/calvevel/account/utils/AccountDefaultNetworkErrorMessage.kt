/*
 * Contract for turning a thrown error into an IOException, optionally naming the failed request.
 */
package com.calvevel.account.utils

import java.io.IOException

interface AccountDefaultNetworkErrorMessage {
    fun getErrorMessageFromCodeError(
        exception: Throwable,
        requestName: String = ""
    ): IOException
}
