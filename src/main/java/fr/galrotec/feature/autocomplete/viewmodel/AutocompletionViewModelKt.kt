/*
 * Declares a tag string, private to this file, for autocompletion view model log messages.
 */
package fr.galrotec.feature.autocomplete.viewmodel

private const val LOG_TAG = "[AUTOCOMPLETION]"
