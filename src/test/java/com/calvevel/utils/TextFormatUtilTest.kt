/*
 * Checks that the search term is bolded case-insensitively, with its original casing kept, in a
 * title containing a typographic apostrophe.
 */
package com.calvevel.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class TextFormatUtilTest {

    @Test
    fun boldWrapsTheMatchedWordAfterATypographicApostrophe() {
        assertEquals(
            "L\u2019Arc de <b>Triomphe</b>",
            TextFormatUtil.addBoldToMatchedText("L\u2019Arc de Triomphe", "triomphe")
        )
    }
}
