/*
 * Declares a String key that is private to this file, so only code in this same file can read it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

private val registrationNumberKey: String = "registrationNumber"
