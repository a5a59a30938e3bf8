package fr.galrotec.library.api.bff

import javax.inject.Qualifier

/**
 * Qualifier for BFF Retrofit.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BffRetrofit
