package fr.galrotec.library.permission.android.usecase

import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class RequestGeolocationPermissionUsecaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val permissionManager: PermissionManager,
) : RequestGeolocationPermissionUsecase {

    /**
     * Runs the permission request on the provider's UI context, then resumes the caller on its own
     * context with the manager's result.
     */
    override suspend fun invoke(
        activity: FragmentActivity,
        showRationale: Boolean,
    ): PermissionManager.PermissionResult = withContext(coroutineContextProvider.ui) {
        permissionManager.requestPermissionCoroutine(activity, showRationale)
    }
}
