/*
 * Injection qualifier that keeps VTC-funnel bindings apart from other bindings of the same type.
 */
package fr.galrotec.library.maas.data.common.di.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VtcFunnel
