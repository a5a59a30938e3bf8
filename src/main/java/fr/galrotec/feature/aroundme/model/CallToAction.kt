package fr.galrotec.feature.aroundme.model

/**
 * Sealed, so `when` over OpenUrl and Call stays exhaustive.
 */
sealed interface CallToAction {
    data class OpenUrl(val url: String) : CallToAction

    data class Call(val phoneNumber: String) : CallToAction
}
