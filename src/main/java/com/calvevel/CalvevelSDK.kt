package com.calvevel

import android.content.Context
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.services.utils.PlatformConfig

/**
 * Entry point of the Calvevel SDK: sets up the platform URLs and the web service manager that
 * the map and its services use. The web service manager is initialized only once.
 */
object CalvevelSDK {

    @JvmStatic
    fun initialize(context: Context) {
        PlatformConfig.initialize(context)
        if (!CalvevelWebServiceManager.isInitialized) {
            CalvevelWebServiceManager.initialize(context)
        }
    }
}
