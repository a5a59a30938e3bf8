/*
 * Describes one boolean flag: its key, display title, description and default value.
 */
package fr.galrotec.library.core.featureflag

interface FeatureFlag {
    val key: String

    val title: CharSequence

    val description: CharSequence

    val defaultValue: Boolean
}
