/*
 * Unchecked exception for an AppAuth authorization failure, whose message is that failure's error
 * field.
 */
package com.calvevel.account.utils.exception

import net.openid.appauth.AuthorizationException

class AuthenticationException(ex: AuthorizationException): RuntimeException(ex.error)
