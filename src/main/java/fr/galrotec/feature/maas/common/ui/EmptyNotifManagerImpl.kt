/*
 * A MockNotifManager whose create, new-intent and destroy callbacks all do nothing, so no debug
 * notification ever appears.
 */
package fr.galrotec.feature.maas.common.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity

internal class EmptyNotifManagerImpl : MockNotifManager {

  override fun onCreate(context: Context) {}

  override fun onNewIntent(activity: FragmentActivity) {}

  override fun onDestroy() {}
}
