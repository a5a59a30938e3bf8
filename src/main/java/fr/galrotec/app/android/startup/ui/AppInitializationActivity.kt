/*
 * Startup screen that starts initialization in its view model and closes with RESULT_OK once
 * loading succeeds. A migration or a blocked application ends onCreate early with a dialog and
 * never observes initialization, so the screen stays open. Otherwise the LiveData result drives
 * finish(). Transition animations are turned off both on entry and on exit.
 */
package fr.galrotec.app.android.startup.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.startup.viewmodel.AppInitializationViewModel
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AppInitializationActivity : Hilt_AppInitializationActivity() {

    private val viewModel by viewModels<AppInitializationViewModel>()

    @Inject lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Utilisé pour désactiver l'animation de transition
        // Le second appel de cette méthode est dans la fonction finish
        overridePendingTransition(0, 0)
        // Initialization starts before the migration and blocked checks, so it runs even when one
        // of the dialogs is shown.
        viewModel.startAppInitialization()

        if (viewModel.isMigration(this)) {
            Timber.d("[STARTUP] Migration V2 -> V3 : affichage de la dialogue correspondante")
            navigationManager.showDialog(this, MigrationInfoDialogFragment())
            return
        }

        if (viewModel.blockedApplication) {
            Timber.d("[STARTUP] Application bloquée : affichage de la dialogue correspondante")
            navigationManager.showDialog(this, BlockedAppDialogFragment())
            return
        }

        // The observer is tied to this activity's lifecycle.
        viewModel.appInitializationResource.observe(this) { onAppInitializationLoaded(it) }
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the activity becomes visible again, not only when it is first
        // created.
        viewModel.trackApplicationStartup()
    }

    private fun onAppInitializationLoaded(loadStateData: LoadStateData<Unit>?) {
        // A null, still-loading or failed result leaves the screen open; only a finished,
        // error-free result closes it.
        if (loadStateData == null || loadStateData.loading || loadStateData.error)
            return

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun finish() {
        super.finish()
        // Utilisé pour désactiver l'animation de transition
        overridePendingTransition(0, 0)
    }
}
