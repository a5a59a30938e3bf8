/*
 * Hosts the end-ride picture screen from a single layout and listens to the shared view model's
 * one-shot events, finishing when Quit arrives.
 */
package fr.bramero.feature.maas.micromobility.endridepicture.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel
import fr.bramero.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel.UiEvent

@AndroidEntryPoint
class MicromobilityEndRidePictureActivity : BaseActivity2(R.layout.micromobility_end_ride_picture_activity) {

    private val viewModel by viewModels<MicromobilityEndRidePictureViewModel>()

    /**
     * Only Quit is handled; any other event is ignored here.
     */
    private fun renderEvent(uiEvent: UiEvent) {
        if (uiEvent == UiEvent.Quit) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any event arrives, so the caller gets RESULT_OK however the activity ends,
        // including a back press.
        setResult(Activity.RESULT_OK)

        viewModel.eventSingleLiveEvent.observe(this, ::renderEvent)
    }
}
