// Stand-in for Facebook Audience Network (not served by the registry): initialisation only, no ads.

package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    private var initialized = false

    @JvmStatic
    fun isInitialized(context: Context): Boolean = initialized

    @JvmStatic
    fun buildInitSettings(context: Context) = InitSettingsBuilder()

    class InitSettingsBuilder {
        private var listener: InitListener? = null

        fun withInitListener(listener: InitListener) = apply { this.listener = listener }

        // Succeeds at once and calls the listener here, whereas the real SDK initialises
        // asynchronously.
        fun initialize() {
            initialized = true
            listener?.onInitialized(InitResult(true, "Initialized"))
        }
    }

    fun interface InitListener {
        fun onInitialized(result: InitResult?)
    }

    data class InitResult(val isSuccess: Boolean, val message: String)
}
