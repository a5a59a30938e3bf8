/*
 * Maps an AccountValidationStatus to its matching singleton AccountValidationUiModel and exposes
 * it read-only through LiveData, so the screen renders the chosen state after load is called.
 */
package fr.galrotec.feature.account.management.ui.validation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.navigation.extras.AccountValidationStatus
import javax.inject.Inject

@HiltViewModel
class AccountValidationViewModel @Inject constructor() : ViewModel() {

    /**
     * The mutable source stays private, so only load can change what observers see.
     */
    private val uiModelData = MutableLiveData<AccountValidationUiModel>()

    val uiModel: LiveData<AccountValidationUiModel> = uiModelData

    fun load(accountValidation: AccountValidationStatus) {
        // The when has no else branch, so a new status value will not compile until it is given a
        // model here.
        uiModelData.value = when (accountValidation) {
            AccountValidationStatus.PendingEmail -> AccountValidationUiModel.PendingEmailUiModel
            AccountValidationStatus.PendingEmailInTime -> AccountValidationUiModel.PendingEmailInTimeUiModel
            AccountValidationStatus.EmailValidated -> AccountValidationUiModel.EmailValidatedUiModel
        }
    }
}
