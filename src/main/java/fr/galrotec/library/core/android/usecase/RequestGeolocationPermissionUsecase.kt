package fr.galrotec.library.core.android.usecase

import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.android.manager.PermissionManager

interface RequestGeolocationPermissionUsecase {
    /**
     * Asks for the geolocation permission, showing the rationale first when showRationale is true,
     * and returns the outcome once the user has answered.
     */
    suspend operator fun invoke(
        activity: FragmentActivity,
        showRationale: Boolean,
    ): PermissionManager.PermissionResult
}
