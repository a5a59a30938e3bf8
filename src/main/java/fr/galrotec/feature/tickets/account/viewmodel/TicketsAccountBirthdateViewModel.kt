/*
 * Saves the user's birth date through SetUserBirthdateUseCase, in a coroutine tied to the
 * ViewModel's lifetime.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class TicketsAccountBirthdateViewModel @Inject constructor(
    private val setUserBirthdateUseCase: SetUserBirthdateUseCase,
) : ViewModel() {

    /**
     * The returned Job lets callers wait for or cancel the save; a null Calendar is passed to the
     * use case unchanged.
     */
    fun setBirthDate(birthDate: Calendar?): Job = viewModelScope.launch {
        setUserBirthdateUseCase(birthDate)
    }

}
