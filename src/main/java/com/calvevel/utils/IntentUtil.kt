package com.calvevel.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable

object IntentUtil {
    /**
     * Returns a chooser for viewing uri in another app, or null when only this app, or no app, can
     * handle it.
     */
    fun getIntentChooseUriExternal(
        context: Context, uri: Uri,
        title: String
    ): Intent? {
        val uriIntent = Intent(Intent.ACTION_VIEW, uri)

        val pm = context.packageManager
        // get list of application able to manage uri
        val activities = pm.queryIntentActivities(uriIntent, PackageManager.MATCH_ALL)
        if (!activities.isEmpty()) {
            // This app's own activities are dropped, so the result can be empty even when
            // activities is not.
            val targetedIntents = buildOtherAppIntents(context, uri, activities)
            if (!targetedIntents.isEmpty()) {
                // first item is used as main intent, so if available, we use it
                val chooseIntent = Intent.createChooser(targetedIntents[0], title)
                // The first intent becomes the chooser's main target and is removed so it is not
                // offered twice among the initial intents.
                targetedIntents.removeAt(0)

                // we add other possible application chooser
                chooseIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedIntents.toTypedArray() as Array<Parcelable>
                )
                return chooseIntent
            }
        }
        return null
    }

    /**
     * Builds one explicit ACTION_VIEW intent per resolved activity. Entries without activityInfo
     * are skipped, and so are those whose package equals this app's package, compared ignoring
     * case.
     */
    private fun buildOtherAppIntents(
        context: Context,
        uri: Uri, activities: MutableList<ResolveInfo>
    ):
            ArrayList<Intent> {
        val targetedIntents = ArrayList<Intent>()

        val packageManager = context.packageName
        for (info in activities) {
            if (info!!.activityInfo == null) {
                // no activityInfo, we do not have package and name
                continue
            }

            // we remove our application
            val pkgName = info.activityInfo.packageName
            if (packageManager.equals(pkgName, true)) {
                continue
            }

            val targeted = Intent(Intent.ACTION_VIEW, uri)
            targeted.setClassName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)
            targeted.setPackage(pkgName)

            // target application
            targetedIntents.add(targeted)
        }
        return targetedIntents
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
     * startActivity can reach.
     */
    fun canOpenIntent(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager

        // get list of application able to manage intent
        val activities = pm.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return !activities.isEmpty()
    }
}
