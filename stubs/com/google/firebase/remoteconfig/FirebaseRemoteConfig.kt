// Stand-in for Firebase Remote Config (not served by the registry): fetch() reads the template's values from the backend
// stand-in (system property `backend.url`, at <backend.url>/firebase/remote-config) and activate() makes them the
// active ones; a key with no active value gives the default set through setDefaultsAsync(Map), or the static default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.URL
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    private val defaults = mutableMapOf<String, Any>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    private var fetched: Map<String, Any> = emptyMap()
    private val active = mutableMapOf<String, Any>()

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> {
        val backend = System.getProperty("backend.url") ?: return Tasks.forResult(null)
        return runCatching {
            val entries = JSONObject(URL("$backend/firebase/remote-config").readText()).getJSONObject("entries")
            fetched = entries.keys().asSequence().associateWith { entries.get(it) }
        }.fold({ Tasks.forResult(null) }, { Tasks.forException(it as? Exception ?: Exception(it)) })
    }

    fun activate(): Task<Boolean> {
        val changed = fetched.isNotEmpty() && active != fetched
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun getBoolean(key: String): Boolean = (active[key] ?: defaults[key])?.toString()?.toBoolean() ?: false

    fun getDouble(key: String): Double = (active[key] ?: defaults[key])?.toString()?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = (active[key] ?: defaults[key])?.toString()?.toLongOrNull() ?: 0L

    fun getString(key: String): String = (active[key] ?: defaults[key])?.toString().orEmpty()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
