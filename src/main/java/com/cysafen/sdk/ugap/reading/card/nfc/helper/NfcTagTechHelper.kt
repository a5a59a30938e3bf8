/*
 * Accepts a tag only when one of its tech class names contains "NfcB".
 */
package com.cysafen.sdk.ugap.reading.card.nfc.helper

import android.nfc.Tag

object NfcTagTechHelper {
    /**
     * The check is a substring test, so a name such as "android.nfc.tech.NfcB" matches.
     */
    fun isSupportedNfcTech(tag: Tag) =
        tag.techList.any { techList ->
            techList.contains(SupportedNfcTech.TYPE_B.value)
        }

    enum class SupportedNfcTech(var value: String) {
        TYPE_B("NfcB")
    }
}
