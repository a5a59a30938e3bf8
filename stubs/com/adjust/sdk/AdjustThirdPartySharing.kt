// Stand-in for the Adjust SDK (not served by the registry): third-party sharing settings are not sent.

package com.adjust.sdk

class AdjustThirdPartySharing(val isEnabled: Boolean?) {
    private val granularOptions = mutableMapOf<String, MutableMap<String, String>>()

    fun addGranularOption(partnerName: String, key: String, value: String) {
        granularOptions.getOrPut(partnerName) { mutableMapOf() }[key] = value
    }
}
