/*
 * Checks that decodeJwt reads claims from a payload encoded in the base64url alphabet without
 * padding, including a non-ASCII name that must come back unchanged.
 */
package com.calvevel.account.utils.jwt

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonWebTokenUtilsTest {

    @Test
    fun `a token payload encoded with the URL-safe alphabet is decoded`() {
        // Its encoding holds a '_', as base64url payloads of ordinary tokens often do.
        val payload = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("{\"sub\":\"u10\",\"name\":\"Zo\u00e9\"}".toByteArray())

        // The header and signature parts are fixed; only the claims of the middle part are
        // asserted.
        val token = JsonWebTokenUtils.decodeJwt("eyJhbGciOiJub25lIn0.$payload.sig")

        assertEquals("u10", token.sub)
        assertEquals("Zo\u00e9", token.name)
    }
}
