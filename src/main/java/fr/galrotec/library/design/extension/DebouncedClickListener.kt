package fr.galrotec.library.design.extension

import android.os.SystemClock
import android.view.View

private class DebouncedClickListener(
    private val debouncedAction: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        val delta = now - lastClickTime
        // The time is updated even for ignored clicks, so tapping faster than every 500 ms keeps
        // suppressing clicks.
        lastClickTime = now

        if (delta > DEBOUNCE_INTERVAL_MS) {
            debouncedAction(view)
        }
    }

    companion object {
        private const val DEBOUNCE_INTERVAL_MS = 500L
    }
}

/**
 * Sets a click listener that ignores clicks coming less than 500 ms after the previous one.
 */
fun View.setDebouncedOnClickListener(block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}
