/*
 * Qualifier annotation that picks which injected binding of a shared type to supply.
 */
package fr.galrotec.domain.autocomplete

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AutocompletionCurrent
