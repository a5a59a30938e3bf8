package fr.galrotec.library.tickets.datasource.customerservice.api

/**
 * These header constants are private to this file, so only code in this file can use them.
 */
private const val identificationHeaderName = "X-IDFM-Identification"

private const val apiKeyHeaderValue = "APIKEY"
