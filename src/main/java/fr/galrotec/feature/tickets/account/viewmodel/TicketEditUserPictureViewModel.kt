/*
 * Holds the picture picked on a ticket account edit screen and publishes it through LiveData. When
 * the screen reports a picture, a coroutine fetches it from the manager and posts it. Clearing the
 * ViewModel deletes the manager's selected temp file.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketEditUserPictureViewModel @Inject constructor(
    private val ticketsPictureManager: TicketsPictureManager
) : ViewModel() {

    private val _picturePathLiveData = MutableLiveData<TicketsPictureModel>()
    val picturePathLiveData: LiveData<TicketsPictureModel> = _picturePathLiveData

    override fun onCleared() {
        super.onCleared()
        ticketsPictureManager.deleteSelectedTempFile()
    }

    fun onPictureReceived(isPictureReceived: Boolean) {
        viewModelScope.launch {
            if (isPictureReceived) {
                // A false flag leaves the LiveData untouched, so observers keep whatever picture
                // they had.
                _picturePathLiveData.value = ticketsPictureManager.getPicture()
            }
        }
    }
}
