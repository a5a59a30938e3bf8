/*
 * Works out which group of smart-alert permissions the user still has to grant, and emits it as a
 * single value. It takes the necessary-permissions list, keeps the entries the permission manager
 * reports as denied, and maps that set to one DeniedPermissionsStatus. Because of flowOn, both
 * lookups run on the provider's io context, and each new collection repeats them.
 */
package fr.galrotec.library.smartalert.usecases

import android.Manifest
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SmartAlertGetDeniedPermissionsStatusUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getNecessaryPermissionsUseCase: SmartAlertGetNecessaryPermissionsUseCase,
    private val permissionManager: PermissionManager,
) : SmartAlertGetDeniedPermissionsStatusUseCase {

    override fun invoke(): Flow<DeniedPermissionsStatus> =
        flow {
            // Only permissions returned by the necessary-permissions use case are checked, so a
            // denied permission outside that list never affects the result; an empty list ends as
            // GRANTED.
            val necessaryPermissions = this@SmartAlertGetDeniedPermissionsStatusUseCaseImpl.getNecessaryPermissionsUseCase().filter {
                this@SmartAlertGetDeniedPermissionsStatusUseCaseImpl.permissionManager.isPermissionDenied(it)
            }

            // Branches are tested top to bottom, widest combination first, and the first match
            // wins. For example, if FINE, BACKGROUND and POST_NOTIFICATIONS are denied, the first
            // two branches fail for lack of ACTIVITY_RECOGNITION and the third matches.
            val result = when {
                necessaryPermissions.containsAll(
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS),
                ) -> DeniedPermissionsStatus.LOCATION_NOTIFICATION_MOVEMENT_PERMISSION
                necessaryPermissions.containsAll(
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION),
                ) -> DeniedPermissionsStatus.LOCATION_MOVEMENT_PERMISSION
                necessaryPermissions.containsAll(
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
                ) -> DeniedPermissionsStatus.LOCATION_NOTIFICATION_PERMISSION
                necessaryPermissions.containsAll(listOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)) -> DeniedPermissionsStatus.NOTIFICATION_MOVEMENT_PERMISSION
                // Location counts only when both FINE and BACKGROUND are denied; if only one is
                // denied, the location part is ignored and later branches decide.
                necessaryPermissions.containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) -> DeniedPermissionsStatus.LOCATION_PERMISSION
                Manifest.permission.ACTIVITY_RECOGNITION in necessaryPermissions -> DeniedPermissionsStatus.MOVEMENT_PERMISSION
                Manifest.permission.POST_NOTIFICATIONS in necessaryPermissions -> DeniedPermissionsStatus.NOTIFICATION_PERMISSION
                else -> DeniedPermissionsStatus.GRANTED
            }
            emit(result)
        }.flowOn(coroutineContextProvider.io)
}
