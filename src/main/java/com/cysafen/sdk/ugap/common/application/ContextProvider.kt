package com.cysafen.sdk.ugap.common.application

import android.annotation.SuppressLint
import android.content.Context

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.common.HCENotificationListener
import com.cysafen.sdk.ugap.common.entrypoint.Environment
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener

import java.util.concurrent.locks.ReentrantLock

/**
 * Holds a Context in a static object, so the lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
    internal object ContextProvider {

    var applicationContext: Context? = null
        internal set
    var sdkReadinessListener: SdkReadinessListener? = null
    var hceNotificationListener: HCENotificationListener? = null
    var isInitialized: Boolean = false
    var isVersion3: Boolean = false
    var lock: ReentrantLock = ReentrantLock()
    /**
     * Awaiting or signalling this condition requires holding lock.
     */
    var conditionReadinessListenerSet = lock.newCondition()
    /**
     * Captured once, when this object is first accessed.
     */
    var sdkStateManager: StateManager = StateManager.instance
    var configurationKey: String? = ""

    var environment: Environment = Environment.NONE
    var FireBaseToken: String? = null
}
