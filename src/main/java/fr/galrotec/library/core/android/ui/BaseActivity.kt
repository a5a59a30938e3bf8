/*
 * Extends the Hilt-generated base so permissionManager is injected before onResume uses it; the
 * second constructor passes a layout resource to be set as content.
 */
package fr.galrotec.library.core.android.ui

import androidx.annotation.LayoutRes
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.library.core.android.manager.PermissionManager
import javax.inject.Inject

/**
 * Base of the app's activities: hands permission results and the return from the settings screen
 * to [PermissionManager].
 */
@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity {

    @Inject
    lateinit var permissionManager: PermissionManager

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which includes coming back from the settings screen.
        permissionManager.manageComingBackFromSettings()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The superclass handles the result first, then the manager receives this activity and the
        // raw results.
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
