/*
 * Qualifier annotation that marks the legacy transit POI dependency, as opposed to the current
 * one.
 */
package fr.galrotec.domain.poi

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TransitPoisLegacy
