package fr.galrotec.domain.autocomplete.models

/**
 * Related to event
 */
data class AutocompletionEvent(
    /**
     * Name that should be displayed for a given event
     */
    val displayName: String,

    /**
     * Accessibility name for this event
     */
    val accessibilityName: String,

    /**
     * Icon part for current event
     */
    val icon: AutocompletionEventIcon,
)
