/*
 * Successful completion outcome: either webview URLs to open, or nothing left to complete.
 */
package fr.galrotec.library.account.details.model

sealed class AccountCompletion {
    class SuccessWithCompletion(
        val url: String,
        val successUrl: String,
        val cancelUrl: String,
        val openMailboxUrl: String? = null,
    ) : AccountCompletion()

    object SuccessWithoutCompletion : AccountCompletion()
}
