/*
 * Lets an EditText run a callback when the keyboard's Done action fires. The listener reports
 * every editor action as handled.
 */
@file:JvmName("TicketsHistoryInvoiceFragmentKt")

package fr.galrotec.feature.tickets.history.ui.invoice

import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.onDone(callback: () -> Unit) {
  setOnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      callback()
    }
    true
  }
}
