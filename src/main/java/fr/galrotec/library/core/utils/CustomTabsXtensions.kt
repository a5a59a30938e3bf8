/*
 * Opens a URL in a Custom Tab styled from the current theme. The Fragment entry point forwards to
 * the Context one, and only while the fragment has a context. Any exception while building or
 * launching is logged and passed to an error callback, which by default shows a short toast.
 */
package fr.galrotec.library.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import fr.galrotec.library.core.R
import timber.log.Timber

/**
 * Resolves colorAccent from the theme into a resource id, then loads that color; passing true
 * makes resolveAttribute follow references to the final resource.
 */
private fun resolveAccentColor(context: Context) =
    TypedValue().also { typedValue -> context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true) }
        .let { resolvedAttribute -> ContextCompat.getColor(context, resolvedAttribute.resourceId) }

internal fun onCustomTabLaunchError(context: Context) {
    Toast.makeText(context, R.string.common_loading_url_error, Toast.LENGTH_SHORT).show()
}

fun Fragment.loadCustomTab(
    url: String,
    onError: (context: Context) -> Unit = ::onCustomTabLaunchError,
) {
    // A detached fragment has a null context, so nothing is launched and onError is not called.
    context?.loadCustomTab(url, onError)
}

fun Context.loadCustomTab(
    url: String,
    onError: (context: Context) -> Unit = ::onCustomTabLaunchError,
) {
    try {
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(resolveAccentColor(this))
            .setStartAnimations(this, R.anim.slide_up, R.anim.hold)
            .setExitAnimations(this, R.anim.hold, R.anim.slide_down)
            .build().apply {
                this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this.launchUrl(this@loadCustomTab, Uri.parse(url))
            }

        // Logged only if launchUrl returned without throwing.
        Timber.d("Ouverture de l'URL '$url'")
    } catch (exception: Exception) {
        Timber.e(exception, "Impossible d'ouvrir l'URL '$url'")
        // Receives this Context, so the default handler can show its toast.
        onError(this)
    }
}
