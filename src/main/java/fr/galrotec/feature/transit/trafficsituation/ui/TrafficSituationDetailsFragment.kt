/*
 * Shows a traffic situation's details in a dialog fragment whose Compose content renders the
 * details screen inside the app theme. Callers build it with newInstance, which serializes the
 * data to JSON under a bundle argument. The lazy property decodes that JSON on first use during
 * composition, and the screen's close callback dismisses the dialog.
 */
package fr.galrotec.feature.transit.trafficsituation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class TrafficSituationDetailsFragment : Hilt_TrafficSituationDetailsFragment() {

    /**
     * Decoded only once, on first read; it throws if the fragment was created without the
     * newInstance arguments.
     */
    private val trafficSituation: TrafficSituationData by lazy {
        parseTrafficSituation()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog window exists, then removes the dimmed backdrop
        // behind it.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        content {
            RatpTheme {
                TrafficSituationDetailsScreen(trafficSituation, { onCloseClicked() })
            }
        }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun parseTrafficSituation(): TrafficSituationData =
        arguments
            ?.getString(ARGUMENT_KEY)
            ?.let {
                // A null arguments bundle or a missing key skips decoding and reaches error, which
                // throws IllegalStateException.
                Json.decodeFromString(TrafficSituationData.serializer(), it)
            } ?: error("Missing TrafficSituationData")

    companion object {
        private const val ARGUMENT_KEY = "extra_traffic_situation"

        fun newInstance(trafficSituationData: TrafficSituationData): TrafficSituationDetailsFragment {
            return TrafficSituationDetailsFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(
                            ARGUMENT_KEY,
                            Json.encodeToString(TrafficSituationData.serializer(), trafficSituationData),
                        )
                    }
            }
        }
    }
}
