/*
 * Wraps a no-argument callback as a function object that runs it on each invocation.
 */
package fr.galrotec.feature.itineraries.ui.search

private class CallbackInvoker(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        runCallback()
    }

    private fun runCallback() {
        callback()
    }
}
