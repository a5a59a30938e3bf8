package fr.galrotec.feature.aroundme.model

/**
 * Sealed with internal subtypes, so `when` over OpenUrl and Call stays exhaustive.
 */
sealed interface CallToAction {
    internal data class OpenUrl(val url: String) : CallToAction

    internal data class Call(val phoneNumber: String) : CallToAction
}
