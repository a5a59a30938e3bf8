// Stand-in for Facebook Audience Network (not served by the registry): initialisation only, no ads.

package com.facebook.ads

import android.content.Context

object AdSettings {
    private val testDevices = mutableSetOf<String>()
    private var testMode = false
    private var debugBuild = false

    @JvmStatic
    fun addTestDevice(deviceIdHash: String) {
        testDevices += deviceIdHash
    }

    @JvmStatic
    fun turnOnSDKDebugger(context: Context) {}

    @JvmStatic
    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic
    fun setDebugBuild(enabled: Boolean) {
        debugBuild = enabled
    }
}
