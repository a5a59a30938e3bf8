package fr.galrotec.app.android.home.crisis.viewmodel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.home.crisis.HomeCrisisModule
import fr.galrotec.app.android.home.crisis.model.Crisis
import fr.galrotec.app.android.home.crisis.repository.CrisisRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.viewmodel.AbstractViewModel
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CrisisViewModel @Inject constructor(
    crisisRepository: CrisisRepository,
    private val networkManager: NetworkManager,
    @param:HomeCrisisModule.LastCrisisTimestamp private val lastCrisisTimestamp: LongPreference,
    private val coroutineContextProvider: CoroutineContextProvider
) : AbstractViewModel() {

    companion object {
        /**
         * Keys to save each State in bundle.
         * See [save] and [restore]
         */
        private const val extraAlreadyDisplayedKey = "EXTRA_HAS_CRISIS_ALREADY_BEEN_DISPLAYED"
    }

    private var alreadyDisplayed: Boolean = false

    /**
     * Contains the displayable Crisis, or null when the current Crisis is disabled.
     * Is triggered automatically when [CrisisRepository.getCrisisLive] is emitted
     * and when the network comes back.
     */
    val crisisLiveData: LiveData<Crisis?>

    /**
     * One-shot event posted when a Crisis has to be shown to the view.
     */
    val crisisSingleLiveEvent: SingleLiveEvent<Crisis?> = SingleLiveEvent()

    init {
        val crisisMediatorLiveData: MediatorLiveData<Crisis?> = MediatorLiveData()
        crisisMediatorLiveData.addSource(crisisRepository.getCrisisLive()) { crisis -> viewModelScope.launch { crisisMediatorLiveData.value = pushNewCrisis(crisis) } }
        crisisMediatorLiveData.addSource(networkManager.getNetworkStatus()) { isConnected: Boolean ->
            val crisis = crisisMediatorLiveData.value
            // Only an enabled crisis is replayed, since a disabled one leaves the value null.
            if (crisis != null && isConnected) {
                viewModelScope.launch { crisisMediatorLiveData.value = pushNewCrisis(crisis) }
            }
        }
        crisisLiveData = crisisMediatorLiveData
    }

    /**
     * Helper to push new [Crisis] to view.
     * @param crisis new crisis retrieved from the repository
     * @return [Crisis] to emit for the internal mediator live data, or null when disabled
     */
    @VisibleForTesting
    suspend fun pushNewCrisis(crisis: Crisis) = withContext(coroutineContextProvider.io) {
        val lastCrisisTime = lastCrisisTimestamp.get()
        // A crisis counts as new when nothing is stored (0) or its time is later than the stored
        // one. With 1000 stored, a crisis at 1000 is not new and one at 1001 is.
        val isNewCrisis = !(lastCrisisTime != 0L && crisis.timestamp.timeInMillis <= lastCrisisTime)
        val displayableCrisis = if (crisis.isEnabled()) {
            crisis
        } else {
            // A disabled crisis clears the stored time, so the next enabled crisis counts as new
            // whatever its time.
            lastCrisisTimestamp.set(0)
            null
        }

        // Nothing is posted offline. An unshown or not-yet-recorded crisis is posted again when
        // the network returns.
        if ((isNewCrisis || !alreadyDisplayed) && networkManager.isConnected) {
            // The time is stored only once posted, so a crisis missed offline stays new.
            if (isNewCrisis && displayableCrisis != null) lastCrisisTimestamp.set(crisis.timestamp.timeInMillis)
            crisisSingleLiveEvent.postValue(displayableCrisis)
            alreadyDisplayed = true
        }
        return@withContext displayableCrisis
    }

    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        // A bundle without the key gives false, so the crisis is shown again.
        alreadyDisplayed = restoredBundle.getBoolean(extraAlreadyDisplayedKey)
    }

    override fun save(outState: Bundle) {
        outState.putBoolean(extraAlreadyDisplayedKey, alreadyDisplayed)
    }
}
