package fr.galrotec.library.core.android.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system settings page of the application whose id is given, where the user can grant
 * a permission that was denied for good. The result is true only when the settings screen
 * answers RESULT_OK.
 */
class AppPermissionContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(
        context: Context,
        input: String,
    ): Intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", input, null),
    )

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Boolean = resultCode == Activity.RESULT_OK
}
