package fr.galrotec.library.core.domain

/**
 * Display name of a text together with its accessibility name.
 */
data class TextLabels(
    val displayName: String,
    val accessibilityName: String,
)
