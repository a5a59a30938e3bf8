/*
 * Shows a placeholder screen whose close action finishes the hosting activity, and restyles that
 * activity's window: it resets a status-bar flag through resetStatusBarFlag, turns off light
 * status-bar mode and paints the bar black. The unlock activity displays it while the camera
 * permission request is still pending.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MicromobilityUnlockDefaultFragment :
    Hilt_MicromobilityUnlockDefaultFragment(R.layout.micromobility_unlock_default_fragment) {

    private lateinit var actionBarWidget: ActionBarWidget

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWidget = view.findViewById(R.id.micromobility_default_action_bar)
        actionBarWidget.setCloseAction {
            activity?.finish()
        }
        // These window changes apply to the whole activity and are not undone here when this
        // fragment is replaced.
        activity?.window?.let {
            it.resetStatusBarFlag()
            it.setStatusBarLight(false)
            it.statusBarColor = ContextCompat.getColor(it.context, R.color.black)
        }
    }
}
