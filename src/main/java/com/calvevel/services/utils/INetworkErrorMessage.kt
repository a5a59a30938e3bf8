package com.calvevel.services.utils

import java.io.IOException

/**
 * It helps to build a network exception message (IOException)
 */
interface INetworkErrorMessage {
    /**
     * Get the network exception message (IOException)
     * @param exception error thrown by the request
     * @param requestName optional request name
     * @return network exception message IOException
     */
    fun getErrorMessageFromCodeError(exception: Throwable, requestName: String = ""): IOException
}
