/*
 * Decides when a crisis from the repository is shown to the user. Repository updates and
 * network-restored signals both run pushNewCrisis, which compares the crisis timestamp with a
 * stored preference on the IO context. The mediator then holds the enabled crisis, or null if it
 * is disabled. A one-shot event fires only while connected, and a flag saved and restored through
 * a Bundle records whether it has already fired.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.homelegacy.crisis.HomeCrisisModule
import fr.galrotec.app.android.homelegacy.crisis.model.Crisis
import fr.galrotec.app.android.homelegacy.crisis.repository.CrisisRepository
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
    @HomeCrisisModule.LastCrisisTimestamp private val lastCrisisTimestamp: LongPreference,
    private val coroutineContextProvider: CoroutineContextProvider
) : AbstractViewModel() {

    companion object {

        private const val EXTRA_HAS_CRISIS_ALREADY_BEEN_DISPLAYED =
            "EXTRA_HAS_CRISIS_ALREADY_BEEN_DISPLAYED"
    }

    /**
     * Lets a crisis that is not newer still be posted once, until an online push sets this to
     * true.
     */
    private var hasCrisisAlreadyBeenDisplayed: Boolean = false

    val crisisLiveData: LiveData<Crisis> = MediatorLiveData<Crisis>().apply {
        addSource(crisisRepository.getCrisisLive()) { crisis ->
            viewModelScope.launch {
                value = crisis?.let { pushNewCrisis(it) }
            }
        }
        // Re-push the current crisis once the network comes back
        addSource(networkManager.networkStatus.asLiveData()) { status ->
            value?.also {
                // Only a true status re-checks, and only when a crisis is already held; false or
                // null status changes nothing.
                if (status == true) {
                    viewModelScope.launch {
                        value = pushNewCrisis(it)
                    }
                }
            }
        }
    }

    val crisisSingleLiveEvent = SingleLiveEvent<Crisis>()

    @VisibleForTesting
    suspend fun pushNewCrisis(newCrisis: Crisis): Crisis? {
        return withContext(coroutineContextProvider.io) {
            val timestamp = lastCrisisTimestamp.get()
            // A stored 0 means nothing is recorded, so any crisis counts as new; with 1000 stored,
            // a crisis at 1500 is new and one at 1000 is not.
            val isNewCrisis = (timestamp == 0L) || newCrisis.timestamp.timeInMillis > timestamp
            // A disabled crisis resets the stored timestamp to 0, so the next enabled crisis
            // counts as new.
            val crisis = newCrisis.takeIf { it.isEnabled } ?: let {
                lastCrisisTimestamp.set(0L)
                null
            }
            if (isNewCrisis || !hasCrisisAlreadyBeenDisplayed) {
                // Offline, nothing is posted and the flag stays false, so a later network-restored
                // push can still post.
                if (networkManager.isConnected) {
                    if (isNewCrisis && crisis != null) {
                        lastCrisisTimestamp.set(newCrisis.timestamp.timeInMillis)
                    }
                    // Posts null when the crisis is disabled.
                    crisisSingleLiveEvent.postValue(crisis)
                    hasCrisisAlreadyBeenDisplayed = true
                }
            }
            crisis
        }
    }

    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        // A missing key reads as false.
        hasCrisisAlreadyBeenDisplayed =
            restoredBundle.getBoolean(EXTRA_HAS_CRISIS_ALREADY_BEEN_DISPLAYED)
    }

    override fun save(outState: Bundle) {
        outState.putBoolean(
            EXTRA_HAS_CRISIS_ALREADY_BEEN_DISPLAYED,
            hasCrisisAlreadyBeenDisplayed
        )
    }
}
