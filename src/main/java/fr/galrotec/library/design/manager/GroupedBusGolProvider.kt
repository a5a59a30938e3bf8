package fr.galrotec.library.design.manager

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier permettant d'identifier un adaptateur de groupes de lignes
 * qui renvoie une icône différente pour chaque groupe de lignes, sauf pour les différents groupes
 * de lignes relatif au bus qui auront une même icône.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GroupedBusGolProvider
