/*
 * Holds the editing state of one line alert's notification periods and turns a save into create,
 * update and delete requests. prepareLineAlertPeriods publishes the periods to show; callers then
 * report each added, removed or edited period by position into the private periods list. Every
 * such change, like the always-notified toggle, recomputes saveEnabled through hasError.
 * onSaveAction diffs that list against the periods last published in lineAlertResource, converts
 * the result, and queues account validation whose callback chain ends by setting
 * saveActionResource.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.repositories.AccountValidationRepository
import fr.galrotec.domain.account.data.usecases.SyncAlertPeriodsUseCase
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.library.alert.domain.converter.AlertPeriodUiModelToAlertPeriodConverter
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.differenceInMinutes
import fr.galrotec.library.core.extension.plusMinutes
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.model.HourMinute
import fr.galrotec.library.core.model.HourMinute.Companion.DAY_END
import fr.galrotec.library.core.model.HourMinute.Companion.DAY_START
import fr.galrotec.library.core.model.WeekDay
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.core.sync.SynchronizedExecutor
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class LineAlertEditViewModel @Inject constructor(
    private val accountValidationRepository: AccountValidationRepository,
    internal val syncAlertPeriodsUseCase: SyncAlertPeriodsUseCase,
    private val uiModelToAlertPeriodConverter: AlertPeriodUiModelToAlertPeriodConverter,
    internal val syncAccountJob: SyncAccountJob,
    private val synchronizedExecutor: SynchronizedExecutor,
    internal val invalidAuthTokenHandler: IsInvalidAuthTokenHandler,
    private val alertTracker: AlertTracker,
    internal val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    /**
     * Its data is the baseline that onSaveAction diffs against; without a success here, saving
     * does nothing.
     */
    val lineAlertResource: Resource<LineAlert> = Resource()

    private val saveEnabledData: MutableLiveData<Boolean> = MutableLiveData()
    val saveEnabled: LiveData<Boolean>
        get() = saveEnabledData
    /**
     * Set to loading by onSaveAction and finished by SaveActionAuthCallback, or failed early by
     * SyncAlertPeriodsAuthCallback.
     */
    val saveActionResource: Resource<Unit> = Resource()

    /**
     * Working copy edited by position; it starts empty and only grows through addPeriod, capped at
     * MAX_PERIODS_NUMBER.
     */
    private val periods: MutableList<AlertPeriodUiModel> = ArrayList()
    /**
     * Set only by onAlwaysNotifiedChange; while true, hasError reports no error and save collapses
     * to one all-week period.
     */
    private var alwaysNotified: Boolean = false

    fun prepareLineAlertPeriods(lineAlert: LineAlert) {
        lineAlertResource.loading()

        // An alert without periods gets DEFAULT_PERIOD, whose null id makes it a creation on save.
        if (lineAlert.periods.isEmpty()) {
            // By default, propose a single alert period between 7h and 9h on week days
            lineAlertResource.success(lineAlert.copy(periods = listOf(DEFAULT_PERIOD)))
        } else {
            if (lineAlert.alwaysNotified) {
                // Always notified case : show the default period, keeping the id of the first period
                val alwaysNotifiedPeriods = DEFAULT_PERIOD.copy(id = lineAlert.periods.first().id)
                lineAlertResource.success(lineAlert.copy(periods = listOf(alwaysNotifiedPeriods)))
            } else {
                lineAlertResource.success(lineAlert)
            }
        }
    }

    fun addPeriod(position: Int, period: AlertPeriodUiModel) {
        // Requests past MAX_PERIODS_NUMBER are dropped silently, and saveEnabled is not recomputed
        // then.
        if (canAddPeriods()) {
            Timber.d("[Alert] Add period at index %d: %s", position, period)

            periods.add(position, period)
            updateSaveEnabled()
        }
    }

    fun deletePeriod(position: Int) {
        Timber.d("[Alert] Delete period at index %d", position)

        periods.removeAt(position)
        updateSaveEnabled()
    }

    fun updatePeriodDays(position: Int, period: AlertPeriodUiModel) {
        Timber.d("[Alert] Update period days at index %d: %s", position, period)

        periods[position] = period
        updateSaveEnabled()
    }

    fun updatePeriodStartTime(position: Int, period: AlertPeriodUiModel): Pair<Boolean, Calendar> {
        Timber.d("[Alert] Update period start time at index %d: %s", position, period)

        // Measured on the period still stored at this position, before it is replaced, so the old
        // length carries over to the new start.
        val periodDuration = periods[position].endTime.time.differenceInMinutes(periods[position].startTime.time).toInt()
        periods[position] = period
        updateSaveEnabled()

        // Checked against the caller's own end time, not the adjusted one returned below.
        val startTimeBeforeEndTime = period.startTime.before(period.endTime)
        val newEndTime = if (periodDuration > 0) {
            // E.g. with an old length of 120 minutes and a new start of 08:00 the end becomes
            // 10:00; with a new start of 23:00 it would pass midnight, so it is pinned to 23:59 of
            // the start's day. The new end is only returned; the stored period keeps the end it
            // was given.
            Date(period.startTime.timeInMillis).toCalendar().plusMinutes(periodDuration).apply {
                // Keep the end time on the same day as the start time
                if (get(Calendar.DAY_OF_YEAR) != period.startTime.get(Calendar.DAY_OF_YEAR)) {
                    timeInMillis = period.startTime.timeInMillis
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                }
            }
        } else {
            // A zero or negative old length gives no span to carry, so the caller's end time is
            // returned as is.
            period.endTime
        }

        return startTimeBeforeEndTime to newEndTime
    }

    fun updatePeriodEndTime(position: Int, period: AlertPeriodUiModel): Boolean {
        Timber.d("[Alert] Update period end time at index %d: %s", position, period)

        periods[position] = period
        updateSaveEnabled()

        return period.endTime.after(period.startTime)
    }

    fun onAlwaysNotifiedChange(alwaysNotified: Boolean) {
        // Only switching on is tracked.
        if (alwaysNotified) {
            alertTracker.trackAlwaysNotified()
        }

        this.alwaysNotified = alwaysNotified
        updateSaveEnabled()
    }

    fun onSaveAction() {
        // Without prepared data there is no baseline to diff, so nothing is saved and
        // saveActionResource stays untouched.
        val lineAlert = lineAlertResource.data ?: return

        // The periods last published, used below only for the reused id and to find deletions.
        val alertPeriods = lineAlert.periods

        saveActionResource.loading()

        // In case there is always notified period(s), we remove all periods and add an always notified alert period (days == every week days,
        // start time and end time set to day start and day end)
        val finalAlertPeriods = if (hasAlwaysNotifiedPeriod()) {
            // Takes the first published period's id, so it falls in the updated group rather than
            // the created one; if that id is null it counts as a creation.
            val alwaysNotifiedPeriod = AlertPeriodUiModel(
                id = alertPeriods.firstOrNull()?.id,
                days = WeekDay.values().toSet(),
                startTime = DAY_START.toCalendar(),
                endTime = DAY_END.toCalendar()
            )
            lineAlert.copy(alwaysNotified = true, periods = listOf(alwaysNotifiedPeriod))
        } else {
            lineAlert.copy(alwaysNotified = false, periods = periods)
        }.periods

        // A null or blank id marks a period never saved; any other id marks an update. Example:
        // published ids A and B, edited list B plus one new period gives created [new], updated
        // [B], deleted [A].
        val createdPeriods = finalAlertPeriods.filter { it.id.isNullOrBlank() }
        val updatedPeriods = finalAlertPeriods.filter { !it.id.isNullOrBlank() }
        // With nothing updated, every published period that has an id is deleted; the id filter
        // matters because the other branch would also keep published periods whose id is null.
        val deletedPeriods = if (updatedPeriods.isEmpty()) {
            alertPeriods.filter { !it.id.isNullOrBlank() }
        } else {
            alertPeriods.filter { it.id !in updatedPeriods.map(AlertPeriodUiModel::id) }
        }

        alertTracker.trackAddAlert(lineAlert)

        Timber.apply {
            d("[Alert] Création de périodes d'alerte : %s", createdPeriods)
            d("[Alert] Mise à jour de périodes d'alerte : %s", updatedPeriods)
            d("[Alert] Suppression de périodes d'alerte : %s", deletedPeriods)
        }

        // The converter carries lineCode and deleted as shared state, so both must be set before
        // converting; the created and updated lists are converted while deleted is false, and only
        // then is it flipped.
        uiModelToAlertPeriodConverter.lineCode = lineAlert.lineCode
        uiModelToAlertPeriodConverter.deleted = false
        val createdAlertPeriods = uiModelToAlertPeriodConverter.convertOrNull(createdPeriods).orEmpty()
        val updatedAlertPeriods = uiModelToAlertPeriodConverter.convertOrNull(updatedPeriods).orEmpty()
        val updatedAndCreatedPeriods = createdAlertPeriods + updatedAlertPeriods

        uiModelToAlertPeriodConverter.deleted = true
        val deletedAlertPeriods = uiModelToAlertPeriodConverter.convertOrNull(deletedPeriods).orEmpty()

        // Created and updated periods first, then deleted periods
        val periodsToSync = updatedAndCreatedPeriods + deletedAlertPeriods

        // The queued task asks for account validation; on success SyncAlertPeriodsAuthCallback
        // syncs periodsToSync and hands the result to SaveActionAuthCallback.
        synchronizedExecutor.enqueueTask {
            accountValidationRepository.validateAccount(
                SyncAlertPeriodsAuthCallback(
                    viewModel = this,
                    periods = periodsToSync
                )
            )
        }
    }

    @VisibleForTesting
    fun hasAlwaysNotifiedPeriod(): Boolean {
        // The toggle wins over the list; otherwise a period equal to every week day from DAY_START
        // to DAY_END also counts.
        if (alwaysNotified) return true

        return periods.any { period ->
            period.days == WeekDay.values().toSet() && period.startTime == DAY_START.toCalendar() &&
                period.endTime == DAY_END.toCalendar()
        }
    }

    /**
     * Five at most, so addPeriod accepts a fifth period but not a sixth.
     */
    fun canAddPeriods() = periods.size < MAX_PERIODS_NUMBER

    @VisibleForTesting
    fun hasError() = !alwaysNotified && periods.any { period ->
        (period.days.isEmpty() || period.startTime == period.endTime || period.startTime.after(period.endTime))
    }

    private fun updateSaveEnabled() {
        // saveEnabled holds no value until the first edit triggers this.
        saveEnabledData.value = !hasError()
    }

    companion object {
        const val MAX_PERIODS_NUMBER = 5
        /**
         * Monday to Friday, 07:00 to 09:00, with a null id so saving it creates a new period.
         */
        val DEFAULT_PERIOD = AlertPeriodUiModel(
            null,
            setOf(
                WeekDay.MONDAY,
                WeekDay.TUESDAY,
                WeekDay.WEDNESDAY,
                WeekDay.THURSDAY,
                WeekDay.FRIDAY
            ),
            HourMinute(
                hourOfDay = 7,
                minuteOfHour = 0
            ).toCalendar(),
            HourMinute(
                hourOfDay = 9,
                minuteOfHour = 0
            ).toCalendar(),
        )
    }
}
