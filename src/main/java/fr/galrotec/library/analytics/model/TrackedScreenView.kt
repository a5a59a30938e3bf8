/*
 * Describes a tracked screen by name, content group and optional tag id, with a predefined
 * next-stops screen.
 */
package fr.galrotec.library.analytics.model

data class TrackedScreenView(
    val screenName: String,
    val contentGroup: String,
    val tagId: String? = null
) {
    companion object {
        val NEXT_STOPS = TrackedScreenView(
            screenName = "prochains_departs",
            contentGroup = "stations"
        )
    }
}
