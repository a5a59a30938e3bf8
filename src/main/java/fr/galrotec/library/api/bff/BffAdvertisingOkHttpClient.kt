package fr.galrotec.library.api.bff

import javax.inject.Qualifier

/**
 * Qualifier for BFF Advertising OkHttpClient.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BffAdvertisingOkHttpClient
