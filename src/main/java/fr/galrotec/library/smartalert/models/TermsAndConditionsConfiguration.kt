/*
 * Holds the terms-and-conditions document url and its version string.
 */
package fr.galrotec.library.smartalert.models

data class TermsAndConditionsConfiguration(val url: String, val version: String)
