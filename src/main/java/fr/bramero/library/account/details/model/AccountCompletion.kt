/*
 * The result of a successful completion check: either a webview flow with the URLs it needs, or
 * nothing left to complete.
 */
package fr.bramero.library.account.details.model

sealed class AccountCompletion {

    class SuccessWithCompletion(
        val url: String,
        val successUrl: String,
        val cancelUrl: String,
        val openMailboxUrl: String? = null,
    ) : AccountCompletion()

    object SuccessWithoutCompletion : AccountCompletion()
}
