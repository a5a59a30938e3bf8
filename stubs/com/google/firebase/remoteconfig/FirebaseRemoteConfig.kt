// Stand-in for Firebase Remote Config (not served by the registry): no server values, so every read gives the default
// set through setDefaultsAsync(Map), or the static default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    private val defaults = mutableMapOf<String, Any>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = defaults[key]?.toString()?.toBoolean() ?: false

    fun getDouble(key: String): Double = defaults[key]?.toString()?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = defaults[key]?.toString()?.toLongOrNull() ?: 0L

    fun getString(key: String): String = defaults[key]?.toString().orEmpty()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
