/*
 * Activity extensions that leave for an email app, swap a fragment into a container, read
 * parcelables across API levels, share a file, show a dialog and start an activity with failures
 * logged. Each one works directly on the receiving activity, intent or bundle, and they share no
 * state.
 */
package fr.galrotec.library.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

fun Activity.navToEmail() {
    // runCatching swallows failures such as no email app being installed; in that case finish is
    // skipped and the activity stays open.
    kotlin.runCatching {
        val selectorIntent = Intent(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addCategory(Intent.CATEGORY_APP_EMAIL)
        startActivity(selectorIntent)
        finish()
    }
}

fun Activity.navigateToFragment(containerId: Int, fragment: Fragment) {
    (this as? FragmentActivity)?.let {
        val fragmentManager = it.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (fragmentManager.findFragmentById(containerId) != null) {
            fragmentTransaction.addToBackStack(fragment::class.java.simpleName)
        }
        fragmentTransaction.replace(containerId, fragment, fragment::class.java.name)
        fragmentTransaction.commit()
    }
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // API 33 adds the class-typed getter; older releases fall back to the deprecated untyped one.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable<T>(key)
}

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra<T>(key)
}

fun Activity.shareFile(fileUri: Uri, title: String) {
    val intent = ShareCompat.IntentBuilder(applicationContext)
        .setStream(fileUri)
        .intent
    intent.data = fileUri
    // Gives the chosen app read access to the URI, which a content URI needs.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The type is always PDF, whatever file the URI points to.
    intent.type = "application/pdf"

    // Shows a toast instead of a chooser when no installed app handles the intent.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(Intent.createChooser(intent, title))
    } else {
        Toast.makeText(this, R.string.common_error_data_not_reached, Toast.LENGTH_SHORT).show()
    }
}

fun FragmentActivity.showDialog(dialog: DialogFragment) {
    dialog.show(this.supportFragmentManager, dialog::class.java.name)
}

/**
 * Starts the activity from [intent]
 *
 * If the activity can't be started, the failure is only logged.
 */
internal fun Activity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e, "[Navigation] Couldn't start activity with intent : $intent")
    }
}
