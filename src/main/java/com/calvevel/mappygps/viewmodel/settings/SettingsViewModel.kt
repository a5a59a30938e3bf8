/*
 * Exposes four boolean navigation settings to the UI as LiveData, backed by a
 * CalvevelGPSSettingsManager. Writes go from the enable and show methods straight into the
 * manager. Reads flow back only through settingsCallback, which posts each reported value into the
 * matching MutableLiveData. The init block seeds all four from the manager's current state, and
 * callers observe the read-only getters.
 */
package com.calvevel.mappygps.viewmodel.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvevel.mappygps.controller.settings.ICalvevelGPSSettings
import com.calvevel.mappygps.controller.settings.CalvevelGPSSettingsManager

class SettingsViewModel(application: Application) : AndroidViewModel( application ) {

    /**
     * Bridges manager change notifications into LiveData, using postValue so the callback may fire
     * from any thread.
     */
    private val settingsCallback = object : ICalvevelGPSSettings.Callback {

        override fun onVoiceInstructionChange( isVoiceInstructionEnabled : Boolean ) {
            voiceInstructionEnabled.postValue( isVoiceInstructionEnabled )
        }

        override fun onSpeedShownChange( isSpeedShown : Boolean ) {
            speedShown.postValue( isSpeedShown )
        }

        override fun onTrafficEnabledChange( isTrafficEnabled : Boolean ) {
            trafficEnabled.postValue( isTrafficEnabled )
        }

        override fun onNightModeEnabledChange( isNightModeEnabled : Boolean ) {
            nightModeEnabled.postValue( isNightModeEnabled )
        }
    }

    private val settingsManager = CalvevelGPSSettingsManager( application, settingsCallback )

    private val voiceInstructionEnabled : MutableLiveData<Boolean> = MutableLiveData()
    private val speedShown : MutableLiveData<Boolean> = MutableLiveData()
    private val trafficEnabled : MutableLiveData<Boolean> = MutableLiveData()
    private val nightModeEnabled : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only writes to the manager; the LiveData changes only if the manager then reports it through
     * settingsCallback.
     */
    fun enableVoiceInstruction( enable : Boolean ) {
        settingsManager.isVoiceInstructionEnabled = enable
    }

    fun showSpeed( show : Boolean ) {
        settingsManager.isSpeedShown = show
    }

    fun enableTraffic( enable : Boolean ) {
        settingsManager.isTrafficEnabled = enable
    }

    fun enableNightMode( enable : Boolean ) {
        settingsManager.isNightModeEnabled = enable
    }

    /**
     * Returned as LiveData rather than MutableLiveData so observers cannot post values themselves.
     */
    fun isVoiceInstructionEnabled() : LiveData<Boolean> {
        return voiceInstructionEnabled
    }

    fun isSpeedShown() : LiveData<Boolean> {
        return speedShown
    }

    fun isTrafficEnabled() : LiveData<Boolean> {
        return trafficEnabled
    }

    fun isNightModeEnabled() : LiveData<Boolean> {
        return nightModeEnabled
    }

    /**
     * Runs after all property initializers above it, so the LiveData fields exist here; postValue
     * dispatches later on the main thread, so observers receive the stored values asynchronously.
     */
    init {
        voiceInstructionEnabled.postValue( settingsManager.isVoiceInstructionEnabled )
        speedShown.postValue( settingsManager.isSpeedShown )
        trafficEnabled.postValue( settingsManager.isTrafficEnabled )
        nightModeEnabled.postValue( settingsManager.isNightModeEnabled )
    }
}
