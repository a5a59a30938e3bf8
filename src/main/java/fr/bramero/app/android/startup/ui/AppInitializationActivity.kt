/*
 * Startup screen with transition animations suppressed on entry and exit. onCreate starts
 * initialization in the view model, then takes one of three branches. Migration shows an
 * information dialog, a blocked app shows the update dialog, and otherwise it observes the
 * initialization result. The activity closes itself with RESULT_OK only in that last branch, on
 * success. Startup tracking runs from onStart.
 */
package fr.bramero.app.android.startup.ui

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.app.android.startup.analytics.StartupTracker
import fr.bramero.app.android.startup.viewmodel.AppInitializationViewModel
import fr.bramero.library.navigation.NavigationManager
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AppInitializationActivity : Hilt_AppInitializationActivity() {

    private val viewModel: AppInitializationViewModel by viewModels()

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var startupTracker: StartupTracker

    /**
     * Passing 0, 0 right after super.finish() removes the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the entry animation so the screen appears without a transition.
        overridePendingTransition(0, 0)

        /*
         * Déclenchement de l'initialisation.
         */
        viewModel.startAppInitialization()

        // Holds the activity so it can serve as the Context for checks and dialogs and as the
        // LifecycleOwner for observe.
        val context = this

        // Migration is tested first, so if both conditions hold only the migration dialog appears.
        // In either dialog branch nothing here finishes the activity.
        when {

            /*
             * Migration V2 -> V3 : affichage de la dialogue d'information.
             */
            viewModel.isMigration(context) -> {
                Timber.d("[STARTUP] Migration V2 -> V3 : affichage de la dialogue correspondante")
                navigationManager.showDialog(context, MigrationInfoDialogFragment())
            }

            /*
             * Application bloquée : affichage de la dialogue de mise à jour.
             */
            viewModel.blockedApplication -> {
                Timber.d("[STARTUP] Application bloquée : affichage de la dialogue correspondante")
                navigationManager.showDialog(context, BlockedAppDialogFragment())
            }

            /*
             * Attente du résultat de l'initialisation.
             */
            else -> viewModel.getAppInitializationResource().observe(context) { mainResult ->

                /*
                 * Initialisation terminée sans erreur : fermeture de cette activité.
                 */
                if (mainResult != null && !mainResult.loading && !mainResult.error) {
                    // A result that is finished but has error set never reaches this line, so the
                    // activity stays open.
                    setResult(RESULT_OK)
                    finish()
                }

            }
        }

    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the activity becomes visible, so tracking can fire more than once
        // per instance.
        viewModel.trackApplicationStartup()
    }
}
