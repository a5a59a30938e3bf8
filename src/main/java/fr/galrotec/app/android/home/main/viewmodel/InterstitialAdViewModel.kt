/*
 * Loads a home interstitial ad through the use case and holds the string it yields in a state flow
 * the screen can observe. The flow stays null until initHomeInterstitialAd has run and the use
 * case succeeds.
 */
package fr.galrotec.app.android.home.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.library.advertising.domain.usecase.GetHomeInterstitialAdUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InterstitialAdViewModel @Inject constructor(
    private val getHomeInterstitialAdUseCase: GetHomeInterstitialAdUseCase,
) : ViewModel() {

    private val interstitialAdState = MutableStateFlow<String?>(null)
    val interstitialAdFlow: StateFlow<String?>
        get() = interstitialAdState.asStateFlow()

    fun initHomeInterstitialAd() {
        viewModelScope.launch {
            // On failure nothing is emitted, so the previous value stays, or null if there was
            // none.
            getHomeInterstitialAdUseCase().onSuccess { interstitialAdState.emit(it) }
        }
    }
}
