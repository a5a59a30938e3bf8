/*
 * Turns a navigation extra naming an account-incentive feature into the matching UI model and
 * publishes it through LiveData for the screen to observe.
 */
package fr.galrotec.feature.account.management.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.account.management.model.AccountIncentiveUiModel
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra

import javax.inject.Inject

@HiltViewModel
class AccountIncentiveViewModel @Inject constructor() : ViewModel() {

    private val _uiModel = MutableLiveData<AccountIncentiveUiModel>()
    val uiModel: LiveData<AccountIncentiveUiModel> get() = _uiModel

    fun loadWithFeature(accountIncentiveFeature: AccountIncentiveFeatureExtra) {
        // The `when` is an expression with no `else`, so a new extra case will not compile until
        // it is mapped here; for example, Micromobility is shown as KickScooter.
        _uiModel.value = when (accountIncentiveFeature) {
            AccountIncentiveFeatureExtra.Alerts -> AccountIncentiveUiModel.Alerts
            AccountIncentiveFeatureExtra.Micromobility -> AccountIncentiveUiModel.KickScooter
            AccountIncentiveFeatureExtra.NoFeature -> AccountIncentiveUiModel.NoFeature
        }
    }
}
