// Stand-in for the Batch SDK (not served by the registry): messaging and push calls do nothing; the profile
// editor's arrays are the installation's tag collections, kept in the app's shared preferences (as the SDK keeps its
// data on the phone) once a call hands it a context, and answered by User.fetchTagCollections.

package com.batch.android

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

object Batch {
    @JvmStatic
    fun start(apiKey: String) {}

    @JvmStatic
    fun onStart(activity: Activity) {}

    @JvmStatic
    fun optIn(context: Context) {}

    @JvmStatic
    fun optOut(context: Context) {}

    @JvmStatic
    fun updateAutomaticDataCollection(editor: BatchDataCollectionConfig.Editor) {
        editor.update(BatchDataCollectionConfig())
    }

    object Profile {
        @JvmStatic
        fun identify(identifier: String?) {}

        @JvmStatic
        fun trackEvent(name: String) {}

        @JvmStatic
        fun trackEvent(name: String, attributes: BatchEventAttributes?) {}

        @JvmStatic
        fun editor() = BatchProfileAttributeEditor()
    }

    object User {
        @JvmStatic
        fun getInstallationID(): String? = null

        @JvmStatic
        fun fetchTagCollections(context: Context, listener: BatchTagCollectionsFetchListener) {
            TagCollections.attach(context)
            listener.onSuccess(TagCollections.read())
        }
    }

    object Messaging {
        @JvmStatic
        fun setDoNotDisturbEnabled(enabled: Boolean) {}

        @JvmStatic
        fun hasPendingMessage(): Boolean = false

        @JvmStatic
        fun popPendingMessage(): BatchMessage? = null

        @JvmStatic
        fun show(context: Context, message: BatchMessage) {}
    }

    object Push {
        @JvmStatic
        fun requestNotificationPermission(context: Context) {
            TagCollections.attach(context)
        }
    }

    internal object TagCollections {
        private val collections = HashMap<String, Set<String>>()
        private var prefs: SharedPreferences? = null
        private var app: Context? = null

        /** The application's storage holds the collections: another application (a new process) reads its own. */
        @Synchronized
        fun attach(context: Context) {
            val application = context.applicationContext
            if (application === app) return
            val kept = application.getSharedPreferences("com.batch.android.tag_collections", Context.MODE_PRIVATE)
            @Suppress("UNCHECKED_CAST")
            val saved = kept.all.mapValues { it.value as Set<String> } + (if (app == null) collections else emptyMap())
            app = application
            prefs = kept
            edit { it.clear(); it.putAll(saved) }
        }

        @Synchronized
        fun read(): Map<String, Set<String>> = collections.mapValues { it.value.toSet() }

        @Synchronized
        fun edit(block: (MutableMap<String, Set<String>>) -> Unit) {
            block(collections)
            prefs?.edit()?.clear()?.apply { collections.forEach { (key, tags) -> putStringSet(key, tags) } }?.apply()
        }
    }
}
