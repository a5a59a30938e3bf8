/*
 * Shows a cancelable rationale dialog with an illustration before asking for camera access, and
 * reports screen and button tracking to the activity-scoped view model. The OK button records the
 * tap, then launches the permission request with the application id. The dialog closes once any
 * result comes back.
 */
package fr.bramero.feature.maas.micromobility.endridepicture.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel
import fr.bramero.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackEvent
import fr.bramero.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.TrackScreen
import fr.bramero.library.core.android.AppConfig
import fr.bramero.library.core.android.contract.AppPermissionContract
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityEndRidePictureCameraPermissionDialogFragment : BaseFragmentDialog() {

    @Inject lateinit var appConfig: AppConfig

    /**
     * Shared with the host activity, so tracking goes through the same instance that sends the
     * activity its Quit event.
     */
    private val viewModel by activityViewModels<MicromobilityEndRidePictureViewModel>()

    /**
     * Registered as a property so it exists before the fragment reaches STARTED, as the activity
     * result API requires; the result's value is ignored and only dismisses the dialog.
     */
    private val permissionLauncher = registerForActivityResult(
        AppPermissionContract()
    ) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.sendIntent(TrackScreen.CameraPermissionScreen)

        isCancelable = true

        customView = ImageView(context).apply {
            setImageResource(R.drawable.img_maas_micromobility_end_ride_picture_permission_rationale)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        title = getString(R.string.maas_micromobility_end_ride_picture_permission_rationale_title)
        description = getString(
            R.string.maas_micromobility_end_ride_picture_permission_rationale_description
        )
        okText = getString(R.string.maas_micromobility_end_ride_picture_permission_rationale_ok)
        okClick = { _, _ ->
            viewModel.sendIntent(TrackEvent.AllowCameraCustomPermissionEvent)
            permissionLauncher.launch(appConfig.applicationId)
        }
    }
}
