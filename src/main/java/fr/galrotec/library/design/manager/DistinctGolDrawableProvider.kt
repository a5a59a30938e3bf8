package fr.galrotec.library.design.manager

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier permettant d'identifier un adaptateur de groupes de lignes
 * qui renvoie une icône distincte par groupe de lignes, sans comptabiliser les
 * différentes lignes de bus.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DistinctGolDrawableProvider
