/*
 * Shows a cancelable dialog that asks the user to turn on location permission, built on
 * Abstract3ButtonsDialogFragment by setting its custom view, title, description and ok button in
 * onCreate. The ok button launches AppPermissionContract with the application id, and any result
 * that comes back dismisses the dialog. newInstance stores the isEndingRide flag in the arguments,
 * and that flag picks end-of-ride wording or reservation wording.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.contract.AppPermissionContract
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityGeolocationPermissionRequiredDialogFragment : Hilt_MicromobilityGeolocationPermissionRequiredDialogFragment() {

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Read lazily on first use in onCreate; a missing arguments bundle or key counts as false.
     */
    private val isEndingRide by lazy {
        arguments?.getBoolean(EXTRA_IS_ENDING_RIDE) ?: false
    }

    /**
     * Registered as a field initializer so the call happens before the fragment starts, which the
     * Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        AppPermissionContract()
    ) {
        // The result value is ignored, so the dialog closes whether or not permission was granted.
        onPermissionResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true

        // The illustration is scaled to fit inside the dialog's custom view slot.
        val dialogContent = ImageView(context).apply {
            setImageResource(R.drawable.img_activate_geolocation)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        customView = dialogContent

        val titleId = if (isEndingRide) {
            R.string.maas_micromobility_end_ride_geolocation_permission_dialog_title
        } else {
            R.string.maas_micromobility_geolocation_permission_dialog_title
        }
        title = getString(titleId)

        val descriptionId = if (isEndingRide) {
            R.string.maas_micromobility_end_ride_geolocation_permission_dialog_description
        } else {
            R.string.maas_micromobility_geolocation_permission_dialog_description
        }
        description = getString(descriptionId)
        okText = getString(R.string.maas_micromobility_geolocation_permission_dialog_btn)
        okClick = { _, _ ->
            openAppSettings()
        }
    }

    private fun openAppSettings() {
        // The application id is the input handed to AppPermissionContract.
        permissionLauncher.launch(appConfig.applicationId)
    }

    private fun onPermissionResult() {
        dismiss()
    }

    companion object {
        private const val EXTRA_IS_ENDING_RIDE = "extra_is_ending_ride"

        /**
         * Callers that omit the flag get the reservation wording.
         */
        fun newInstance(isEndingRide: Boolean = false) =
            MicromobilityGeolocationPermissionRequiredDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_IS_ENDING_RIDE to isEndingRide,
                )
            }
    }
}
