/*
 * Shows short Snackbar messages on an activity's content view or on a given view, and does nothing
 * when that view is null.
 */
package fr.galrotec.library.core.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object Notifications {
    private const val DEFAULT_DURATION_MS = 2000
    private const val DEFAULT_MAX_LINES = 2
    @JvmOverloads
    fun info(activity: Activity?, text: String, maxLines: Int = DEFAULT_MAX_LINES) {
        info(activity?.findViewById<View>(android.R.id.content), text, maxLines)
    }
    /**
     * A raw millisecond duration is not one of Snackbar's LENGTH constants, hence the suppression.
     */
    @SuppressLint("WrongConstant")
    @JvmOverloads
    fun info(view: View?, text: String, maxLines: Int = DEFAULT_MAX_LINES) {
        if (view == null) return
        Snackbar.make(view, text, DEFAULT_DURATION_MS).apply {
            this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = maxLines
            show()
        }
    }
}
