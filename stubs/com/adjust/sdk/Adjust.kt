// Stand-in for the Adjust SDK (not served by the registry): third-party sharing settings are not sent.

package com.adjust.sdk

object Adjust {
    @JvmStatic
    fun trackThirdPartySharing(thirdPartySharing: AdjustThirdPartySharing) {}
}
