/*
 * Loads the mapbox-common and navigator-android native libraries, in that order, from one static
 * entry point guarded by a flag. Between the two loads it makes sure HttpServiceFactory has an
 * HTTP service. It installs the common module's own instance when none is registered and logs an
 * error when a different one is.
 */
package com.mapbox.navigator

import com.mapbox.base.common.logger.model.Message
import com.mapbox.base.common.logger.model.Tag
import com.mapbox.common.HttpServiceFactory
import com.mapbox.common.core.module.CommonSingletonModuleProvider

class NavNativeStaticInitializer {
    companion object {
        @Volatile
        private var isLoaded = false

        @JvmStatic
        fun loadRequiredDependencies() {
            // Once the flag is set, later calls skip both loads and the HTTP check.
            if (!isLoaded) {
                System.loadLibrary("mapbox-common")

                // detect User defined http stack
                if (HttpServiceFactory.getInstance() == null) {
                    // With no service registered yet, the module's instance becomes the
                    // user-defined one.
                    HttpServiceFactory.setUserDefined(CommonSingletonModuleProvider.httpServiceInstance)
                } else {
                    HttpServiceFactory.getInstance().run {
                        // A registered service that is not the module's own instance is only logged;
                        // nothing is replaced and loading continues.
                        if (this !== CommonSingletonModuleProvider.httpServiceInstance) {
                            val module = CommonSingletonModuleProvider.httpServiceInstance
                            val present = this
                            CommonSingletonModuleProvider.loggerInstance.e(
                                Tag("MapboxNavNative"),
                                Message(
                                    """
                                    |User defined HTTP service instance not provided from the module implementation.
                                    |Module: $module
                                    |but present is: $present
                                    |Are you calling HttpServiceFactory.setUserDefined() correctly?
                                """.trimMargin()
                                )
                            )
                        }
                    }
                }
                System.loadLibrary("navigator-android")
            }
            // The flag is set only after both loads, so if loadLibrary throws, it stays false and
            // the next call tries again.
            isLoaded = true
        }
    }
}
