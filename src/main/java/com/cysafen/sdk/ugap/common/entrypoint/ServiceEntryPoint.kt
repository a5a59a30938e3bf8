package com.cysafen.sdk.ugap.common.entrypoint

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.states.StateSDKInitializing
import com.cysafen.sdk.ugap.states.StateSDKReady

/**
 * Service wich host SDK entrypoint methods
 */
internal class ServiceEntryPoint : Service() {
    /**
     * One binder is shared by every client bound to this service.
     */
    internal val mBinder: LocalBinder = LocalBinder()

    /**
     * Allow to access to public methods of this service from other components
     * The next step is to execute [getService]
     */
    inner class LocalBinder : Binder() {
        fun getService(): DelegateEntryPoint {
            // Each call builds a new DelegateEntryPoint, so callers do not share an instance.
            return DelegateEntryPoint()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        val configurationKey = intent.getStringExtra("CONFIGURATION_KEY")
        val environment = intent.getStringExtra("ENVIRONMENT")
        // The stored configuration is replaced only when both extras are present and non-empty.
        // Otherwise the earlier values stay.
        if (!configurationKey.isNullOrEmpty() && !environment.isNullOrEmpty()) {
            ContextProvider.configurationKey = configurationKey
            // valueOf throws IllegalArgumentException when the extra does not name an Environment
            // constant.
            ContextProvider.environment = Environment.valueOf(environment)
        }
        /* Reconduct received global view context as SDK Application context */
        ContextProvider.applicationContext = this.applicationContext

        /* Notify readiness if the SDK is already ready, otherwise start its initialisation */
        return when (ContextProvider.sdkStateManager.getCurrentState()) {
            // A client that binds to an already-ready SDK gets the readiness callback at once,
            // with Failure.OK. Without a listener this is only logged.
            StateSDKReady.getInstance(StateManager.getInstance()) -> {
                ContextProvider.sdkReadinessListener?.onSdkReady(Failure.OK)
                    ?: UGAPLogger.info("Warning! sdkReadinessListener was not set, or has been unset")
                mBinder
            }
            else -> {
                // Any other state is moved to initialising. The same binder is returned either
                // way.
                ContextProvider.sdkStateManager.updateCurrentState(
                    StateSDKInitializing.getInstance(
                        StateManager.getInstance()
                    )
                )
                mBinder
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("UGAP-SDK", "onCreate")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }
}
