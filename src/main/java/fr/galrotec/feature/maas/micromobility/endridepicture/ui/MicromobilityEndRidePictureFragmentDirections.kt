/*
 * Builds the navigation actions used by the end-ride photo fragment. Each action is a fixed action
 * ID with no arguments.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.maas.R

/**
 * The private constructor means these actions can only be reached through the companion factories.
 */
class MicromobilityEndRidePictureFragmentDirections private constructor() {
    companion object {
        fun actionFromStartFragmentToHelpFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_from_start_fragment_to_help_fragment)
        fun actionFromStartFragmentToCameraDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_from_start_fragment_to_camera_dialog_fragment)
    }
}
