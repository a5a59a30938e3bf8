/*
 * Unchecked wrapper signalling an expired session, with the triggering exception kept as its
 * cause.
 */
package com.calvevel.account.utils.exception

class SessionExpired(exception: Exception) : RuntimeException("Session expired.", exception)
