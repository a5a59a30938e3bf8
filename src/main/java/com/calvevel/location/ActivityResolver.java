/*
 * Checks whether any installed activity can handle a given intent action, so callers can avoid
 * starting an intent with no receiver.
 */
package com.calvevel.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

class ActivityResolver {

    static boolean isActivityAvailable(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents with the default
        // category.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfos.isEmpty();
    }

}
