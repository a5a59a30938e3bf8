/*
 * Shows a confirmation dialog for locking a micromobility vehicle, then rewrites the same dialog
 * in place to reflect each lock outcome. onCreate fills the base dialog's image, texts and button
 * handlers. onCreateView subscribes to the lock view model's LiveData, and each emitted
 * MicromobilityLockRideUiModel is routed by updateUi to a show method that restyles the existing
 * views. Vendor and vehicle type come from the bundle built by newInstance. The lock,
 * ride-in-progress and map view models are activity-scoped and so shared with other screens of the
 * activity, while the FAQ view model belongs to this fragment only.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityGeolocationPermissionRequiredDialogFragment
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityLockRideUiModel
import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityLockRideViewModel
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityRideInProgressViewModel
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

@AndroidEntryPoint
class MicromobilityLockRideDialogFragment : MicromobilityLockRideDialogFragmentBase() {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var rideTracker: MicromobilityRideTracker

    /**
     * Activity scope means the lock state and its LiveData are shared with the hosting activity,
     * not owned by this dialog.
     */
    private val lockRideViewModel by activityViewModels<MicromobilityLockRideViewModel>()
    private val rideInProgressViewModel by activityViewModels<MicromobilityRideInProgressViewModel>()
    private val mapViewModel by activityViewModels<MapViewModel>()
    private val faqViewModel by viewModels<MaasFaqViewModel>()

    /**
     * Read lazily on first use, which is the tracking call in onCreate; a fragment created without
     * newInstance throws IllegalStateException there.
     */
    private val vendor by lazy { arguments?.getString(ARG_VENDOR) ?: error("Missing $ARG_VENDOR argument") }
    private val vehicleType by lazy { arguments?.getString(ARG_VEHICLE_TYPE) ?: error("Missing $ARG_VEHICLE_TYPE argument") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rideTracker.trackLockRideScreen(vendor, vehicleType)
        // Runs in onCreate, before onCreateView attaches the observers below.
        lockRideViewModel.initUiModel()
        isCancelable = true

        // The later error states cast customView back to ImageView, so they depend on this
        // assignment.
        customView = ImageView(context).also {
            it.setImageResource(R.drawable.img_maas_kickscooter_lock_ride)
            it.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        title = getString(R.string.maas_micromobility_lock_dialog_title)
        description = getString(R.string.maas_micromobility_lock_dialog_description)
        okText = getString(R.string.maas_micromobility_lock_dialog_finish_button)
        // Both lambda parameters are ignored; if the fragment is detached, nothing is tracked and
        // no lock is requested.
        okClick = { _, _ ->
            activity?.let { activity ->
                rideTracker.trackLockRideButtonClick(vehicleType, vendor)
                lockRideViewModel.lockVehicle(activity)
            }
        }
        cancelText = getString(R.string.maas_micromobility_lock_dialog_continue_button)
        // Continuing the ride only hides the dialog and does not touch the lock view model.
        cancelClick = { _, _ ->
            rideTracker.trackContinueRideButtonClick(vehicleType, vendor)
            hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and re-added if it is recreated.
        with(lockRideViewModel) {
            lockUiModelLiveData.observe(viewLifecycleOwner) { updateUi(it) }
            getAskUserGeolocationPermissionLive().observe(viewLifecycleOwner) {
                // The emitted value is not read; any emission opens the permission dialog with
                // shouldDeclineVehicle set to true.
                showGeolocationPermissionDialog(shouldDeclineVehicle = true)
            }
            getEnableGeolocationLive().observe(viewLifecycleOwner) { mapViewModel.onEnableGeolocationButtonClick(activity) }
            // Passing true restarts the shared ride update flow and false stops it, for example
            // pausing updates while a lock is pending.
            getActivatePollingLiveData().observe(viewLifecycleOwner) { toggleRideUpdateFlow(it) }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun toggleRideUpdateFlow(startPolling: Boolean) {
        if (startPolling) {
            rideInProgressViewModel.reStartRideUpdateFlow()
        } else {
            rideInProgressViewModel.stopRideUpdateFlow()
        }
    }

    /**
     * Every listed state maps to one screen; LockSuccess hides the dialog instead of restyling it.
     */
    private fun updateUi(uiModel: MicromobilityLockRideUiModel) {
        when (uiModel) {
            MicromobilityLockRideUiModel.Init -> showFinishState()
            MicromobilityLockRideUiModel.Loading -> showLoadingState()
            MicromobilityLockRideUiModel.LockCableNotSet -> showCableNotSetState()
            MicromobilityLockRideUiModel.Error -> showErrorState()
            MicromobilityLockRideUiModel.LockSuccess -> hide()
            MicromobilityLockRideUiModel.NoSpaceLeftInParking -> showNoSpaceLeftState()
            MicromobilityLockRideUiModel.OutOfParkingZone -> showOutOfParkingZoneState()
            MicromobilityLockRideUiModel.NoNetwork -> showNoNetworkState()
        }
    }

    /**
     * Restores the enabled finish button and the visible cancel button, undoing the loading state.
     * The image, title and click listeners are left as they are.
     */
    private fun showFinishState() {
        isCancelable = true
        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.maas_micromobility_lock_dialog_finish_button))
        }
        dialogCancelBtn.apply {
            visibility = View.VISIBLE
            isEnabled = true
        }
    }

    /**
     * While the lock request runs, back press and outside taps cannot close the dialog, and the ok
     * button only shows progress.
     */
    private fun showLoadingState() {
        isCancelable = false
        dialogOkBtn.setLoading(true)
        dialogCancelBtn.isEnabled = false
    }

    /**
     * Turns ok into a close action and reuses the cancel button as a help button that opens the
     * FAQ page.
     */
    private fun showCableNotSetState() {
        isCancelable = true
        (customView as ImageView).setImageResource(R.drawable.img_maas_vehicle_not_locked)
        dialogTitle.text = getString(R.string.maas_micromobility_lock_error_cable_not_set_dialog_title)
        dialogDescription.text = getString(R.string.maas_micromobility_lock_error_cable_not_set_dialog_description)

        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.common_close))
        }

        dialogCancelBtn.apply {
            setText(getString(R.string.maas_micromobility_ride_in_progress_help_button))
            isEnabled = true
            visibility = View.VISIBLE
            setDebouncedOnClickListener {
                // The qualified this is needed because inside apply the receiver is the button,
                // while loadCustomTab is called on the fragment.
                this@MicromobilityLockRideDialogFragment.loadCustomTab(faqViewModel.faqUrl)
            }
        }

        // From this point, the ok button closes the dialog rather than retrying the lock.
        dialogOkBtn.setDebouncedOnClickListener {
            hide()
        }
    }

    /**
     * A generic failure leaves a single button that leads to the FAQ, and the cancel button is
     * removed from the layout.
     */
    private fun showErrorState() {
        isCancelable = true
        (customView as ImageView).setImageResource(R.drawable.img_maas_vehicle_lock_generic_error)
        dialogTitle.text = getString(R.string.maas_micromobility_lock_error_dialog_title)
        dialogDescription.text = getString(R.string.maas_micromobility_lock_error_dialog_description)

        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.maas_micromobility_ride_in_progress_help_button))
        }

        dialogCancelBtn.visibility = View.GONE
        dialogOkBtn.setDebouncedOnClickListener {
            loadCustomTab(faqViewModel.faqUrl)
        }
    }

    /**
     * No space left, out of parking zone and no network share one pattern: swap the image and
     * texts, show only a Close button, and hide on tap.
     */
    private fun showNoSpaceLeftState() {
        isCancelable = true
        (customView as ImageView).setImageResource(R.drawable.img_maas_vehicle_no_space_left)
        dialogTitle.text = getString(R.string.maas_micromobility_no_space_dialog_title)
        dialogDescription.text = getString(R.string.maas_micromobility_no_space_dialog_description)

        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.common_close))
        }

        dialogCancelBtn.visibility = View.GONE
        dialogOkBtn.setDebouncedOnClickListener {
            hide()
        }
    }

    /**
     * The ride is not ended here; closing only hides the dialog so the user can move the vehicle
     * into a valid zone.
     */
    private fun showOutOfParkingZoneState() {
        isCancelable = true
        (customView as ImageView).setImageResource(R.drawable.img_maas_vehicle_not_a_parking_zone)
        dialogTitle.text = getString(R.string.maas_micromobility_not_in_parking_dialog_title)
        dialogDescription.text = getString(R.string.maas_micromobility_not_in_parking_dialog_description)

        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.common_close))
        }

        dialogCancelBtn.visibility = View.GONE
        dialogOkBtn.setDebouncedOnClickListener {
            hide()
        }
    }

    /**
     * Uses the generic MaaS error texts and image instead of lock-specific ones.
     */
    private fun showNoNetworkState() {
        isCancelable = true
        (customView as ImageView).setImageResource(R.drawable.img_sad_cloud)
        dialogTitle.text = getString(R.string.maas_dialog_error_title)
        dialogDescription.text = getString(R.string.maas_dialog_error_message)

        dialogOkBtn.apply {
            isEnabled = true
            setLoading(false)
            setText(getString(R.string.common_close))
        }

        dialogCancelBtn.visibility = View.GONE
        dialogOkBtn.setDebouncedOnClickListener {
            hide()
        }
    }

    /**
     * Does nothing when the fragment has no activity, so the request is silently dropped after a
     * detach.
     */
    private fun showGeolocationPermissionDialog(shouldDeclineVehicle: Boolean) {
        activity?.let {
            navigationManager.showDialog(
                it,
                MicromobilityGeolocationPermissionRequiredDialogFragment.newInstance(shouldDeclineVehicle)
            )
        }
    }

    companion object {

        private const val ARG_VENDOR = "arg_vendor"
        private const val ARG_VEHICLE_TYPE = "arg_vehicle_type"

        /**
         * This is the supported way to create the dialog, because the lazy vendor and vehicle type
         * fields require both bundle entries.
         */
        fun newInstance(vendor: String, vehicleType: String) = MicromobilityLockRideDialogFragment().apply {
            arguments = bundleOf(
                ARG_VENDOR to vendor,
                ARG_VEHICLE_TYPE to vehicleType
            )
        }
    }
}
