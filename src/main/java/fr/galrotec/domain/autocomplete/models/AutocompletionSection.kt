/*
 * Groups autocompletion suggestions into typed sections whose subclasses each hand their list to
 * the shared content, read by size and isEmpty on every access. Places defaults to an empty list.
 */
package fr.galrotec.domain.autocomplete.models

/**
 * Entity related to a section within full UI.
 */
sealed class AutocompletionSection(
    val content: List<AutocompletionSuggestion>,
) {

    val size: Int
        get() = content.size

    val isEmpty: Boolean
        get() = content.isEmpty()

    /**
     * Places section
     */
    data class Places(private val points: List<AutocompletionSuggestion> = emptyList()) : AutocompletionSection(points)

    /**
     * Bookmarks section
     */
    data class Bookmarks(private val points: List<AutocompletionSuggestion>) : AutocompletionSection(points)

    /**
     * Search history section
     */
    data class History(private val points: List<AutocompletionSuggestion>) : AutocompletionSection(points)

    /**
     * Customization section
     */
    data class Customization(private val points: List<AutocompletionSuggestion>) : AutocompletionSection(points) {
        // Copies the vararg array into a list, so Customization(a, b) has size 2, and a call with
        // no arguments gives an empty section.
        constructor(vararg points: AutocompletionSuggestion) : this(points.toList())
    }
}
