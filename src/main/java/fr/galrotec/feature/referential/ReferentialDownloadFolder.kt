/*
 * Qualifier that marks the File binding for the downloaded-referential folder.
 */
package fr.galrotec.feature.referential

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ReferentialDownloadFolder
