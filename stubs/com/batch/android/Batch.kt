// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

import android.app.Activity
import android.content.Context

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
            listener.onSuccess(emptyMap())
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
        fun requestNotificationPermission(context: Context) {}
    }
}
