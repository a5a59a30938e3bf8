/*
 * Unchecked exception for an unparsable JWT; the message shows the token, or "null" when none is
 * given.
 */
package com.calvevel.account.utils.exception

class MalformedJWT(private val jwt: String? = null): RuntimeException("Malformed JWT : $jwt")
