package fr.galrotec.feature.maas.micromobility.instructions.presentation.model

/**
 * Instructions UI Model
 *
 */
sealed class MicromobilityInstructionsUiModel {
    /**
     * Redirect to the instructions
     *
     */
    internal object RedirectToMicromobilityInstructions : MicromobilityInstructionsUiModel()

    /**
     * Redirect to ride in progress
     *
     */
    internal object RedirectToRideInProgress : MicromobilityInstructionsUiModel()
}
