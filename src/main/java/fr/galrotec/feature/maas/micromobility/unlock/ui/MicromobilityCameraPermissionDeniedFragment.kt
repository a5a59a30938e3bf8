/*
 * Shows a camera-permission-denied screen that offers to open the app's system settings or to
 * switch to manual code entry. The host activity must implement
 * MicromobilityUnlockInteractionListener, which is checked in onAttach, and it receives both
 * redirects. Each onResume re-checks permission through CameraPermissionViewModel, so returning
 * from settings with the camera granted sends the user straight to scan unlock. Back press and the
 * action bar close both finish the host activity rather than only removing this fragment.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.library.camera.viewmodel.CameraPermissionViewModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.resetStatusBarFlag
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.SettingIntents
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityCameraPermissionDeniedFragment :
    Hilt_MicromobilityCameraPermissionDeniedFragment(R.layout.micromobility_camera_permission_denied_fragment) {

    private lateinit var parentActivity: MicromobilityUnlockInteractionListener
    private lateinit var actionBarWidget: ActionBarWidget
    private lateinit var activateCameraButton: TextView
    private lateinit var manualUnlockButton: TextView

    @Inject
    lateinit var appConfig: AppConfig

    private val cameraPermissionViewModel by viewModels<CameraPermissionViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting at attach time makes a host without the listener fail immediately, with a
            // message naming the required interface instead of a bare cast error later.
            parentActivity = context as MicromobilityUnlockInteractionListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("Parent activity did not implement '${MicromobilityUnlockInteractionListener::class.java}'")
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the settings screen opened below, so a
        // permission granted there takes effect without further user action.
        if (cameraPermissionViewModel.hasPermissions()) {
            parentActivity.redirectToScanUnlock()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to viewLifecycleOwner and enabled, so while this view exists a
        // back press closes the whole activity instead of using default back handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            handleBackPress(this@MicromobilityCameraPermissionDeniedFragment)
        }

        // Resets the status bar flags before applying a non-light style and a black colour; the
        // block is skipped when no activity is attached.
        activity?.window?.also { window ->
            window.resetStatusBarFlag()
            window.setStatusBarLight(isLight = false)
            window.statusBarColor = ContextCompat.getColor(window.context, R.color.black)
        }

        actionBarWidget = view.findViewById(R.id.micromobility_camera_permission_denied_action_bar)
        actionBarWidget.setCloseAction {
            finishActivity(this@MicromobilityCameraPermissionDeniedFragment)
        }

        activateCameraButton = view.findViewById(R.id.micromobility_permission_denied_activate_camera_button)
        activateCameraButton.setDebouncedOnClickListener { clickedView -> openAppSettings(this@MicromobilityCameraPermissionDeniedFragment, view = clickedView) }

        manualUnlockButton = view.findViewById(R.id.micromobility_camera_permission_denied_manual_unlock_button)
        manualUnlockButton.setDebouncedOnClickListener { clickedView -> openManualUnlock(this@MicromobilityCameraPermissionDeniedFragment, view = clickedView) }
    }

    private fun handleBackPress(fragment: MicromobilityCameraPermissionDeniedFragment) {
        fragment.activity?.finish()
    }

    private fun finishActivity(fragment: MicromobilityCameraPermissionDeniedFragment) {
        fragment.activity?.also { activity -> activity.finish() }
    }

    private fun openAppSettings(fragment: MicromobilityCameraPermissionDeniedFragment, view: View) {
        // Builds the app-details settings intent from the configured application id; any
        // permission change made there is picked up by onResume.
        fragment.startActivity(SettingIntents.openAppDetailsSettings(fragment.appConfig.applicationId))
    }

    private fun openManualUnlock(fragment: MicromobilityCameraPermissionDeniedFragment, view: View) {
        fragment.parentActivity.redirectToManualUnlock()
    }

}
