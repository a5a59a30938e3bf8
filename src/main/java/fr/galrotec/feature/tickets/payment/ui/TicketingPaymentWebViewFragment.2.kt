package fr.galrotec.feature.tickets.payment.ui

private const val TAG = "[TicketsPaymentWebView]"

/**
 * Argument keys for the redirect URL and the SIPS data.
 */
private const val EXTRA_REDIRECT_URL = "extra_redirect_url"
private const val EXTRA_REDIRECT_SIPS_DATA = "extra_redirect_sips_data"
