package fr.galrotec.library.smartalert.repositories

/**
 * Shared Timber tag, so every log line from this package can be filtered under one name.
 */
internal const val TAG = "[SmartAlert]"
