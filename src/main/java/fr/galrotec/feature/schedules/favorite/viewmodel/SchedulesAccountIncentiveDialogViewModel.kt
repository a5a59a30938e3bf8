/*
 * Forwards the account-creation incentive dialog's tracking events to SchedulesTracker: one event
 * for showing the dialog, one for login and one for signup. It holds no state of its own, so the
 * calls can come in any order.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import javax.inject.Inject

@HiltViewModel
internal class SchedulesAccountIncentiveDialogViewModel @Inject constructor(
    private val tracker: SchedulesTracker
) : ViewModel() {

    fun trackAccountCreationIncentiveDialog() = tracker.trackAccountCreationIncentiveDialog()

    fun trackAccountCreationIncentiveLogin() = tracker.trackAccountCreationIncentiveLogin()

    fun trackAccountCreationIncentiveSignup() = tracker.trackAccountCreationIncentiveSignup()
}
