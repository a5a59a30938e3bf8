/*
 * Qualifier annotation that marks the current transit POI dependency, as opposed to the legacy
 * one.
 */
package fr.galrotec.domain.poi

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TransitPoisCurrent
