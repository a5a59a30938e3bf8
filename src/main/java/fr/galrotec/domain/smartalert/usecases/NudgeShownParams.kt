/*
 * Bundles a nudge identifier with the screen it relates to into one required value.
 */
package fr.galrotec.domain.smartalert.usecases

data class NudgeShownParams(
    val nudgeId: String,
    val screenName: ScreenName
)
