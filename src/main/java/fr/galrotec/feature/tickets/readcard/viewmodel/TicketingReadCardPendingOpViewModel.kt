/*
 * Checks for a pending ticket operation through the injected use case and exposes the outcome as
 * observable state. A caller starts checkPendingOperations, which posts Loading, runs the use case
 * in the view model's scope, maps the result to a status and posts Ready. Observers read both
 * states through getPendingOperationResource.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.feature.tickets.common.model.PendingOperationStatusModel
import fr.galrotec.library.core.viewmodel.StateData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Checks the pending tickets operations
 */
@HiltViewModel
class TicketingReadCardPendingOpViewModel @Inject constructor(
    private val pendingOperationUseCase: GetPendingOperationUseCase,
) : ViewModel() {

    private val pendingOperationResource = MutableLiveData<StateData<PendingOperationStatusModel>>()

    fun checkPendingOperations(): Job = viewModelScope.launch {
        pendingOperationResource.postValue(StateData.Loading())

        // The use case always gets false and null. A success holding a value becomes
        // PendingOperation, a success holding null becomes PendingOperationNone, and any failure
        // becomes Failure without its cause.
        val state = pendingOperationUseCase(GetPendingOperationUseCase.Param(false, null)).let { result ->
            if (result.isSuccess) {
                result.getOrNull()?.let { PendingOperationStatusModel.PendingOperation(it) }
                    ?: PendingOperationStatusModel.PendingOperationNone
            } else {
                PendingOperationStatusModel.Failure
            }
        }

        // postValue hands values to the main thread, so if Loading and Ready are both posted
        // before it runs, observers may see only Ready.
        pendingOperationResource.postValue(StateData.Ready(state))
    }

    /**
     * Get the pending operation status resource.
     * State is Loading while checking, then Ready with the status
     */
    fun getPendingOperationResource(): LiveData<StateData<PendingOperationStatusModel>> {
        return pendingOperationResource
    }

}
