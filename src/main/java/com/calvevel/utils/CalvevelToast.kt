package com.calvevel.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

object CalvevelToast {
    /**
     * These match the platform's Toast.LENGTH_SHORT and LENGTH_LONG values, so they are passed
     * straight to Toast.
     */
    const val LENGTH_SHORT = 0
    const val LENGTH_LONG = 1
    @IntDef(LENGTH_SHORT, LENGTH_LONG)
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    annotation class Duration

    /**
     * 0 means no custom layout, and makeText then falls back to the platform toast.
     */
    @JvmStatic
    @LayoutRes
    var customLayoutId: Int = 0

    /**
     * initialize a Calvevel branded toast view.
     */
    @JvmStatic
    fun initCalvevelBrandedToast() {
        // After this call, every makeText uses the branded layout until customLayoutId is set back
        // to 0.
        customLayoutId = R.layout.layout_calvevel_toast
    }

    /**
     * Make a standard toast, using the Calvevel branded layout if it has been initialized.
     *
     * @param context  The context to use. Usually your [Application][android.app.Application]
     * or [Activity][android.app.Activity] object.
     * @param text     The text to show. Can be formatted text.
     * @param duration How long to display the message. Either [.LENGTH_SHORT] or
     * [.LENGTH_LONG]
     */
    @JvmStatic
    fun makeText(
        context: Context,
        text: CharSequence,
        @Duration
        duration: Int
    ): Toast {
        // A custom layout must contain a TextView with id android.R.id.message. Otherwise setting
        // the text fails with a null view.
        return if (customLayoutId != 0) {
            Toast(context).apply {
                // Inflating with no parent means the root's layout params are not applied.
                view = LayoutInflater.from(context).inflate(customLayoutId, null).apply {
                    findViewById<TextView>(android.R.id.message).text = text
                }
                setDuration(duration)
            }
        } else {
            Toast.makeText(context, text, duration)
        }

    }

    /**
     * Make a standard toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.  Usually your [android.app.Application]
     * or [android.app.Activity] object.
     * @param resId    The resource id of the string resource to use.
     * @param duration How long to display the message. Either [.LENGTH_SHORT] or
     * [.LENGTH_LONG]
     *
     * @throws Resources.NotFoundException if the resource can't be found.
     */
    @JvmStatic
    fun makeText(
        context: Context,
        @StringRes
        resId: Int,
        @Duration
        duration: Int
    ): Toast {
        return makeText(
            context,
            context.getString(resId),
            duration
        )
    }
}
