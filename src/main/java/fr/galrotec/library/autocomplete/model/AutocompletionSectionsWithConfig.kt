/*
 * Bundles autocompletion sections with the configuration that applies to them.
 */
package fr.galrotec.library.autocomplete.model

data class AutocompletionSectionsWithConfig(
    val autocompletionSections: AutocompletionSections,
    val autocompletionConfiguration: AutocompletionConfiguration,
)
