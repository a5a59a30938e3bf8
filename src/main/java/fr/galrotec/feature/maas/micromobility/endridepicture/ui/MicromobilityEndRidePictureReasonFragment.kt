/*
 * Shows a list of reasons as radio buttons and lets the user confirm one of them. The fragment
 * works with an activity-scoped view model: when its view is created, it sends a screen-tracking
 * intent and a request for reasons, then renders each state the view model publishes. Each reason
 * model is stored as a tag on its own radio button. Checking a button enables the validate button,
 * and clicking it sends the tagged reason back to the view model as an intent.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.radiobutton.MaterialRadioButton
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.databinding.MicromobilityEndRidePictureReasonFragmentBinding
import fr.galrotec.feature.maas.databinding.MicromobilityEndRidePictureReasonItemBinding
import fr.galrotec.feature.maas.micromobility.endridepicture.model.MicromobilityEndRidePictureReasonUiModel
import fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel.MicromobilityEndRidePictureViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction

@AndroidEntryPoint
class MicromobilityEndRidePictureReasonFragment : Hilt_MicromobilityEndRidePictureReasonFragment() {
    /**
     * The delegate builds the binding from this fragment's own layoutInflater, so onCreateView
     * returns that root and ignores the given inflater and container.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        MicromobilityEndRidePictureReasonFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so the same view model instance is shared with any other fragment
     * that the activity hosts.
     */
    private val viewModel by activityViewModels<MicromobilityEndRidePictureViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.sendIntent(MicromobilityEndRidePictureViewModel.TrackScreen.ReasonsScreen)
        viewModel.sendIntent(MicromobilityEndRidePictureViewModel.UserAction.GetReasons)

        binding.micromobilityEndRidePictureReasonActionBar.setupBackAction(findNavController())

        // Each new check replaces the validate button's click listener, so a click always sends
        // the most recently checked reason. Every checked button must carry the tag set in
        // renderReasons, or the cast fails.
        binding.micromobilityEndRidePictureReasonRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val selectedReason = binding.root.findViewById<MaterialRadioButton>(checkedId)
                .getTag(REASON_TAG_KEY) as MicromobilityEndRidePictureReasonUiModel

            with(binding.micromobilityEndRidePictureReasonValidateBtn) {
                isEnabled = true
                setOnClickListener {
                    viewModel.sendIntent(MicromobilityEndRidePictureViewModel.UserAction.ValidateReason(selectedReason))
                }
            }
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: MicromobilityEndRidePictureViewModel.UIState) {
        when (state) {
            MicromobilityEndRidePictureViewModel.UIState.Loading -> {
                binding.micromobilityEndRidePictureReasonValidateBtn.setLoading(true)
            }
            is MicromobilityEndRidePictureViewModel.UIState.ReasonsList -> {
                renderReasons(state.reasons)
            }
            is MicromobilityEndRidePictureViewModel.UIState.TmpPhotoUri -> {
            }
            else -> {
            }
        }
    }

    private fun renderReasons(reasons: List<MicromobilityEndRidePictureReasonUiModel>) {
        with(binding) {
            // No button is checked after a rebuild, so validation stays off until the user picks a
            // reason again.
            micromobilityEndRidePictureReasonValidateBtn.isEnabled = false
            with(micromobilityEndRidePictureReasonRadioGroup) {
                // Clearing first keeps a re-emitted list from stacking up. For example, receiving
                // three reasons twice still leaves three buttons, not six.
                removeAllViews()
                reasons.forEach { reason ->
                    MicromobilityEndRidePictureReasonItemBinding.inflate(
                        LayoutInflater.from(context),
                        this,
                        true,
                    ).root.apply {
                        // The reason field holds a string resource id, which getString resolves to
                        // the label.
                        text = getString(reason.reason)
                        setTag(REASON_TAG_KEY, reason)
                    }
                }
            }
        }
    }
}

// View tag key under which each radio button stores its reason model
private const val REASON_TAG_KEY = 957498439
