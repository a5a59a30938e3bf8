/*
 * Runtime-retained injection qualifier that distinguishes bindings sharing one type.
 */
package fr.galrotec.library.api.bff.maas

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MaasApi
