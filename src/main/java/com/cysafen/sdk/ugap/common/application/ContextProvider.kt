/*
 * Holds process-wide SDK state in a single object: the application context, readiness and HCE
 * listeners, initialisation flags, environment, configuration key, Firebase token and the shared
 * StateManager. A lock and its condition let threads wait until the readiness listener is set.
 */
package com.cysafen.sdk.ugap.common.application

import android.annotation.SuppressLint
import android.content.Context

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.common.HCENotificationListener
import com.cysafen.sdk.ugap.common.entrypoint.Environment
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener

import java.util.concurrent.locks.ReentrantLock

@SuppressLint("StaticFieldLeak")
    internal object ContextProvider {

    /**
     * The getter is renamed on the JVM so it does not clash with getApplicationContext below.
     */
    @get:JvmName("applicationContextValue")
    var applicationContext: Context? = null
        internal set
    fun getApplicationContext(): Context? = applicationContext
    var sdkReadinessListener: SdkReadinessListener? = null
    var hceNotificationListener: HCENotificationListener? = null
    var isInitialized: Boolean = false
    var isVersion3: Boolean = false
    var lock: ReentrantLock = ReentrantLock()
    /**
     * Waiting on or signalling this condition requires holding the lock above.
     */
    var conditionReadinessListenerSet = lock.newCondition()
    @get:JvmName("sdkStateManagerValue")
    var sdkStateManager: StateManager = StateManager.instance
    fun getSdkStateManager(): StateManager = sdkStateManager
    var configurationKey: String? = ""

    var environment: Environment = Environment.NONE
    var fireBaseToken: String? = null
}
