/*
 * Implements MockNotifManager with empty bodies, so the new-intent, create and destroy callbacks
 * all do nothing.
 */
package fr.galrotec.feature.maas.common.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity

class MockNotifManagerImpl : MockNotifManager {
    override fun onNewIntent(activity: FragmentActivity) {

    }

    override fun onCreate(context: Context) {

    }

    override fun onDestroy() {

    }
}
