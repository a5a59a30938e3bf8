/*
 * Holds the home interstitial ad value for the UI in a read-only StateFlow that starts as null.
 * initHomeInterstitialAd runs the use case in viewModelScope, so the work ends with the view
 * model, and it publishes the result only when the call succeeds.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
@HiltViewModel
class InterstitialAdViewModel @Inject constructor(
    private val getHomeInterstitialAdUseCase: GetHomeInterstitialAdUseCase
) : ViewModel() {

    private val _interstitialAdFlow = MutableStateFlow<String?>(null)
    val interstitialAdFlow: StateFlow<String?>
        get() = _interstitialAdFlow.asStateFlow()

    fun initHomeInterstitialAd() {
        viewModelScope.launch {
            val homeInterstitialAdResult = getHomeInterstitialAdUseCase()
            // On failure nothing is emitted, so the flow keeps its previous value, which is null
            // if no call has succeeded yet.
            if (homeInterstitialAdResult.isSuccess) {
                _interstitialAdFlow.emit(homeInterstitialAdResult.getOrThrow())
            }
        }
    }

}
