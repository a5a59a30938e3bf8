/*
 * Trampoline activity that reads an edit-account URL from its launch extras, opens the web view
 * screen that TicketsIntents builds for that URL, and closes itself once the user comes back. With
 * no URL it finishes at once, and any new intent delivered to it also closes it.
 */
package fr.galrotec.feature.tickets.account.ui

import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.common.TicketsIntents
import javax.inject.Inject

@AndroidEntryPoint
internal class RedirectEditAccountActivity : Hilt_RedirectEditAccountActivity() {

    @Inject
    lateinit var ticketsIntents: TicketsIntents

    /**
     * Set on the first resume, so only a later resume counts as a return.
     */
    private var resumedOnce: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        val url = extras?.getString("idfm_edit_account_url_key")

        when (url) {
            null -> {
                // Finishing inside onCreate means the activity closes without ever being shown.
                finish()
            }
            else -> {
                startActivity(ticketsIntents.openTicketsEditAccountWebView(url))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
    }

    // Finishes on the second resume, i.e. when the user comes back from the started screen
    override fun onResume() {
        super.onResume()
        when (resumedOnce) {
            true -> {
                finish()
            }
            false -> {
                resumedOnce = true
            }
        }
    }
}
