package fr.galrotec.feature.tickets.payment.ui

import androidx.fragment.app.FragmentActivity

/**
 * A null activity makes this a no-op. Result 11 is returned for quitting, 12 for retrying.
 */
internal fun FragmentActivity?.quitPurchase() {
    this?.also {
        it.setResult(11)
        it.finish()
    }
}

internal fun FragmentActivity?.retryPurchase() {
    this?.also {
        it.setResult(12)
        it.finish()
    }
}
