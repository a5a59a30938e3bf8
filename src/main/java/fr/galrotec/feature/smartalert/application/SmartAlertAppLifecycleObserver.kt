/*
 * Forwards lifecycle events from the owner it is registered on to the view model as UiAction
 * values. Create sends OnAppCreate, start sends OnAppStart and stop sends OnAppStop.
 */
package fr.galrotec.feature.smartalert.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel.UiAction

internal class SmartAlertAppLifecycleObserver(
    private val viewModel: SmartAlertActivityLifecycleHelperViewModel
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A lifecycle dispatches onCreate before its first onStart, so OnAppCreate reaches the
        // view model ahead of OnAppStart.
        viewModel.sendAction(UiAction.OnAppCreate)
    }

    /**
     * Destroy, pause and resume only run the default bodies, so the view model gets no action for
     * them.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewModel.sendAction(UiAction.OnAppStart)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        viewModel.sendAction(UiAction.OnAppStop)
    }
}
