/*
 * Turns a local broadcast announcing a forced referential update into a LiveData string that
 * observers can watch. onReceive ignores any other action, so the sender should build its intent
 * with newIntent and the receiver should be registered with newIntentFilter.
 */
package fr.galrotec.feature.referential.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ForceReferentialUpdateReceiver : BroadcastReceiver() {

    /**
     * postValue lets onReceive set the value from any thread, but if several broadcasts arrive
     * before delivery, observers see only the latest changelog.
     */
    private val restartData = MutableLiveData<String>()
    val restartLiveData: LiveData<String> get() = restartData

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == BROADCAST_FORCE_UPDATE_ACTION) {
            // A null or missing changelog is posted as an empty string, so observers hear of every
            // forced update.
            restartData.postValue(intent.extras?.getString(BROADCAST_FORCE_UPDATE_CHANGELOG_KEY) ?: "")
        }
    }

    companion object {
        @VisibleForTesting
        const val BROADCAST_FORCE_UPDATE_ACTION = "referential_force_update_action"
        @VisibleForTesting
        const val BROADCAST_FORCE_UPDATE_CHANGELOG_KEY = "referential_force_update_changelog_key"

        fun newIntent(changelog: String?) = Intent(BROADCAST_FORCE_UPDATE_ACTION).apply {
            putExtra(BROADCAST_FORCE_UPDATE_CHANGELOG_KEY, changelog)
        }

        fun newIntentFilter() = IntentFilter(BROADCAST_FORCE_UPDATE_ACTION)
    }
}
