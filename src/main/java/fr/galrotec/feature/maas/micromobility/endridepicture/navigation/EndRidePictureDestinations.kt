package fr.galrotec.feature.maas.micromobility.endridepicture.navigation

/**
 * Internal routes used by the End Ride Picture navigation graph.
 */
sealed class EndRidePictureDestinations(val route: String) {
    /** Initial picture capture screen. */
    data object Home : EndRidePictureDestinations("home")

    /** Reason selection screen. */
    data object Reasons : EndRidePictureDestinations("reasons")
}
