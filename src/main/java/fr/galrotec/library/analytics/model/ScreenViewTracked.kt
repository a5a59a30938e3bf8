/*
 * Holds a screen name and the Piano properties sent with its page display.
 */
package fr.galrotec.library.analytics.model

import io.piano.android.analytics.model.Property

data class ScreenViewTracked(
    val screenName: String,
    val properties: Set<Property> = emptySet()
)
