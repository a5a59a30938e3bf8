/*
 * Another injection qualifier; annotating a dependency selects the binding registered under this
 * marker.
 */
package fr.galrotec.domain.autocomplete

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AutocompletionLegacy
