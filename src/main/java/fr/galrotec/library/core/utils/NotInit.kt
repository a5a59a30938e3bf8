package fr.galrotec.library.core.utils

/**
 * Marker the value has not been initialized
 */
@PublishedApi
internal object NotInit
