package fr.galrotec.app.android

import fr.galrotec.app.android.common.prefs.AppVersionCode
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Keeps the version code of the last started build, so that a start after an install or an
 * update is told apart from an ordinary start.
 */
@Singleton
class AppUpdateHandler @Inject constructor(
    private val appConfig: AppConfig,
    @AppVersionCode private val appVersionCode: IntPreference,
) {

    /**
     * Called from Application.onCreate. The stored value is 0 until the first start.
     */
    fun onAppStartup() {
        val previousVersionCode = appVersionCode.get()
        val currentVersionCode = appConfig.versionCode
        if (previousVersionCode == currentVersionCode) return

        if (previousVersionCode == 0) {
            Timber.d("[STARTUP] Premier lancement de la version $currentVersionCode")
        } else {
            Timber.d("[STARTUP] Mise à jour de la version $previousVersionCode vers $currentVersionCode")
        }
        appVersionCode.set(currentVersionCode)
    }
}
