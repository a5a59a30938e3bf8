/*
 * Declares a blocking call that returns a fresh access token string, and lists the account
 * exceptions it may throw so Java callers see them as checked.
 */
package fr.galrotec.library.tickets.datasource.common.api

import com.calvevel.account.utils.exception.MissingAccessToken
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.SessionExpired

interface RefreshTokenAdaptor {

    /**
     * @throws MissingAccessToken, MissingIdToken, SessionExpired
     */
    @Throws(
            MissingAccessToken::class,
            MissingIdToken::class,
            SessionExpired::class,
            java.lang.Exception::class
    )
    fun refreshAccessTokenSync(): String

}
