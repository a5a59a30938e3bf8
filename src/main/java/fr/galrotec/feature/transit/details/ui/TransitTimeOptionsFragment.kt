/*
 * Shows a time-options screen in a dialog for one transit and returns the chosen option to the
 * hosting activity. The transit id and any current options travel in the fragment arguments set by
 * newInstance, and each is read lazily once on first access. The Compose content builds the screen
 * parameters from those arguments, wires the close callback and the selection callback to
 * dismiss(), and only the selection path writes to the shared view model first.
 */
package fr.galrotec.feature.transit.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.converters.toTransitTimeOption
import fr.galrotec.feature.transit.converters.toTransitTimeOptions
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsViewModel

@AndroidEntryPoint
class TransitTimeOptionsFragment : Hilt_TransitTimeOptionsFragment() {

    /**
     * Scoped to the activity, so the options written here stay visible to the host screen after
     * this dialog is dismissed.
     */
    private val viewModel: TransitTimeOptionsViewModel by activityViewModels()
    private val transitIdLazy: String? by lazy { readTransitIdArgument() }
    private val timeOptionsLazy: TransitTimeOptions? by lazy { readTimeOptionArgument() }
    private val transitId: String? get() = transitIdLazy
    private val timeOptions: TransitTimeOptions? get() = timeOptionsLazy

    /**
     * The dialog window exists only once super.onStart() has run; clearing FLAG_DIM_BEHIND then
     * leaves the content behind the dialog undimmed.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content { ThemedContent() }

    @Composable
    private fun ThemedContent() {
        RatpTheme { TimeOptionsContent() }
    }

    @Composable
    private fun TimeOptionsContent() {
        // The !! relies on the fragment being built through newInstance, which always stores a
        // non-null id; missing options are still handed to toTransitTimeOption as null.
        val params = TransitTimeOptionParams(
            transitId = transitId!!,
            timeOption = timeOptions.toTransitTimeOption(),
        )
        TransitTimeOptionsScreen(
            transitTimeOptionParams = params,
            onCloseClick = ::closeSheet,
            navigateToTransitDetails = ::onTimeOptionSelected,
        )
    }

    private fun closeSheet() {
        dismiss()
    }

    /**
     * The selection is converted back to the arguments model and pushed to the activity-scoped
     * view model before dismissing, so the host receives it; the transit id passed in is not used.
     */
    private fun onTimeOptionSelected(unusedTransitId: String, timeOption: TransitTimeOption) {
        viewModel.updateTimeOptions(timeOption.toTransitTimeOptions())
        dismiss()
    }

    private fun readTimeOptionArgument(): TransitTimeOptions? =
        arguments?.getParcelable(TIME_OPTION_KEY)

    private fun readTransitIdArgument(): String? = arguments?.getString(TRANSIT_ID_KEY)

    companion object {
        private const val TRANSIT_ID_KEY = "extra_transit_id"
        private const val TIME_OPTION_KEY = "extra_time_option"

        fun newInstance(
            transitId: String,
            options: TransitTimeOptions?,
        ) = TransitTimeOptionsFragment().apply {
            // Both entries share the same bundle keys read by readTransitIdArgument and
            // readTimeOptionArgument, and options may be stored as null.
            arguments = bundleOf(
                TRANSIT_ID_KEY to transitId,
                TIME_OPTION_KEY to options,
            )
        }
    }
}
