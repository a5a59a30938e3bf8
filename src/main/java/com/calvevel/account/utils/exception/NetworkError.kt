/*
 * Unchecked wrapper marking a network failure, with the original exception kept as its cause.
 */
package com.calvevel.account.utils.exception

class NetworkError(exception: Exception) : RuntimeException("Network error", exception)
