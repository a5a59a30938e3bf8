/*
 * Shows a cancelable dialog that explains why the camera is needed, using an illustration, a
 * title, a description and an OK action. It sends tracking events to the view model it shares with
 * the host activity. OK starts the permission request, and the dialog dismisses itself when the
 * result returns.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackEvent
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackScreen
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.contract.AppPermissionContract
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityEndRidePictureCameraPermissionDialogFragment : Hilt_MicromobilityEndRidePictureCameraPermissionDialogFragment() {

    @Inject
    lateinit var appConfig: AppConfig

    private val viewModel: MicromobilityEndRidePictureViewModel by activityViewModels()

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * registerForActivityResult requires. The launch input is the application ID from appConfig.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(AppPermissionContract()) { onPermissionResult(it) }

    // The dialog closes whatever the permission result is
    private fun onPermissionResult(granted: Boolean) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated dialog, for example after rotation, sends the
        // screen event again.
        viewModel.sendIntent(TrackScreen.CameraPermissionScreen)
        // A back press or an outside tap closes the dialog without requesting the permission or
        // sending the allow event.
        isCancelable = true

        customView = (ImageView(context).also {
            it.setImageResource(R.drawable.img_maas_micromobility_end_ride_picture_permission_rationale)
            it.scaleType = ImageView.ScaleType.FIT_CENTER
        })

        title = getString(R.string.maas_micromobility_end_ride_picture_permission_rationale_title)
        description = getString(R.string.maas_micromobility_end_ride_picture_permission_rationale_description)
        okText = getString(R.string.maas_micromobility_end_ride_picture_permission_rationale_ok)
        // The event is sent before the launch, so it is recorded whether or not the permission is
        // then granted.
        okClick = { _, _ ->
            viewModel.sendIntent(TrackEvent.AllowCameraCustomPermissionEvent)
            cameraPermissionLauncher.launch(appConfig.applicationId)
        }
    }
}
