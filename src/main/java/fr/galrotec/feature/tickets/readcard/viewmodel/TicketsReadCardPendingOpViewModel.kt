package fr.galrotec.feature.tickets.readcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.feature.tickets.common.model.PendingOperationStatusModel
import fr.galrotec.library.core.viewmodel.StateData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsReadCardPendingOpViewModel
@Inject constructor(private val getPendingOperationUseCase: GetPendingOperationUseCase) : ViewModel() {

    // region live data
    private val _pendingOperationResource = MutableLiveData<StateData<PendingOperationStatusModel>>()
    val pendingOperationResource: LiveData<StateData<PendingOperationStatusModel>> = _pendingOperationResource
    // endregion live data

    // region public methods
    /**
     * This will call UseCase getPendingOperation to know whether an operation is pending
     * If it succeeds with a value, it means that there is a pending operation
     * If it succeeds with null, it means that there is no pending operation
     * If it fails, the status is a failure
     */
    fun checkPendingOperations(): Job {
        return viewModelScope.launch {
            // postValue hands values to the main thread, so if the call returns quickly Ready can
            // overwrite Loading before observers see it.
            _pendingOperationResource.postValue(StateData.Loading())
            val pendingOperation: PendingOperationStatusModel =
                getPendingOperationUseCase(GetPendingOperationUseCase.Param(false, null)).fold(
                    {
                        // A null success means there is no pending operation, not an error.
                        it?.let {
                            PendingOperationStatusModel.PendingOperation(it)
                        } ?: run {
                            PendingOperationStatusModel.PendingOperationNone
                        }
                    }
                ) {
                    // The error itself is dropped, and observers only get Failure.
                    PendingOperationStatusModel.Failure
                }
            _pendingOperationResource.postValue(StateData.Ready(pendingOperation))
        }
    }
    // endregion public methods
}
